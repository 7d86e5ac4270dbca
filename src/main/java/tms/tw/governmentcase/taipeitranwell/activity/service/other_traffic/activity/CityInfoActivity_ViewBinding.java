/*
 * Connects CityInfoActivity's views and click handlers using ButterKnife. The constructor looks up
 * each required view in the source view, writes it into the activity's field, and attaches
 * DebouncingOnClickListener instances that forward to the activity's handlers. Each clickable view
 * is also stored in a field here so that unbind can detach its listener. unbind nulls the
 * activity's fields, removes every listener and can succeed only once; a second call throws.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public class CityInfoActivity_ViewBinding implements Unbinder {
  private CityInfoActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove them; menu, cancel_bt and
   * right_layout have no field in the activity, so these are the only references to them.
   */
  private View menuClickView;

  private View rightLayoutClickView;

  private View cancelBtClickView;

  private View blackTransparentClickView;

  private View item1ClickView;

  private View item2ClickView;

  private View item3ClickView;

  private View item4ClickView;

  private View item5ClickView;

  /**
   * Binds against the window's decor view, so each id only has to exist somewhere in the
   * activity's view tree.
   */
  public CityInfoActivity_ViewBinding(CityInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listeners can call its handlers.
   */
  public CityInfoActivity_ViewBinding(final CityInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleLayout'", ConstraintLayout.class);
    // One lookup serves both the mMenu field and the OnBlackBgClick listener, so both refer to the
    // same view object.
    view = Utils.findRequiredView(source, R.id.black_transparent, "field 'mMenu' and method 'OnBlackBgClick'");
    target.mMenu = view;
    blackTransparentClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap runs OnBlackBgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBlackBgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item1, "field 'mItem1' and method 'OnCityMenuItemClick'");
    target.mItem1 = view;
    item1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so OnCityMenuItemClick can switch on its id; items 2
        // to 5 below work the same way.
        target.OnCityMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item2, "field 'mItem2' and method 'OnCityMenuItemClick'");
    target.mItem2 = view;
    item2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCityMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "field 'mItem3' and method 'OnCityMenuItemClick'");
    target.mItem3 = view;
    item3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCityMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "field 'mItem4' and method 'OnCityMenuItemClick'");
    target.mItem4 = view;
    item4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCityMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item5, "field 'mItem5' and method 'OnCityMenuItemClick'");
    target.mItem5 = view;
    item5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCityMenuItemClick(p0);
      }
    });
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    // menu is bound only for clicks, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.menu, "method 'OnCityMenuItemClick'");
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCityMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_bt, "method 'OnCityMenuItemClick'");
    cancelBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCityMenuItemClick(p0);
      }
    });
    // The click area is right_layout, while the icon it contains is right_img, bound above as
    // mRightImg.
    view = Utils.findRequiredView(source, R.id.right_layout, "method 'onRightImgClick'");
    rightLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightImgClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CityInfoActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before anything else, so a repeated call reaches the guard above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTitleLayout = null;
    target.mMenu = null;
    target.mItem1 = null;
    target.mItem2 = null;
    target.mItem3 = null;
    target.mItem4 = null;
    target.mItem5 = null;
    target.mRightImg = null;

    // Removing each listener means the views no longer hold anonymous listeners that refer to the
    // activity.
    blackTransparentClickView.setOnClickListener(null);
    blackTransparentClickView = null;
    item1ClickView.setOnClickListener(null);
    item1ClickView = null;
    item2ClickView.setOnClickListener(null);
    item2ClickView = null;
    item3ClickView.setOnClickListener(null);
    item3ClickView = null;
    item4ClickView.setOnClickListener(null);
    item4ClickView = null;
    item5ClickView.setOnClickListener(null);
    item5ClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
    cancelBtClickView.setOnClickListener(null);
    cancelBtClickView = null;
    rightLayoutClickView.setOnClickListener(null);
    rightLayoutClickView = null;
  }
}
