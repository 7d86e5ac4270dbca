/*
 * Binds the three views of one issue-switch row to the fields of IssueSwitchAdapter.ViewHolder and
 * clears them again on unbind.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class IssueSwitchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IssueSwitchAdapter.ViewHolder target;

  public IssueSwitchAdapter$ViewHolder_ViewBinding(IssueSwitchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row layout lacks the id or
    // holds a view of a different type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitle'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.traffic_issue_checkbox1, "field 'mCheckBox'", ImageView.class);
    target.mSampleImg = Utils.findRequiredViewAsType(source, R.id.traffic_issue_img1, "field 'mSampleImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    IssueSwitchAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCheckBox = null;
    target.mSampleImg = null;
  }
}
