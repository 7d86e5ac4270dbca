/*
 * Wraps the fragment_favorit layout, a FrameLayout root with an expandable list, a nested scroll
 * view and five text views, in typed final fields. Both inflate overloads end in bind, which can
 * also be called on an existing tree. bind finds every required child by id in a fixed order and
 * builds the binding only when all seven exist; otherwise it throws, naming the first absent id.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class FragmentFavoritBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addFavorite;

  @NonNull
  public final NestedScrollView addFavoriteGroup;

  @NonNull
  public final ExpandableListView expandFavoriteList;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private FragmentFavoritBinding(@NonNull FrameLayout rootView, @NonNull TextView addFavorite,
      @NonNull NestedScrollView addFavoriteGroup, @NonNull ExpandableListView expandFavoriteList,
      @NonNull TextView textView10, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.addFavorite = addFavorite;
    this.addFavoriteGroup = addFavoriteGroup;
    this.expandFavoriteList = expandFavoriteList;
    this.textView10 = textView10;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root element's layout_* attributes without a parent to build
    // LayoutParams from, so they are ignored; use the three-argument overload when the parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own top view, while a non-null parent still
    // supplies LayoutParams. Attaching is done by hand afterwards, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that lookup, so the lines after this block
    // run only on failure. For example, if add_favorite is found but add_favorite_group is not,
    // the message names add_favorite_group and later views are never searched.
    missingId: {
      id = R.id.add_favorite;
      TextView addFavorite = ViewBindings.findChildViewById(rootView, id);
      if (addFavorite == null) {
        break missingId;
      }

      id = R.id.add_favorite_group;
      NestedScrollView addFavoriteGroup = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteGroup == null) {
        break missingId;
      }

      id = R.id.expand_favorite_list;
      ExpandableListView expandFavoriteList = ViewBindings.findChildViewById(rootView, id);
      if (expandFavoriteList == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // rootView must be a FrameLayout here, or the cast throws ClassCastException even though
      // every lookup succeeded.
      return new FragmentFavoritBinding((FrameLayout) rootView, addFavorite, addFavoriteGroup,
          expandFavoriteList, textView10, textView7, textView8, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
