/*
 * Connects the thirteen views of one highway row to the fields of RoadInfoSpeedAdapter.ViewHolder
 * through ButterKnife lookups in the constructor. unbind nulls every one of them again, so the
 * holder stops referencing the row's views.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class RoadInfoSpeedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoadInfoSpeedAdapter.ViewHolder target;

  public RoadInfoSpeedAdapter$ViewHolder_ViewBinding(RoadInfoSpeedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The two speed connector views are bound as plain View without a type check. Every other
    // field is cast to TextView or ImageView, and a missing id or wrong type throws with the
    // quoted field name.
    target.mLeftSpeedVw = Utils.findRequiredView(source, R.id.left_speedVw, "field 'mLeftSpeedVw'");
    target.mRightSpeedVw = Utils.findRequiredView(source, R.id.right_speedVw, "field 'mRightSpeedVw'");
    target.mFreewayNameTv = Utils.findRequiredViewAsType(source, R.id.FreewayNameTv, "field 'mFreewayNameTv'", TextView.class);
    target.mRightSpeedTv = Utils.findRequiredViewAsType(source, R.id.RightSpeedTv, "field 'mRightSpeedTv'", TextView.class);
    target.mLeftSpeedTv = Utils.findRequiredViewAsType(source, R.id.LeftSpeedTv, "field 'mLeftSpeedTv'", TextView.class);
    target.mRightTv_KM = Utils.findRequiredViewAsType(source, R.id.RightTv_KM, "field 'mRightTv_KM'", TextView.class);
    target.mLeftTv_KM = Utils.findRequiredViewAsType(source, R.id.LeftTv_KM, "field 'mLeftTv_KM'", TextView.class);
    target.mRightImgCCTV = Utils.findRequiredViewAsType(source, R.id.RightImgCCTV, "field 'mRightImgCCTV'", ImageView.class);
    target.mLeftImgCCTV = Utils.findRequiredViewAsType(source, R.id.LeftImgCCTV, "field 'mLeftImgCCTV'", ImageView.class);
    target.mRightSpeedImg = Utils.findRequiredViewAsType(source, R.id.RightSpeedImg, "field 'mRightSpeedImg'", ImageView.class);
    target.mLeftSpeedImg = Utils.findRequiredViewAsType(source, R.id.LeftSpeedImg, "field 'mLeftSpeedImg'", ImageView.class);
    target.mRightImgCMS = Utils.findRequiredViewAsType(source, R.id.RightImgCMS, "field 'mRightImgCMS'", ImageView.class);
    target.mLeftImgCMS = Utils.findRequiredViewAsType(source, R.id.LeftImgCMS, "field 'mLeftImgCMS'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoadInfoSpeedAdapter.ViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call sets target to null
    // before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This clears every field assigned in the constructor, so a field added there needs a matching
    // null assignment here.
    target.mLeftSpeedVw = null;
    target.mRightSpeedVw = null;
    target.mFreewayNameTv = null;
    target.mRightSpeedTv = null;
    target.mLeftSpeedTv = null;
    target.mRightTv_KM = null;
    target.mLeftTv_KM = null;
    target.mRightImgCCTV = null;
    target.mLeftImgCCTV = null;
    target.mRightSpeedImg = null;
    target.mLeftSpeedImg = null;
    target.mRightImgCMS = null;
    target.mLeftImgCMS = null;
  }
}
