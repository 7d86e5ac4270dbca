/*
 * Butter Knife view binding for the stop row holder: the constructor finds the required button
 * layout and stop label in the row view and stores them on the holder. unbind nulls both views and
 * the target, so a second unbind throws IllegalStateException.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIStopItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VIStopItemAdapter.ViewHolder target;

  @UiThread
  public VIStopItemAdapter$ViewHolder_ViewBinding(VIStopItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.itemBtn, "field 'itemBtn'", ConstraintLayout.class);
    target.stop = Utils.findRequiredViewAsType(source, R.id.stop, "field 'stop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIStopItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBtn = null;
    target.stop = null;
  }
}
