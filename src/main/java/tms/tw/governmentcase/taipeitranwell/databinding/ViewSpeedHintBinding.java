/*
 * Wraps one speed hint row: a ConstraintLayout root holding an ImageView and a CustomTextView.
 * ViewRoadSpeedHintBinding binds four such rows through bind, so a missing img or txVw inside any
 * row is reported from here by that inner ID's name.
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

public final class ViewSpeedHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * txVw must be a CustomTextView or a subclass; a plain TextView with this ID fails the typed
   * lookup with ClassCastException.
   */
  @NonNull
  public final CustomTextView txVw;

  private ViewSpeedHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull CustomTextView txVw) {
    this.rootView = rootView;
    this.img = img;
    this.txVw = txVw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpeedHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpeedHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by hand, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_speed_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpeedHintBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // img is looked up first, so a row lacking both views reports img.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txVw;
      CustomTextView txVw = ViewBindings.findChildViewById(rootView, id);
      if (txVw == null) {
        break missingId;
      }

      // Reached only when both children exist; the cast requires a ConstraintLayout root.
      return new ViewSpeedHintBinding((ConstraintLayout) rootView, img, txVw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
