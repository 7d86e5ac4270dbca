/*
 * Binds one navigation menu row, an icon and a title, and exposes the row root under the name
 * itemView. inflate expands adapter_navigation and hands it to bind. bind looks up img, casts the
 * root for itemView, then looks up title. It either returns the holder or throws with the name of
 * the missing id.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * The same object as rootView, since bind casts the root instead of finding a child, so click
   * handling set here covers the whole row.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final CustomTextView title;

  private AdapterNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ConstraintLayout itemView, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.img = img;
    this.itemView = itemView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the row root, and parent only shapes its
    // layout params. addView below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so if img is found but the root is not a
      // ConstraintLayout, a ClassCastException is thrown before title is checked.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through itemView, so both fields refer
      // to one view.
      return new AdapterNavigationBinding((ConstraintLayout) rootView, img, itemView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
