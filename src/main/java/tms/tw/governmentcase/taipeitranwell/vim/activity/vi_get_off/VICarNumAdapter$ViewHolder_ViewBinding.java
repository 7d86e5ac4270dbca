/*
 * Wires a VICarNumAdapter.ViewHolder to its row views: the constructor looks up the itemBtn layout
 * and carNum text view in the given row view and stores them on the holder, and unbind later
 * clears both fields.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_get_off;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VICarNumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VICarNumAdapter.ViewHolder target;

  @UiThread
  public VICarNumAdapter$ViewHolder_ViewBinding(VICarNumAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemBtn = Utils.findRequiredViewAsType(source, R.id.itemBtn, "field 'itemBtn'", ConstraintLayout.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.carNum, "field 'carNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VICarNumAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBtn = null;
    target.carNum = null;
  }
}
