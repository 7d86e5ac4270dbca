/*
 * Binds the camera screen's other layout, a ConstraintLayout with three ImageViews, a WebView and
 * a TextView title and no included layouts. Unlike ActivityRealTimeCctvBinding, the jpeg view
 * layout is not looked up by id but taken from the root itself. As a result bind checks five ids
 * instead of six, and getRoot and cctvJpegViewLayout return the same object. A missing id still
 * ends in a NullPointerException naming it.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityRealTimeCctvLandBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object later stored in cctvJpegViewLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addFavBtn;

  @NonNull
  public final ImageView cctvBackImage;

  /**
   * Because this is the root, padding, visibility or children changed through it affect the whole
   * screen.
   */
  @NonNull
  public final ConstraintLayout cctvJpegViewLayout;

  @NonNull
  public final WebView cctvWebView;

  @NonNull
  public final ImageView previewImg;

  /**
   * A plain TextView is used here, where the other camera binding has an included title binding.
   */
  @NonNull
  public final TextView titleView;

  private ActivityRealTimeCctvLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addFavBtn, @NonNull ImageView cctvBackImage,
      @NonNull ConstraintLayout cctvJpegViewLayout, @NonNull WebView cctvWebView,
      @NonNull ImageView previewImg, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.addFavBtn = addFavBtn;
    this.cctvBackImage = cctvBackImage;
    this.cctvJpegViewLayout = cctvJpegViewLayout;
    this.cctvWebView = cctvWebView;
    this.previewImg = previewImg;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTimeCctvLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTimeCctvLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_real_time_cctv_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTimeCctvLandBinding bind(@NonNull View rootView) {
    // On the first missing required view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.add_fav_btn;
      ImageView addFavBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFavBtn == null) {
        break missingId;
      }

      id = R.id.cctv_back_image;
      ImageView cctvBackImage = ViewBindings.findChildViewById(rootView, id);
      if (cctvBackImage == null) {
        break missingId;
      }

      // In this layout the root view itself is the jpeg view layout.
      ConstraintLayout cctvJpegViewLayout = (ConstraintLayout) rootView;

      // The root cast just above runs before this lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException before any of the remaining ids are checked.
      id = R.id.cctv_web_view;
      WebView cctvWebView = ViewBindings.findChildViewById(rootView, id);
      if (cctvWebView == null) {
        break missingId;
      }

      id = R.id.preview_img;
      ImageView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast a second time here, and this same object fills both rootView and
      // cctvJpegViewLayout.
      return new ActivityRealTimeCctvLandBinding((ConstraintLayout) rootView, addFavBtn,
          cctvBackImage, cctvJpegViewLayout, cctvWebView, previewImg, titleView);
    }
    // id can never refer to the jpeg view layout, because that field has no lookup that could
    // fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
