/*
 * Binds the menu title layout. It checks that the LinearLayout root holds an ImageView under
 * menu_close and a TextView under menu_title, and keeps both as fields. IncludeNearbyMenuBinding
 * calls bind on its included header view, so an absent child here surfaces while that outer
 * binding is being built.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * <p>This class contains:
 * <ul>
 *   <li>all the Views that have an ID or are included in another layout binding
 *   <li>a <code>inflate</code> and <code>bind</code> static methods to get the binding object
 * </ul>
 */
public final class IncludeNearbyMenuTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final TextView menuTitle;

  private IncludeNearbyMenuTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuClose, @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuClose = menuClose;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNearbyMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached view whose root layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNearbyMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the title layout rather than the parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.include_nearby_menu_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNearbyMenuTitleBinding bind(@NonNull View rootView) {
    // Set before each lookup, so if both children are absent the exception below names menu_close,
    // since that lookup runs first.
    int id;
    missingId: {
      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout, after both children
      // were found.
      return new IncludeNearbyMenuTitleBinding((LinearLayout) rootView, menuClose, menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
