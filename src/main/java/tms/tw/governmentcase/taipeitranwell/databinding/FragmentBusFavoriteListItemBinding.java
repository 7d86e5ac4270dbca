/*
 * Gives typed, non-null access to an ImageView and a TextView in the
 * fragment_bus_favorite_list_item layout, under a ConstraintLayout root. Either inflate overload
 * inflates the layout and passes its root to bind. bind can also wrap a view inflated elsewhere. A
 * missing ID ends in a NullPointerException naming the first one not found.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class FragmentBusFavoriteListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sortHandle;

  @NonNull
  public final TextView textView;

  private FragmentBusFavoriteListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sortHandle, @NonNull TextView textView) {
    this.rootView = rootView;
    this.sortHandle = sortHandle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root. When attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_bus_favorite_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusFavoriteListItemBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with its ID, which is then reported.
    int id;
    // sort_handle is checked before text_view, so if both are absent the message names
    // sort_handle.
    missingId: {
      id = R.id.sort_handle;
      ImageView sortHandle = ViewBindings.findChildViewById(rootView, id);
      if (sortHandle == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new FragmentBusFavoriteListItemBinding((ConstraintLayout) rootView, sortHandle,
          textView);
    }
    // The message carries the full resource name, for example package:id/text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
