/*
 * Binds a ConstraintLayout root, a CustomTextView and an ImageView for one list item. The root is
 * stored twice, as rootView and as cctvListItemView, which bind sets to the root view itself by
 * cast. bind then looks up the two children by id and throws a NullPointerException naming the
 * first one absent.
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

public final class AdapterCctvListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout cctvListItemView;

  @NonNull
  public final CustomTextView cctvName;

  @NonNull
  public final ImageView rightImg;

  private AdapterCctvListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cctvListItemView, @NonNull CustomTextView cctvName,
      @NonNull ImageView rightImg) {
    this.rootView = rootView;
    this.cctvListItemView = cctvListItemView;
    this.cctvName = cctvName;
    this.rightImg = rightImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCctvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCctvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_cctv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCctvListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so this field can never trigger the absent-view
      // path. A root that is not a ConstraintLayout throws ClassCastException here, before any
      // lookup.
      ConstraintLayout cctvListItemView = (ConstraintLayout) rootView;

      id = R.id.cctv_name;
      CustomTextView cctvName = ViewBindings.findChildViewById(rootView, id);
      if (cctvName == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      return new AdapterCctvListBinding((ConstraintLayout) rootView, cctvListItemView, cctvName,
          rightImg);
    }
    // At this point id can only be cctv_name or right_img, since the cast above assigns no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
