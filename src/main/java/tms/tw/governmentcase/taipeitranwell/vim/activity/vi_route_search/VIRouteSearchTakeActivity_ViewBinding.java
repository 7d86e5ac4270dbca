/*
 * Finds the title, text, view pager and tab layout in a source view and stores them in the take
 * activity's fields, then attaches debounced click listeners to the back and home buttons that
 * call backBtClick and homeBtnClick. The one-argument constructor uses the window's decor view as
 * the source. unbind clears the target reference, the four fields and both listeners, and a second
 * call throws IllegalStateException.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIRouteSearchTakeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which is how unbind detects a repeated call.
   */
  private VIRouteSearchTakeActivity target;

  /**
   * Kept so unbind can remove the listener set on the back button.
   */
  private View view7f090095;

  private View view7f0902b4;

  public VIRouteSearchTakeActivity_ViewBinding(VIRouteSearchTakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIRouteSearchTakeActivity_ViewBinding(final VIRouteSearchTakeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
    view7f090095 = view;
    // The debounced listener keeps rapid repeated taps from all reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.homeBtn, "method 'homeBtnClick'");
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    VIRouteSearchTakeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txt_01 = null;
    target.viewpager = null;
    target.mTabLayout = null;

    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
  }
}
