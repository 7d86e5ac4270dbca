/*
 * Stores the tab strip, pager and title bar found under a fragment's root view in that fragment's
 * fields, and nulls them on unbind. Unlike the activity binding, there is no one-argument form, so
 * the caller must pass the view it inflated.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Binds TaxiInfoFragment's @BindView fields. It has no click handlers, so unbind() only clears fields.
 */
public class TaxiInfoFragment_ViewBinding implements Unbinder {
  private TaxiInfoFragment target;

  public TaxiInfoFragment_ViewBinding(TaxiInfoFragment target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TaxiInfoFragment target = this.target;
    // Clearing the target first makes any later call throw, so each binding is unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewPager = null;
    target.mTitleLayout = null;
  }
}
