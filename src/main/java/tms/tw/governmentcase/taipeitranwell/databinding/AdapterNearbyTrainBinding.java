/*
 * Binds the adapter_nearby_train layout: a title, a distance and an image, three image buttons,
 * and an inner topView container. The inflate overloads create the tree and call bind. bind checks
 * seven child ids in alphabetical field order and throws at the first missing one, so callers
 * receive either a complete binding or an exception. The root ConstraintLayout is reachable only
 * through getRoot. topView is a separate child found by id, not the root.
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

public final class AdapterNearbyTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calBt;

  @NonNull
  public final ImageView compassBt;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView naviBt;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topView;

  private AdapterNearbyTrainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView calBt,
      @NonNull ImageView compassBt, @NonNull TextView distance, @NonNull ImageView img,
      @NonNull ImageView naviBt, @NonNull TextView title, @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.calBt = calBt;
    this.compassBt = compassBt;
    this.distance = distance;
    this.img = img;
    this.naviBt = naviBt;
    this.title = title;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the view is detached and has no container layout params.
   */
  @NonNull
  public static AdapterNearbyTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. When attachToParent is true, the view is added to
   * parent afterwards, which needs a non-null parent.
   */
  @NonNull
  public static AdapterNearbyTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_nearby_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is calBt, compassBt, distance, img, naviBt, title, topView. With both naviBt
   * and title missing, the loop of checks stops at naviBt, so only that id is reported.
   */
  @NonNull
  public static AdapterNearbyTrainBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.calBt;
      ImageView calBt = ViewBindings.findChildViewById(rootView, id);
      if (calBt == null) {
        break missingId;
      }

      id = R.id.compassBt;
      ImageView compassBt = ViewBindings.findChildViewById(rootView, id);
      if (compassBt == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.naviBt;
      ImageView naviBt = ViewBindings.findChildViewById(rootView, id);
      if (naviBt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // topView is looked up among the root's children like any other view, so a layout whose
      // topView is the root itself would fail this check.
      id = R.id.topView;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new AdapterNearbyTrainBinding((ConstraintLayout) rootView, calBt, compassBt, distance,
          img, naviBt, title, topView);
    }
    // Only reachable by a break, with id set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
