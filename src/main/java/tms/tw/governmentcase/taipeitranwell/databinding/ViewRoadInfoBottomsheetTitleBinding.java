/*
 * Binds the base bottom-sheet title layout: a ConstraintLayout root holding an ImageView img, a
 * CustomTextView text and a plain TextView text1. inflate builds view_road_info_bottomsheet_title
 * and hands it to bind. bind, also callable on an existing view, looks up img, text and text1 in
 * turn and constructs the binding only after all three are found. A missing child ends the lookups
 * and raises an exception carrying that child's resource name.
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
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ViewRoadInfoBottomsheetTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CustomTextView text;

  /**
   * Unlike text, this child is held as a plain TextView.
   */
  @NonNull
  public final TextView text1;

  private ViewRoadInfoBottomsheetTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull CustomTextView text, @NonNull TextView text1) {
    this.rootView = rootView;
    this.img = img;
    this.text = text;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoadInfoBottomsheetTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoadInfoBottomsheetTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; addView handles attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_road_info_bottomsheet_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoadInfoBottomsheetTitleBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; its id is reported in the exception.
    int id;
    // If img and text exist but text1 does not, id ends at R.id.text1 and the message names it as
    // package:id/text1.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only once all three lookups succeed.
      return new ViewRoadInfoBottomsheetTitleBinding((ConstraintLayout) rootView, img, text, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
