/*
 * Butter Knife view binding for the near-stop row holder: the constructor finds three required
 * views in the row and stores them on the holder, and unbind clears them so the holder stops
 * referencing those views. Each binding can be unbound once; a second call throws because the
 * stored target is already null.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VINearStopItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VINearStopItemAdapter.ViewHolder target;

  @UiThread
  public VINearStopItemAdapter$ViewHolder_ViewBinding(VINearStopItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view
    // there has a different type.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", ConstraintLayout.class);
    target.stopName = Utils.findRequiredViewAsType(source, R.id.stopName, "field 'stopName'", TextView.class);
    target.routeName = Utils.findRequiredViewAsType(source, R.id.routeName, "field 'routeName'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VINearStopItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.stopName = null;
    target.routeName = null;
  }
}
