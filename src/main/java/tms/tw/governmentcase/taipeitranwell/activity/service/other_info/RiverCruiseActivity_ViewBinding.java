/*
 * Finds RiverCruiseActivity's pager and title container by id in a source view and stores them in
 * the activity's fields; unbind clears both fields and this object's own target.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_info;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * implementation : ViewBinding class (library: butterknife) for RiverCruiseActivity
 */
public class RiverCruiseActivity_ViewBinding implements Unbinder {
  private RiverCruiseActivity target;

  public RiverCruiseActivity_ViewBinding(RiverCruiseActivity target) {
    // Uses the window's decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RiverCruiseActivity_ViewBinding(RiverCruiseActivity target, View source) {
    // Both ids must exist with the expected types, or the lookups below throw at bind time.
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RiverCruiseActivity target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTitleLayout = null;
  }
}
