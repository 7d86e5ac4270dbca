/*
 * Binds other_traffic_info_item, a ConstraintLayout row with one Guideline, two ImageViews and
 * three TextViews, all required. Every inflation goes through bind, which resolves the six
 * children in field order. It stops at the first absent id with a NullPointerException naming that
 * id. Only when all six resolve is the private constructor called, so each public field is
 * non-null.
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

public final class OtherTrafficInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held even though a Guideline draws nothing, because bind requires it to be present like any
   * other child.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView txtView;

  @NonNull
  public final TextView txtView1;

  @NonNull
  public final TextView txtView2;

  /**
   * The argument order matches the field order. Swapping two arguments of the same type, such as
   * img1 and img2 or txtView1 and txtView2, would still compile but would bind the wrong views.
   */
  private OtherTrafficInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline5, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull TextView txtView, @NonNull TextView txtView1, @NonNull TextView txtView2) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.img1 = img1;
    this.img2 = img2;
    this.txtView = txtView;
    this.txtView1 = txtView1;
    this.txtView2 = txtView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherTrafficInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherTrafficInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the row itself, which
    // bind later casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.other_traffic_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherTrafficInfoItemBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out and is reported by its resource id.
    int id;
    missingId: {
      id = R.id.guideline5;
      // A view under this id that is not a Guideline throws ClassCastException here instead of
      // taking the missing-id path.
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.txtView;
      TextView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      id = R.id.txtView1;
      TextView txtView1 = ViewBindings.findChildViewById(rootView, id);
      if (txtView1 == null) {
        break missingId;
      }

      id = R.id.txtView2;
      TextView txtView2 = ViewBindings.findChildViewById(rootView, id);
      if (txtView2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new OtherTrafficInfoItemBinding((ConstraintLayout) rootView, guideline5, img1, img2,
          txtView, txtView1, txtView2);
    }
    // Reached only through a break, with id naming the first missing child, e.g. the img2 id when
    // img1 exists but img2 does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
