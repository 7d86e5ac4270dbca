/*
 * Gives typed access to the five required views of the fragment_transit_pocket_fav layout, among
 * them a RecyclerView and a NestedScrollView. Both inflate overloads end in bind, which looks the
 * IDs up in the order add_favorite, add_favorite_group, pocket_list, textView11, textView12 and
 * builds the binding only if every one is found. Otherwise the first missing ID is reported by
 * name in a NullPointerException.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Instances come only from bind; the private constructor just stores the views that bind has
 * already checked.
 */
public final class FragmentTransitPocketFavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addFavorite;

  @NonNull
  public final NestedScrollView addFavoriteGroup;

  @NonNull
  public final RecyclerView pocketList;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  private FragmentTransitPocketFavBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFavorite, @NonNull NestedScrollView addFavoriteGroup,
      @NonNull RecyclerView pocketList, @NonNull TextView textView11,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.addFavorite = addFavorite;
    this.addFavoriteGroup = addFavoriteGroup;
    this.pocketList = pocketList;
    this.textView11 = textView11;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransitPocketFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransitPocketFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root itself only when attachToParent is true, so parent must
    // be non-null in that case; the parent otherwise only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_transit_pocket_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransitPocketFavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search so that the error path below names whichever view failed
      // first; for example, a missing pocket_list leaves id at R.id.pocket_list and textView11 is
      // never searched.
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

      id = R.id.pocket_list;
      RecyclerView pocketList = ViewBindings.findChildViewById(rootView, id);
      if (pocketList == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here instead of the missing-ID error.
      return new FragmentTransitPocketFavBinding((ConstraintLayout) rootView, addFavorite,
          addFavoriteGroup, pocketList, textView11, textView12);
    }
    // Reached only through a break out of the block above, with id still holding the ID whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
