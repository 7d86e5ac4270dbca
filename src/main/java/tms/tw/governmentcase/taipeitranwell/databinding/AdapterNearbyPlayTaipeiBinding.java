/*
 * Binds the adapter_nearby_play_taipei layout: a ConstraintLayout root holding content text, an
 * image and a time text. The inflate overloads build the tree and pass it to bind. bind resolves
 * content, img and time in that order and stops at the first missing one, throwing an exception
 * that names it. A successful bind always returns all three views non-null.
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

public final class AdapterNearbyPlayTaipeiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView time;

  private AdapterNearbyPlayTaipeiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull ImageView img, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.img = img;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result has no container layout params and is not attached.
   */
  @NonNull
  public static AdapterNearbyPlayTaipeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params, with attachment turned off. The
   * addView call then attaches the view when asked, which requires parent to be non-null.
   */
  @NonNull
  public static AdapterNearbyPlayTaipeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_nearby_play_taipei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If img is missing, the break leaves id equal to R.id.img, and that name goes into the
   * exception. The cast of rootView in the return also requires the root to be a ConstraintLayout.
   */
  @NonNull
  public static AdapterNearbyPlayTaipeiBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new AdapterNearbyPlayTaipeiBinding((ConstraintLayout) rootView, content, img, time);
    }
    // Converts the failed numeric id to its resource name so the message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
