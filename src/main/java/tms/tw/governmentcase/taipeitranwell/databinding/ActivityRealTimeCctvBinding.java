/*
 * Binds the real-time camera screen, a ConstraintLayout holding an inner ConstraintLayout, a
 * RecyclerView, a WebView, two ImageViews and an included title, to typed fields. inflate builds
 * the tree from activity_real_time_cctv and passes it to bind. bind looks up six ids in order and
 * converts the title through TitleLayout2Binding. It stops at the first missing id and throws with
 * its resource name; otherwise it builds the instance with every field set.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityRealTimeCctvBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cctvJpegViewLayout;

  @NonNull
  public final RecyclerView cctvRecycleView;

  @NonNull
  public final WebView cctvWebView;

  @NonNull
  public final ImageView defaultCameraImage;

  @NonNull
  public final ImageView previewImg;

  /**
   * Typed as TitleLayout2Binding, unlike the TitleLayoutBinding fields in the sibling bindings;
   * the two are distinct types and not interchangeable.
   */
  @NonNull
  public final TitleLayout2Binding title;

  private ActivityRealTimeCctvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cctvJpegViewLayout, @NonNull RecyclerView cctvRecycleView,
      @NonNull WebView cctvWebView, @NonNull ImageView defaultCameraImage,
      @NonNull ImageView previewImg, @NonNull TitleLayout2Binding title) {
    this.rootView = rootView;
    this.cctvJpegViewLayout = cctvJpegViewLayout;
    this.cctvRecycleView = cctvRecycleView;
    this.cctvWebView = cctvWebView;
    this.defaultCameraImage = defaultCameraImage;
    this.previewImg = previewImg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTimeCctvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTimeCctvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_real_time_cctv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTimeCctvBinding bind(@NonNull View rootView) {
    // On the first missing required view, breaks out with its id and throws.
    int id;
    missingId: {
      // cctv_jpeg_view_layout is checked first. If it and later views are all absent, only
      // cctv_jpeg_view_layout appears in the message.
      id = R.id.cctv_jpeg_view_layout;
      ConstraintLayout cctvJpegViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cctvJpegViewLayout == null) {
        break missingId;
      }

      id = R.id.cctv_recycle_view;
      RecyclerView cctvRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (cctvRecycleView == null) {
        break missingId;
      }

      id = R.id.cctv_web_view;
      WebView cctvWebView = ViewBindings.findChildViewById(rootView, id);
      if (cctvWebView == null) {
        break missingId;
      }

      id = R.id.default_camera_image;
      ImageView defaultCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultCameraImage == null) {
        break missingId;
      }

      id = R.id.preview_img;
      ImageView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      // The title is looked up last, so its nested bind runs only after the five direct views have
      // been found.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleLayout2Binding binding_title = TitleLayout2Binding.bind(title);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityRealTimeCctvBinding((ConstraintLayout) rootView, cctvJpegViewLayout,
          cctvRecycleView, cctvWebView, defaultCameraImage, previewImg, binding_title);
    }
    // getResourceName turns the int id into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
