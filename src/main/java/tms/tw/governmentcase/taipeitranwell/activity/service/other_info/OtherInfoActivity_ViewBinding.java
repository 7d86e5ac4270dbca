/*
 * Finds OtherInfoActivity's pager, tab layout and title container by id in a source view and
 * stores them in the activity's fields; unbind nulls them again. findRequiredViewAsType throws if
 * an id is missing or has another view type, so the activity's layout must contain all three.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_info;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * implementation : ViewBinding class (library: butterknife) for OtherInfoActivity
 */
public class OtherInfoActivity_ViewBinding implements Unbinder {
  private OtherInfoActivity target;

  public OtherInfoActivity_ViewBinding(OtherInfoActivity target) {
    // The decor view is the source, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OtherInfoActivity_ViewBinding(OtherInfoActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    OtherInfoActivity target = this.target;
    // The first unbind nulls target, so calling unbind again throws here instead of clearing
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTitleLayout = null;
  }
}
