/*
 * Holds typed references to the views of the item_highway layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds seventeen child views by id in a fixed order and hands them, with the root, to the private
 * constructor. Callers that already hold an inflated view can call bind directly. Every reference
 * is final and set once, so an instance always reflects the one tree it was bound to. A missing
 * child ends binding with a NullPointerException that names the id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ItemHighwayBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FreewayNameBg is declared as a plain TextView while its neighbours are CustomTextView. Each
   * declared type must match the view class in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView FreewayNameBg;

  @NonNull
  public final CustomTextView FreewayNameTv;

  @NonNull
  public final ImageView LeftImgCCTV;

  @NonNull
  public final ImageView LeftImgCMS;

  @NonNull
  public final ImageView LeftSpeedImg;

  @NonNull
  public final CustomTextView LeftSpeedTv;

  /**
   * Bound from the layout id LeftTv_KM; the underscore is dropped in the field name, so a rename
   * on either side must update the lookup in bind.
   */
  @NonNull
  public final CustomTextView LeftTvKM;

  @NonNull
  public final ImageView RightImgCCTV;

  @NonNull
  public final ImageView RightImgCMS;

  @NonNull
  public final ImageView RightSpeedImg;

  @NonNull
  public final CustomTextView RightSpeedTv;

  @NonNull
  public final CustomTextView RightTvKM;

  /**
   * guideline1, guideline2 and middleLine are ConstraintLayout Guideline helpers used only for
   * positioning, yet bind still requires each one, so deleting one from the layout makes binding
   * fail.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ConstraintLayout leftSpeedVw;

  @NonNull
  public final Guideline middleLine;

  @NonNull
  public final ConstraintLayout rightSpeedVw;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; no field can be
   * null.
   */
  private ItemHighwayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView FreewayNameBg,
      @NonNull CustomTextView FreewayNameTv, @NonNull ImageView LeftImgCCTV,
      @NonNull ImageView LeftImgCMS, @NonNull ImageView LeftSpeedImg,
      @NonNull CustomTextView LeftSpeedTv, @NonNull CustomTextView LeftTvKM,
      @NonNull ImageView RightImgCCTV, @NonNull ImageView RightImgCMS,
      @NonNull ImageView RightSpeedImg, @NonNull CustomTextView RightSpeedTv,
      @NonNull CustomTextView RightTvKM, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ConstraintLayout leftSpeedVw, @NonNull Guideline middleLine,
      @NonNull ConstraintLayout rightSpeedVw) {
    this.rootView = rootView;
    this.FreewayNameBg = FreewayNameBg;
    this.FreewayNameTv = FreewayNameTv;
    this.LeftImgCCTV = LeftImgCCTV;
    this.LeftImgCMS = LeftImgCMS;
    this.LeftSpeedImg = LeftSpeedImg;
    this.LeftSpeedTv = LeftSpeedTv;
    this.LeftTvKM = LeftTvKM;
    this.RightImgCCTV = RightImgCCTV;
    this.RightImgCMS = RightImgCMS;
    this.RightSpeedImg = RightSpeedImg;
    this.RightSpeedTv = RightSpeedTv;
    this.RightTvKM = RightTvKM;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.leftSpeedVw = leftSpeedVw;
    this.middleLine = middleLine;
    this.rightSpeedVw = rightSpeedVw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighwayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_ size attributes are not applied, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because with true the inflater returns the parent
    // rather than the layout root, and bind would then search the wrong tree; the parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_highway, parent, false);
    // addView is called on parent, so attachToParent set to true requires a non-null parent, or
    // this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighwayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.FreewayNameBg;
      // ViewBindings.findChildViewById searches the descendants of rootView (not rootView itself)
      // and returns null when none has the id. Its generic result is cast to the declared type
      // here, so a view of another class under this id throws ClassCastException instead of the
      // missing-view error.
      TextView FreewayNameBg = ViewBindings.findChildViewById(rootView, id);
      if (FreewayNameBg == null) {
        break missingId;
      }

      id = R.id.FreewayNameTv;
      CustomTextView FreewayNameTv = ViewBindings.findChildViewById(rootView, id);
      if (FreewayNameTv == null) {
        break missingId;
      }

      id = R.id.LeftImgCCTV;
      ImageView LeftImgCCTV = ViewBindings.findChildViewById(rootView, id);
      if (LeftImgCCTV == null) {
        break missingId;
      }

      id = R.id.LeftImgCMS;
      ImageView LeftImgCMS = ViewBindings.findChildViewById(rootView, id);
      if (LeftImgCMS == null) {
        break missingId;
      }

      id = R.id.LeftSpeedImg;
      ImageView LeftSpeedImg = ViewBindings.findChildViewById(rootView, id);
      if (LeftSpeedImg == null) {
        break missingId;
      }

      id = R.id.LeftSpeedTv;
      CustomTextView LeftSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (LeftSpeedTv == null) {
        break missingId;
      }

      // The id has an underscore (LeftTv_KM) where the field does not; the same holds for
      // RightTv_KM below.
      id = R.id.LeftTv_KM;
      CustomTextView LeftTvKM = ViewBindings.findChildViewById(rootView, id);
      if (LeftTvKM == null) {
        break missingId;
      }

      id = R.id.RightImgCCTV;
      ImageView RightImgCCTV = ViewBindings.findChildViewById(rootView, id);
      if (RightImgCCTV == null) {
        break missingId;
      }

      id = R.id.RightImgCMS;
      ImageView RightImgCMS = ViewBindings.findChildViewById(rootView, id);
      if (RightImgCMS == null) {
        break missingId;
      }

      id = R.id.RightSpeedImg;
      ImageView RightSpeedImg = ViewBindings.findChildViewById(rootView, id);
      if (RightSpeedImg == null) {
        break missingId;
      }

      id = R.id.RightSpeedTv;
      CustomTextView RightSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (RightSpeedTv == null) {
        break missingId;
      }

      id = R.id.RightTv_KM;
      CustomTextView RightTvKM = ViewBindings.findChildViewById(rootView, id);
      if (RightTvKM == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // Ids left_speedVw, middle_line and right_speedVw map to camel-case fields, so the id names
      // must be used as written when editing these lookups.
      id = R.id.left_speedVw;
      ConstraintLayout leftSpeedVw = ViewBindings.findChildViewById(rootView, id);
      if (leftSpeedVw == null) {
        break missingId;
      }

      id = R.id.middle_line;
      Guideline middleLine = ViewBindings.findChildViewById(rootView, id);
      if (middleLine == null) {
        break missingId;
      }

      id = R.id.right_speedVw;
      ConstraintLayout rightSpeedVw = ViewBindings.findChildViewById(rootView, id);
      if (rightSpeedVw == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups pass, and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemHighwayBinding((ConstraintLayout) rootView, FreewayNameBg, FreewayNameTv,
          LeftImgCCTV, LeftImgCMS, LeftSpeedImg, LeftSpeedTv, LeftTvKM, RightImgCCTV, RightImgCMS,
          RightSpeedImg, RightSpeedTv, RightTvKM, guideline1, guideline2, leftSpeedVw, middleLine,
          rightSpeedVw);
    }
    // Example: if only FreewayNameTv is absent, the lookup of FreewayNameBg succeeds and id still
    // holds R.id.FreewayNameTv when the block is left. getResourceName then gives a name of the
    // form package:id/FreewayNameTv.
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the failing one are never looked up, so only the first gap in the fixed order is
    // reported; fixing it may reveal the next one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
