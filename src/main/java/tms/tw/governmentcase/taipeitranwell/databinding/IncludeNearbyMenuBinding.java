/*
 * Holds references to the nearby menu layout, a ConstraintLayout whose six identified parts are
 * all included layouts: five ViewMapDetailItemBinding items and one IncludeNearbyMenuTitleBinding
 * header. The inflate overloads and bind share one path that ends in bind. It finds each included
 * view by id and binds it at once with that type's own bind. An absent id checked here ends
 * construction with a NullPointerException, so no instance is built with a partial set of items.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
public final class IncludeNearbyMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five item fields share one binding type, but each wraps a different included view, so
   * updating one item never touches another's views.
   */
  @NonNull
  public final ViewMapDetailItemBinding nearbyItemBike;

  @NonNull
  public final ViewMapDetailItemBinding nearbyItemBus;

  @NonNull
  public final ViewMapDetailItemBinding nearbyItemMrt;

  @NonNull
  public final ViewMapDetailItemBinding nearbyItemTrain;

  @NonNull
  public final ViewMapDetailItemBinding nearbyItemTransferStation;

  @NonNull
  public final IncludeNearbyMenuTitleBinding nearbyMenuTitle;

  private IncludeNearbyMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewMapDetailItemBinding nearbyItemBike,
      @NonNull ViewMapDetailItemBinding nearbyItemBus,
      @NonNull ViewMapDetailItemBinding nearbyItemMrt,
      @NonNull ViewMapDetailItemBinding nearbyItemTrain,
      @NonNull ViewMapDetailItemBinding nearbyItemTransferStation,
      @NonNull IncludeNearbyMenuTitleBinding nearbyMenuTitle) {
    this.rootView = rootView;
    this.nearbyItemBike = nearbyItemBike;
    this.nearbyItemBus = nearbyItemBus;
    this.nearbyItemMrt = nearbyItemMrt;
    this.nearbyItemTrain = nearbyItemTrain;
    this.nearbyItemTransferStation = nearbyItemTransferStation;
    this.nearbyMenuTitle = nearbyMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNearbyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the view stays detached, and its root layout_ attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNearbyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root as the inflated menu rather than the
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_nearby_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNearbyMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the message after the block names the first view
    // found missing, in lookup order.
    int id;
    missingId: {
      id = R.id.nearby_item_bike;
      View nearbyItemBike = ViewBindings.findChildViewById(rootView, id);
      if (nearbyItemBike == null) {
        break missingId;
      }
      // Each include is bound as soon as it is found, so anything that call throws propagates
      // unchanged, before the remaining ids here are checked.
      ViewMapDetailItemBinding binding_nearbyItemBike = ViewMapDetailItemBinding.bind(nearbyItemBike);

      id = R.id.nearby_item_bus;
      View nearbyItemBus = ViewBindings.findChildViewById(rootView, id);
      if (nearbyItemBus == null) {
        break missingId;
      }
      ViewMapDetailItemBinding binding_nearbyItemBus = ViewMapDetailItemBinding.bind(nearbyItemBus);

      id = R.id.nearby_item_mrt;
      View nearbyItemMrt = ViewBindings.findChildViewById(rootView, id);
      if (nearbyItemMrt == null) {
        break missingId;
      }
      ViewMapDetailItemBinding binding_nearbyItemMrt = ViewMapDetailItemBinding.bind(nearbyItemMrt);

      id = R.id.nearby_item_train;
      View nearbyItemTrain = ViewBindings.findChildViewById(rootView, id);
      if (nearbyItemTrain == null) {
        break missingId;
      }
      ViewMapDetailItemBinding binding_nearbyItemTrain = ViewMapDetailItemBinding.bind(nearbyItemTrain);

      id = R.id.nearby_item_transfer_station;
      View nearbyItemTransferStation = ViewBindings.findChildViewById(rootView, id);
      if (nearbyItemTransferStation == null) {
        break missingId;
      }
      ViewMapDetailItemBinding binding_nearbyItemTransferStation = ViewMapDetailItemBinding.bind(nearbyItemTransferStation);

      id = R.id.nearby_menu_title;
      View nearbyMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMenuTitle == null) {
        break missingId;
      }
      // IncludeNearbyMenuTitleBinding.bind casts this view to LinearLayout and requires menu_close
      // and menu_title inside it, so the header include must have that shape.
      IncludeNearbyMenuTitleBinding binding_nearbyMenuTitle = IncludeNearbyMenuTitleBinding.bind(nearbyMenuTitle);

      // The cast requires the bound view to be a ConstraintLayout; otherwise ClassCastException is
      // thrown here.
      return new IncludeNearbyMenuBinding((ConstraintLayout) rootView, binding_nearbyItemBike,
          binding_nearbyItemBus, binding_nearbyItemMrt, binding_nearbyItemTrain,
          binding_nearbyItemTransferStation, binding_nearbyMenuTitle);
    }
    // Only reached by a break, with id still holding the absent view's id; getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
