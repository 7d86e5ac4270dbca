/*
 * Binds the activity_city_info layout under a RelativeLayout root, looking up seven ids. Two of
 * them are included layouts wrapped in their own bindings: ViewCityInfoMenuBinding for menu and
 * TitleLayoutBinding for title. The rest are kept as plain views, among them a ViewPager and a
 * material TabLayout. bind checks the ids in a fixed order and throws a NullPointerException
 * naming the first one that is absent; otherwise all references go to the private constructor.
 * inflate creates the layout and delegates to bind.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityCityInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout blackTransparent;

  /**
   * A nested binding, not a View, built from the view found under R.id.menu.
   */
  @NonNull
  public final ViewCityInfoMenuBinding menu;

  @NonNull
  public final ImageView menuBt;

  @NonNull
  public final ViewPager pager;

  /**
   * The field named tabLayout is a FrameLayout; the material TabLayout widget is the tabs field
   * below.
   */
  @NonNull
  public final FrameLayout tabLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleLayoutBinding title;

  private ActivityCityInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blackTransparent, @NonNull ViewCityInfoMenuBinding menu,
      @NonNull ImageView menuBt, @NonNull ViewPager pager, @NonNull FrameLayout tabLayout,
      @NonNull TabLayout tabs, @NonNull TitleLayoutBinding title) {
    this.rootView = rootView;
    this.blackTransparent = blackTransparent;
    this.menu = menu;
    this.menuBt = menuBt;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tabs = tabs;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_city_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.black_transparent;
      RelativeLayout blackTransparent = ViewBindings.findChildViewById(rootView, id);
      if (blackTransparent == null) {
        break missingId;
      }

      id = R.id.menu;
      View menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }
      // The menu binding is built right after its null check and before menu_bt and the later ids
      // are searched. A failure inside ViewCityInfoMenuBinding.bind therefore surfaces before
      // those views are checked.
      ViewCityInfoMenuBinding binding_menu = ViewCityInfoMenuBinding.bind(menu);

      id = R.id.menu_bt;
      ImageView menuBt = ViewBindings.findChildViewById(rootView, id);
      if (menuBt == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      FrameLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleLayoutBinding binding_title = TitleLayoutBinding.bind(title);

      // Both the root and blackTransparent are RelativeLayouts: the root comes from casting the
      // view passed in, while blackTransparent is a separate view found beneath it.
      return new ActivityCityInfoBinding((RelativeLayout) rootView, blackTransparent, binding_menu,
          menuBt, pager, tabLayout, tabs, binding_title);
    }
    // id holds whichever of the seven ids was assigned last before the break, for example
    // R.id.tab_layout when pager was found but the FrameLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
