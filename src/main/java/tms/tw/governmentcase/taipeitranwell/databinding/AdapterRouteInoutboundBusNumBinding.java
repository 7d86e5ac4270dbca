/*
 * Binds the adapter_route_inoutbound_bus_num layout: a bus number text, two welfare images, and a
 * congestion row of three person icons. The inflate overloads produce the view tree and pass it to
 * bind. bind casts the root into the bg field and then checks six child ids in order, throwing at
 * the first one it cannot find. The root is therefore reachable both through getRoot and through
 * bg.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AdapterRouteInoutboundBusNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as the private root: bind passes one object for both.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final LinearLayout congestionLayer;

  @NonNull
  public final ImageView congestionMan01;

  @NonNull
  public final ImageView congestionMan02;

  @NonNull
  public final ImageView congestionMan03;

  @NonNull
  public final TextView inoutBoundBusNum;

  @NonNull
  public final ImageView inoutBoundBusWelfareImage;

  @NonNull
  public final ImageView inoutBoundBusWelfareImage01;

  private AdapterRouteInoutboundBusNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull LinearLayout congestionLayer,
      @NonNull ImageView congestionMan01, @NonNull ImageView congestionMan02,
      @NonNull ImageView congestionMan03, @NonNull TextView inoutBoundBusNum,
      @NonNull ImageView inoutBoundBusWelfareImage, @NonNull ImageView inoutBoundBusWelfareImage01) {
    this.rootView = rootView;
    this.bg = bg;
    this.congestionLayer = congestionLayer;
    this.congestionMan01 = congestionMan01;
    this.congestionMan02 = congestionMan02;
    this.congestionMan03 = congestionMan03;
    this.inoutBoundBusNum = inoutBoundBusNum;
    this.inoutBoundBusWelfareImage = inoutBoundBusWelfareImage;
    this.inoutBoundBusWelfareImage01 = inoutBoundBusWelfareImage01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is detached and has no container layout params.
   */
  @NonNull
  public static AdapterRouteInoutboundBusNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater only uses parent for layout params. The view is added by hand when attachToParent
   * is true, which requires parent to be non-null.
   */
  @NonNull
  public static AdapterRouteInoutboundBusNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_route_inoutbound_bus_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other lookups, bg involves no id check. A non-ConstraintLayout root fails with
   * ClassCastException before any id is tested.
   */
  @NonNull
  public static AdapterRouteInoutboundBusNumBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      // The root is taken by cast because the child lookup only searches below the root, and bg is
      // the root view itself.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      // The order is congestionLayer, congestionMan01, congestionMan02, congestionMan03,
      // inout_bound_bus_num, inout_bound_bus_welfare_image, inout_bound_bus_welfare_image_01. If
      // congestionMan02 is missing, id stays R.id.congestionMan02 and that name is reported.
      id = R.id.congestionLayer;
      LinearLayout congestionLayer = ViewBindings.findChildViewById(rootView, id);
      if (congestionLayer == null) {
        break missingId;
      }

      id = R.id.congestionMan01;
      ImageView congestionMan01 = ViewBindings.findChildViewById(rootView, id);
      if (congestionMan01 == null) {
        break missingId;
      }

      id = R.id.congestionMan02;
      ImageView congestionMan02 = ViewBindings.findChildViewById(rootView, id);
      if (congestionMan02 == null) {
        break missingId;
      }

      id = R.id.congestionMan03;
      ImageView congestionMan03 = ViewBindings.findChildViewById(rootView, id);
      if (congestionMan03 == null) {
        break missingId;
      }

      id = R.id.inout_bound_bus_num;
      TextView inoutBoundBusNum = ViewBindings.findChildViewById(rootView, id);
      if (inoutBoundBusNum == null) {
        break missingId;
      }

      id = R.id.inout_bound_bus_welfare_image;
      ImageView inoutBoundBusWelfareImage = ViewBindings.findChildViewById(rootView, id);
      if (inoutBoundBusWelfareImage == null) {
        break missingId;
      }

      id = R.id.inout_bound_bus_welfare_image_01;
      ImageView inoutBoundBusWelfareImage01 = ViewBindings.findChildViewById(rootView, id);
      if (inoutBoundBusWelfareImage01 == null) {
        break missingId;
      }

      // bg is passed as both rootView and bg, so getRoot() and the bg field return the same
      // object.
      return new AdapterRouteInoutboundBusNumBinding(bg, bg, congestionLayer, congestionMan01,
          congestionMan02, congestionMan03, inoutBoundBusNum, inoutBoundBusWelfareImage,
          inoutBoundBusWelfareImage01);
    }
    // id still holds the id of the failed lookup, since every check assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
