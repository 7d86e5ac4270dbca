/*
 * Binds the fragment_favorite_list_group layout, whose ConstraintLayout root holds a
 * RelativeLayout, two image views and two text views, to typed final fields. The inflate overloads
 * create the tree and pass it to bind, which may also be called directly on an existing view. bind
 * looks up the five children in a fixed order and builds the binding only if every one exists.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class FragmentFavoriteListGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout Layout4;

  @NonNull
  public final ImageView groupStatusImg;

  @NonNull
  public final ImageView sortHandle;

  @NonNull
  public final TextView textEdit;

  @NonNull
  public final TextView textViewGroup;

  /**
   * Reachable only through bind, so no argument can be a view that was not found.
   */
  private FragmentFavoriteListGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout Layout4, @NonNull ImageView groupStatusImg,
      @NonNull ImageView sortHandle, @NonNull TextView textEdit, @NonNull TextView textViewGroup) {
    this.rootView = rootView;
    this.Layout4 = Layout4;
    this.groupStatusImg = groupStatusImg;
    this.sortHandle = sortHandle;
    this.textEdit = textEdit;
    this.textViewGroup = textViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: the root's layout_* attributes are ignored and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the layout's own ConstraintLayout, not the parent, because attachment is deferred to
    // addView. A non-null parent is still needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorite_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteListGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first miss. If Layout4 and sort_handle were both
    // absent, only Layout4 would be reported, since id is left at R.id.Layout4.
    missingId: {
      id = R.id.Layout4;
      RelativeLayout Layout4 = ViewBindings.findChildViewById(rootView, id);
      if (Layout4 == null) {
        break missingId;
      }

      id = R.id.group_status_img;
      ImageView groupStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (groupStatusImg == null) {
        break missingId;
      }

      id = R.id.sort_handle;
      ImageView sortHandle = ViewBindings.findChildViewById(rootView, id);
      if (sortHandle == null) {
        break missingId;
      }

      id = R.id.textEdit;
      TextView textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.textViewGroup;
      TextView textViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (textViewGroup == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout.
      return new FragmentFavoriteListGroupBinding((ConstraintLayout) rootView, Layout4,
          groupStatusImg, sortHandle, textEdit, textViewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
