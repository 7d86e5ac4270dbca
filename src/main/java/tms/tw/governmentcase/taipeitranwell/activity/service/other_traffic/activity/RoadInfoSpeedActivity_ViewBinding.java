/*
 * Wires RoadInfoSpeedActivity to its layout. Each bound view is looked up by resource id under a
 * source view, which defaults to the window's decor view, and assigned to the activity's field.
 * Debounced click listeners then route the overlay, back icon, legend icon and legend cancel
 * button to the activity's handlers. A required lookup fails if the id is missing or the view has
 * the wrong type. unbind clears the fields and listeners, and it may run only once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class RoadInfoSpeedActivity_ViewBinding implements Unbinder {
  private RoadInfoSpeedActivity target;

  /**
   * Each view that got a click listener is kept here so unbind can detach it.
   */
  private View view2131297370;

  private View view2131296592;

  private View view2131297661;

  private View view2131297360;

  public RoadInfoSpeedActivity_ViewBinding(RoadInfoSpeedActivity target) {
    // Binds against the decor view, so the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RoadInfoSpeedActivity_ViewBinding(final RoadInfoSpeedActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.road_info_speed_view, "field 'mRecyclerView'", RecyclerView.class);
    // This view is both stored in a field and given the OnbackgroundClick listener.
    view = Utils.findRequiredView(source, R.id.road_speed_black_transparent, "field 'mBlackTransparent' and method 'OnbackgroundClick'");
    target.mBlackTransparent = view;
    view2131297370 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnbackgroundClick();
      }
    });
    target.mHintView = Utils.findRequiredView(source, R.id.road_speed_hint_view, "field 'mHintView'");
    target.mSpeedHintVw1 = Utils.findRequiredView(source, R.id.hint1, "field 'mSpeedHintVw1'");
    target.mSpeedHintVw2 = Utils.findRequiredView(source, R.id.hint2, "field 'mSpeedHintVw2'");
    target.mSpeedHintVw3 = Utils.findRequiredView(source, R.id.hint3, "field 'mSpeedHintVw3'");
    target.mSpeedHintVw4 = Utils.findRequiredView(source, R.id.hint4, "field 'mSpeedHintVw4'");
    target.mCMSBTSVw = Utils.findRequiredView(source, R.id.cms_detailVw, "field 'mCMSBTSVw'");
    target.mCMSBTSTitleVw = Utils.findRequiredView(source, R.id.cms_titleVw, "field 'mCMSBTSTitleVw'");
    target.mCMSBTSContent = Utils.findRequiredViewAsType(source, R.id.cms_detail_content, "field 'mCMSBTSContent'", TextView.class);
    target.mTitleVw = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleVw'", TextView.class);
    target.title_right_image = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'title_right_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_left_img, "method 'OnBackClick'");
    view2131297661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_layout, "method 'OnHintClick'");
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnHintClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'OnCancelC'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCancelC();
      }
    });
  }

  @Override
  public void unbind() {
    RoadInfoSpeedActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBlackTransparent = null;
    target.mHintView = null;
    target.mSpeedHintVw1 = null;
    target.mSpeedHintVw2 = null;
    target.mSpeedHintVw3 = null;
    target.mSpeedHintVw4 = null;
    target.mCMSBTSVw = null;
    target.mCMSBTSTitleVw = null;
    target.mCMSBTSContent = null;
    target.mTitleVw = null;
    target.title_right_image = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    view2131297370.setOnClickListener(null);
    view2131297370 = null;
    view2131297661.setOnClickListener(null);
    view2131297661 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}
