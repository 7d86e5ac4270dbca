/*
 * Binds the views of the fragment_navigation_page layout to typed, final fields, so callers can
 * reach the search bar, banner, menu controls and navigation list without their own id lookups.
 * Callers either inflate the layout through one of the two inflate methods, both of which end in
 * bind, or pass an already inflated root straight to bind. bind looks up all fifteen required
 * children in a fixed order and stops at the first one that is absent, throwing with that child's
 * resource name. Only when every child is found does it build the binding through the private
 * constructor.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class FragmentNavigationPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final RelativeLayout hamburgerIcon;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RecyclerView navigationRecycler;

  @NonNull
  public final ConstraintLayout searchArea;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView speak;

  @NonNull
  public final View statsBarMask;

  @NonNull
  public final TextView txt01;

  @NonNull
  public final TextView txt02;

  /**
   * Private, so instances come only from bind, which ensures every argument was found in the same
   * inflated tree.
   */
  private FragmentNavigationPageBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull RelativeLayout banner,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline4,
      @NonNull RelativeLayout hamburgerIcon, @NonNull ImageView menu,
      @NonNull RecyclerView navigationRecycler, @NonNull ConstraintLayout searchArea,
      @NonNull RelativeLayout searchBar, @NonNull ImageView searchIcon, @NonNull ImageView speak,
      @NonNull View statsBarMask, @NonNull TextView txt01, @NonNull TextView txt02) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.banner = banner;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline4 = guideline4;
    this.hamburgerIcon = hamburgerIcon;
    this.menu = menu;
    this.navigationRecycler = navigationRecycler;
    this.searchArea = searchArea;
    this.searchBar = searchBar;
    this.searchIcon = searchIcon;
    this.speak = speak;
    this.statsBarMask = statsBarMask;
    this.txt01 = txt01;
    this.txt02 = txt02;
  }

  /**
   * Narrows the ViewBinding contract's View to LinearLayout, so callers can add it to a container
   * or return it as a fragment's content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the root.
   */
  @NonNull
  public static FragmentNavigationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies layout parameters. Attaching is then done by hand, so bind
    // always searches the right tree.
    View root = inflater.inflate(R.layout.fragment_navigation_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if rootView is a LinearLayout that contains all fifteen ids. A missing child
   * raises NullPointerException, and a root of another type raises ClassCastException at the cast
   * below.
   */
  @NonNull
  public static FragmentNavigationPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Any break jumps past the return to the error path, with id still set to the lookup that
    // failed.
    missingId: {
      id = R.id.autoCompleteTextView;
      // The target type is inferred from the assignment, so a view of another class under this id
      // fails with ClassCastException here rather than being reported as missing.
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.hamburger_icon;
      RelativeLayout hamburgerIcon = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerIcon == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.navigation_recycler;
      RecyclerView navigationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (navigationRecycler == null) {
        break missingId;
      }

      id = R.id.search_area;
      ConstraintLayout searchArea = ViewBindings.findChildViewById(rootView, id);
      if (searchArea == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.speak;
      ImageView speak = ViewBindings.findChildViewById(rootView, id);
      if (speak == null) {
        break missingId;
      }

      id = R.id.stats_bar_mask;
      View statsBarMask = ViewBindings.findChildViewById(rootView, id);
      if (statsBarMask == null) {
        break missingId;
      }

      id = R.id.txt01;
      TextView txt01 = ViewBindings.findChildViewById(rootView, id);
      if (txt01 == null) {
        break missingId;
      }

      id = R.id.txt02;
      TextView txt02 = ViewBindings.findChildViewById(rootView, id);
      if (txt02 == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The argument order must match the
      // constructor's parameter order.
      return new FragmentNavigationPageBinding((LinearLayout) rootView, autoCompleteTextView,
          banner, guideline1, guideline2, guideline4, hamburgerIcon, menu, navigationRecycler,
          searchArea, searchBar, searchIcon, speak, statsBarMask, txt01, txt02);
    }
    // Example: if speak is missing, id still holds R.id.speak, so the message carries that id's
    // full resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
