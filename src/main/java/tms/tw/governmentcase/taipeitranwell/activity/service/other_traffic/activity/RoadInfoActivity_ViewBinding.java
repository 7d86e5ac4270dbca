/*
 * Binds RoadInfoActivity's title layout, tab layout and pager from the source view into its fields
 * using ButterKnife's required lookups, which throw when an id is missing or has the wrong type.
 * unbind nulls the three fields and throws if it is called a second time.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public class RoadInfoActivity_ViewBinding implements Unbinder {
  private RoadInfoActivity target;

  public RoadInfoActivity_ViewBinding(RoadInfoActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RoadInfoActivity_ViewBinding(RoadInfoActivity target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleLayout'", ConstraintLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.road_info_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.road_info_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RoadInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first so that a repeated unbind hits the guard above.
    this.target = null;

    target.mTitleLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
