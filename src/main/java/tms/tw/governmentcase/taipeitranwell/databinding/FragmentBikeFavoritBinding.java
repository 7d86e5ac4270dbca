/*
 * Gives typed, non-null access to the views of the fragment_bike_favorit layout: six looked up
 * directly, and one included layout wrapped in its own ViewBikeResourceAvailable3Binding. The
 * inflate overloads inflate the layout and pass its root to bind. bind checks each ID in order and
 * either returns a full instance or throws, naming the first missing ID. Fields are final and set
 * once by the private constructor.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class FragmentBikeFavoritBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView addFavorite;

  @NonNull
  public final NestedScrollView addFavoriteGroup;

  /**
   * Holds a binding object built from the view found under available_title, not that View itself.
   */
  @NonNull
  public final ViewBikeResourceAvailable3Binding availableTitle;

  @NonNull
  public final ExpandableListView expandFavoriteList;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final CustomTextView textView4;

  @NonNull
  public final CustomTextView textView6;

  private FragmentBikeFavoritBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView addFavorite, @NonNull NestedScrollView addFavoriteGroup,
      @NonNull ViewBikeResourceAvailable3Binding availableTitle,
      @NonNull ExpandableListView expandFavoriteList, @NonNull LinearLayout favoriteLayout,
      @NonNull CustomTextView textView4, @NonNull CustomTextView textView6) {
    this.rootView = rootView;
    this.addFavorite = addFavorite;
    this.addFavoriteGroup = addFavoriteGroup;
    this.availableTitle = availableTitle;
    this.expandFavoriteList = expandFavoriteList;
    this.favoriteLayout = favoriteLayout;
    this.textView4 = textView4;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBikeFavoritBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBikeFavoritBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // params while still returning the layout's own root. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_bike_favorit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBikeFavoritBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with its ID, which is then reported.
    int id;
    // Lookups run top to bottom and stop at the first miss, so a missing add_favorite is reported
    // even when later IDs are missing too.
    missingId: {
      id = R.id.add_favorite;
      CustomTextView addFavorite = ViewBindings.findChildViewById(rootView, id);
      if (addFavorite == null) {
        break missingId;
      }

      id = R.id.add_favorite_group;
      NestedScrollView addFavoriteGroup = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteGroup == null) {
        break missingId;
      }

      id = R.id.available_title;
      // Fetched as a plain View because it is only checked for null and then handed to the nested
      // binding's bind.
      View availableTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableTitle == null) {
        break missingId;
      }
      // The nested bind runs before expand_favorite_list and the rest are looked up, so whatever
      // it does with its own children happens ahead of those lookups.
      ViewBikeResourceAvailable3Binding binding_availableTitle = ViewBikeResourceAvailable3Binding.bind(availableTitle);

      id = R.id.expand_favorite_list;
      ExpandableListView expandFavoriteList = ViewBindings.findChildViewById(rootView, id);
      if (expandFavoriteList == null) {
        break missingId;
      }

      id = R.id.favorite_layout;
      LinearLayout favoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }

      id = R.id.textView4;
      CustomTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      CustomTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's root is a
      // ConstraintLayout and otherwise fails with ClassCastException.
      return new FragmentBikeFavoritBinding((ConstraintLayout) rootView, addFavorite,
          addFavoriteGroup, binding_availableTitle, expandFavoriteList, favoriteLayout, textView4,
          textView6);
    }
    // Builds the message from the last ID tried, for example package:id/favorite_layout when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
