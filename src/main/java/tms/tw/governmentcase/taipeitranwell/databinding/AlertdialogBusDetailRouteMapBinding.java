package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * The type Alertdialog bus detail route map binding.
 */
public final class AlertdialogBusDetailRouteMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Alerdialog bus route departure time.
   */
  @NonNull
  public final TextView alerdialogBusRouteDepartureTime;

  /**
   * The Alerdialog bus route png.
   */
  @NonNull
  public final TextView alerdialogBusRoutePng;

  /**
   * The Alerdialog bus route point.
   */
  @NonNull
  public final TextView alerdialogBusRoutePoint;

  /**
   * Only bind calls this, after confirming all three children exist.
   */
  private AlertdialogBusDetailRouteMapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alerdialogBusRouteDepartureTime, @NonNull TextView alerdialogBusRoutePng,
      @NonNull TextView alerdialogBusRoutePoint) {
    this.rootView = rootView;
    this.alerdialogBusRouteDepartureTime = alerdialogBusRouteDepartureTime;
    this.alerdialogBusRoutePng = alerdialogBusRoutePng;
    this.alerdialogBusRoutePoint = alerdialogBusRoutePoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate alertdialog bus detail route map binding.
   *
   * @param inflater the inflater
   * @return the alertdialog bus detail route map binding
   */
  @NonNull
  public static AlertdialogBusDetailRouteMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate alertdialog bus detail route map binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the alertdialog bus detail route map binding
   */
  @NonNull
  public static AlertdialogBusDetailRouteMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching happens below, so bind receives the
    // inflated LinearLayout and not parent.
    View root = inflater.inflate(R.layout.alertdialog_bus_detail_route_map, parent, false);
    // Throws NullPointerException when this is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind alertdialog bus detail route map binding.
   *
   * @param rootView the root view
   * @return the alertdialog bus detail route map binding
   */
  @NonNull
  public static AlertdialogBusDetailRouteMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in the order departure time, png, point. The first missing one is the only id
    // reported, and the rest are not searched.
    missingId: {
      TextView alerdialogBusRouteDepartureTime = ViewBindings.findChildViewById(rootView, R.id.alerdialog_bus_route_departure_time);
      if (alerdialogBusRouteDepartureTime == null) {
        id = R.id.alerdialog_bus_route_departure_time;
        break missingId;
      }

      // Bound as a TextView; a view of another type under this id fails with ClassCastException.
      TextView alerdialogBusRoutePng = ViewBindings.findChildViewById(rootView, R.id.alerdialog_bus_route_png);
      if (alerdialogBusRoutePng == null) {
        id = R.id.alerdialog_bus_route_png;
        break missingId;
      }

      TextView alerdialogBusRoutePoint = ViewBindings.findChildViewById(rootView, R.id.alerdialog_bus_route_point);
      if (alerdialogBusRoutePoint == null) {
        id = R.id.alerdialog_bus_route_point;
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed.
      return new AlertdialogBusDetailRouteMapBinding((LinearLayout) rootView,
          alerdialogBusRouteDepartureTime, alerdialogBusRoutePng, alerdialogBusRoutePoint);
    }

    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the @NonNull contract; callers never get a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
