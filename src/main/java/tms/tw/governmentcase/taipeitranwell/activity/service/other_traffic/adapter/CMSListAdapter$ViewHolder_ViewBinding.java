/*
 * Fills the title and content TextViews of a CMSListAdapter.ViewHolder from its row view, and
 * clears them again on unbind. No click handling is bound.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class CMSListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CMSListAdapter.ViewHolder target;

  @UiThread
  public CMSListAdapter$ViewHolder_ViewBinding(CMSListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if txt_01 or txt_02 is missing from the row layout.
    target.mtvCMSTitle = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'mtvCMSTitle'", TextView.class);
    target.mtvCMSContent = Utils.findRequiredViewAsType(source, R.id.txt_02, "field 'mtvCMSContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CMSListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvCMSTitle = null;
    target.mtvCMSContent = null;
  }
}
