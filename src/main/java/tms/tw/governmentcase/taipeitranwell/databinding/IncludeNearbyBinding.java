/*
 * Holds direct references to the parts of the nearby layout, whose root is a RelativeLayout,
 * including two nested IncludeNearbyTitleBinding objects for its included title sections. Both
 * inflate overloads end in bind, which finds each part by id once so later code reads fields
 * instead of searching the view tree. A missing part ends binding with a NullPointerException
 * naming its id, so a built instance has every field set.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * <p>This class contains:
 * <ul>
 *   <li>all the Views that have an ID or are included in another layout binding
 *   <li>a <code>inflate</code> and <code>bind</code> static methods to get the binding object
 * </ul>
 */
public final class IncludeNearbyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout nearbyBike;

  @NonNull
  public final RecyclerView nearbyBusList;

  @NonNull
  public final LinearLayout nearbyInfo;

  @NonNull
  public final LinearLayout nearbyInfoBus;

  @NonNull
  public final Button nearbyNavigation;

  /**
   * This and nearbyTitleSec are separate bindings of the same type, each bound from its own
   * included view, so each exposes its own close image and title.
   */
  @NonNull
  public final IncludeNearbyTitleBinding nearbyTitleBusSec;

  @NonNull
  public final IncludeNearbyTitleBinding nearbyTitleSec;

  private IncludeNearbyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout nearbyBike,
      @NonNull RecyclerView nearbyBusList, @NonNull LinearLayout nearbyInfo,
      @NonNull LinearLayout nearbyInfoBus, @NonNull Button nearbyNavigation,
      @NonNull IncludeNearbyTitleBinding nearbyTitleBusSec,
      @NonNull IncludeNearbyTitleBinding nearbyTitleSec) {
    this.rootView = rootView;
    this.nearbyBike = nearbyBike;
    this.nearbyBusList = nearbyBusList;
    this.nearbyInfo = nearbyInfo;
    this.nearbyInfoBus = nearbyInfoBus;
    this.nearbyNavigation = nearbyNavigation;
    this.nearbyTitleBusSec = nearbyTitleBusSec;
    this.nearbyTitleSec = nearbyTitleSec;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have nothing to be resolved against, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the inflated view rather than the
    // parent, so it can go to bind. Attaching is done by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNearbyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so a null result breaks out with id still naming the
    // absent view. Only the first missing id in this order is reported.
    int id;
    missingId: {
      id = R.id.nearby_bike;
      LinearLayout nearbyBike = ViewBindings.findChildViewById(rootView, id);
      if (nearbyBike == null) {
        break missingId;
      }

      id = R.id.nearby_bus_list;
      RecyclerView nearbyBusList = ViewBindings.findChildViewById(rootView, id);
      if (nearbyBusList == null) {
        break missingId;
      }

      id = R.id.nearby_info;
      LinearLayout nearbyInfo = ViewBindings.findChildViewById(rootView, id);
      if (nearbyInfo == null) {
        break missingId;
      }

      id = R.id.nearby_info_bus;
      LinearLayout nearbyInfoBus = ViewBindings.findChildViewById(rootView, id);
      if (nearbyInfoBus == null) {
        break missingId;
      }

      id = R.id.nearby_navigation;
      Button nearbyNavigation = ViewBindings.findChildViewById(rootView, id);
      if (nearbyNavigation == null) {
        break missingId;
      }

      id = R.id.nearby_title_bus_sec;
      View nearbyTitleBusSec = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTitleBusSec == null) {
        break missingId;
      }
      // Binding the include right away means a part missing inside it throws from
      // IncludeNearbyTitleBinding.bind with the inner id, before nearby_title_sec is checked.
      IncludeNearbyTitleBinding binding_nearbyTitleBusSec = IncludeNearbyTitleBinding.bind(nearbyTitleBusSec);

      id = R.id.nearby_title_sec;
      View nearbyTitleSec = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTitleSec == null) {
        break missingId;
      }
      IncludeNearbyTitleBinding binding_nearbyTitleSec = IncludeNearbyTitleBinding.bind(nearbyTitleSec);

      // The cast throws ClassCastException if the bound view is not a RelativeLayout, even after
      // every lookup passed.
      return new IncludeNearbyBinding((RelativeLayout) rootView, nearbyBike, nearbyBusList,
          nearbyInfo, nearbyInfoBus, nearbyNavigation, binding_nearbyTitleBusSec,
          binding_nearbyTitleSec);
    }
    // Reached only by a break; getResourceName turns the numeric id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
