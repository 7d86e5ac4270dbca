/*
 * Binds the marker_route_seq_stop layout: a FrameLayout root holding the TextView centerTv and the
 * ImageView image. Both inflate methods hand the created tree to bind. bind looks up the two
 * children by id in that order and builds the object only when both exist. A missing child ends in
 * a NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class MarkerRouteSeqStopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView centerTv;

  @NonNull
  public final ImageView image;

  private MarkerRouteSeqStopBinding(@NonNull FrameLayout rootView, @NonNull TextView centerTv,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.centerTv = centerTv;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerRouteSeqStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerRouteSeqStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment, if requested, happens through addView
    // below, so bind still receives the inflated FrameLayout.
    View root = inflater.inflate(R.layout.marker_route_seq_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerRouteSeqStopBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out and is reported by its resource id.
    int id;
    // centerTv is checked before image, so if both are missing the error names centerTv.
    missingId: {
      id = R.id.centerTv;
      TextView centerTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTv == null) {
        break missingId;
      }

      id = R.id.image;
      // An element with this id that is not an ImageView throws ClassCastException on assignment,
      // not the missing-view error.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new MarkerRouteSeqStopBinding((FrameLayout) rootView, centerTv, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
