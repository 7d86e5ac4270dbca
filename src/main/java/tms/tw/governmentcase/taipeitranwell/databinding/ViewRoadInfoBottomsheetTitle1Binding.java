/*
 * Binds a bottom-sheet title layout with a ConstraintLayout root, two ImageViews (img and spacer)
 * and two CustomTextViews (text and text2). Either inflate method inflates
 * view_road_info_bottomsheet_title1 and passes the root to bind, and bind may also be used on a
 * view the caller already has. bind finds the four children in field order and returns a binding
 * only if all of them exist; otherwise it throws, naming the first absent id.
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

public final class ViewRoadInfoBottomsheetTitle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Like the other children, spacer must be present for bind to succeed.
   */
  @NonNull
  public final ImageView spacer;

  @NonNull
  public final CustomTextView text;

  @NonNull
  public final CustomTextView text2;

  private ViewRoadInfoBottomsheetTitle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull ImageView spacer, @NonNull CustomTextView text,
      @NonNull CustomTextView text2) {
    this.rootView = rootView;
    this.img = img;
    this.spacer = spacer;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoadInfoBottomsheetTitle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoadInfoBottomsheetTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent only provides layout params unless attachToParent asks
    // addView to attach, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_road_info_bottomsheet_title1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoadInfoBottomsheetTitle1Binding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; its id is reported in the exception.
    int id;
    // If img is found but spacer is not, id is left at R.id.spacer and the message reads Missing
    // required view with ID: followed by a name like package:id/spacer.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.spacer;
      ImageView spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      CustomTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four lookups succeed.
      return new ViewRoadInfoBottomsheetTitle1Binding((ConstraintLayout) rootView, img, spacer,
          text, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
