/*
 * Wraps one map menu entry: a ConstraintLayout root with an ImageView and a CustomTextView.
 * ViewRoadInfoMapMenuBinding.bind calls bind here for each of its six entries, so an ID missing
 * inside any entry surfaces from this method with that inner ID's resource name. The inflate
 * overloads build the same entry on its own.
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

public final class ViewRoadInfoMapMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * text is the app's CustomTextView, so the layout's view with this ID must be that class or a
   * subclass for the typed lookup to succeed.
   */
  @NonNull
  public final CustomTextView text;

  private ViewRoadInfoMapMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.img = img;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoadInfoMapMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoadInfoMapMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_road_info_map_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoadInfoMapMenuItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.img;
      // img is looked up first, so an entry lacking both views reports img.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.text;
      // A view with ID text that is not a CustomTextView fails the typed assignment with
      // ClassCastException.
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a ConstraintLayout for the cast.
      return new ViewRoadInfoMapMenuItemBinding((ConstraintLayout) rootView, img, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
