/*
 * Binds title_layout, a ConstraintLayout title bar with a left and a right FrameLayout, a TextView
 * inside each side's set of fields, a right ImageView, a title ImageView and a CustomTextView
 * title. Both inflate methods pass the new tree to bind. bind resolves all seven children by id in
 * field order. Only if every one is found does it call the private constructor, so all public
 * fields are non-null. The first missing id ends binding with a NullPointerException naming it.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * leftLayout and leftTv are looked up separately by id; bind does not check whether the TextView
   * sits inside this FrameLayout.
   */
  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final ImageView titleLeftImg;

  @NonNull
  public final CustomTextView titleView;

  /**
   * Several arguments share a type: two FrameLayouts, two TextViews and two ImageViews. Their
   * order must match the fields, because a swap would compile and silently cross the left and
   * right sides.
   */
  private TitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout leftLayout, @NonNull TextView leftTv, @NonNull ImageView rightImg,
      @NonNull FrameLayout rightLayout, @NonNull TextView rightTv,
      @NonNull ImageView titleLeftImg, @NonNull CustomTextView titleView) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.leftTv = leftTv;
    this.rightImg = rightImg;
    this.rightLayout = rightLayout;
    this.rightTv = rightTv;
    this.titleLeftImg = titleLeftImg;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the ConstraintLayout
    // root, which bind casts.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out and is reported by its resource id.
    int id;
    // Children are checked in the order left_layout, left_tv, right_img, right_layout, right_tv,
    // title_left_img, title_view, so the earliest missing one in that order is reported.
    missingId: {
      id = R.id.left_layout;
      FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.right_layout;
      FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.title_left_img;
      ImageView titleLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImg == null) {
        break missingId;
      }

      id = R.id.title_view;
      // A title_view element that is not a CustomTextView throws ClassCastException here rather
      // than the missing-view error.
      CustomTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws after all seven lookups
      // have succeeded.
      return new TitleLayoutBinding((ConstraintLayout) rootView, leftLayout, leftTv, rightImg,
          rightLayout, rightTv, titleLeftImg, titleView);
    }
    // Reached only through a break, e.g. with id set to right_tv when the first four children
    // exist but right_tv does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
