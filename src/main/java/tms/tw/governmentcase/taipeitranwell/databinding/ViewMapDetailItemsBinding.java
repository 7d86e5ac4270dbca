/*
 * Holds the view_map_detail_items layout: a title section and five rows under a ConstraintLayout
 * root. Each part is wrapped in a nested binding rather than a plain view. bind finds each part's
 * root by ID, then hands it to ViewMapDetailItemBinding.bind or
 * ViewMapDetailTableTitleBinding.bind, which resolve that part's own children. Those nested binds
 * throw the same kind of NullPointerException, so a failure may name either an outer part ID or a
 * child ID inside a part.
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

public final class ViewMapDetailItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The bus, mrt, train, transfer and ubike rows all share ViewMapDetailItemBinding, so each gives
   * its own check, icon and text.
   */
  @NonNull
  public final ViewMapDetailItemBinding mapDetailBus;

  @NonNull
  public final ViewMapDetailItemBinding mapDetailMrt;

  /**
   * The title uses a different binding type from the five rows.
   */
  @NonNull
  public final ViewMapDetailTableTitleBinding mapDetailTitle;

  @NonNull
  public final ViewMapDetailItemBinding mapDetailTrain;

  @NonNull
  public final ViewMapDetailItemBinding mapDetailTransfer;

  @NonNull
  public final ViewMapDetailItemBinding mapDetailUbike;

  private ViewMapDetailItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewMapDetailItemBinding mapDetailBus,
      @NonNull ViewMapDetailItemBinding mapDetailMrt,
      @NonNull ViewMapDetailTableTitleBinding mapDetailTitle,
      @NonNull ViewMapDetailItemBinding mapDetailTrain,
      @NonNull ViewMapDetailItemBinding mapDetailTransfer,
      @NonNull ViewMapDetailItemBinding mapDetailUbike) {
    this.rootView = rootView;
    this.mapDetailBus = mapDetailBus;
    this.mapDetailMrt = mapDetailMrt;
    this.mapDetailTitle = mapDetailTitle;
    this.mapDetailTrain = mapDetailTrain;
    this.mapDetailTransfer = mapDetailTransfer;
    this.mapDetailUbike = mapDetailUbike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapDetailItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapDetailItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout root; addView below runs only when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_map_detail_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapDetailItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Parts are checked in the order bus, mrt, title, train, transfer, ubike. Any part after the
    // first missing one is never looked at.
    missingId: {
      id = R.id.map_detail_bus;
      View mapDetailBus = ViewBindings.findChildViewById(rootView, id);
      if (mapDetailBus == null) {
        break missingId;
      }
      // Only runs once the row root exists. If that row lacks its icon,
      // ViewMapDetailItemBinding.bind throws naming R.id.icon, not R.id.map_detail_bus.
      ViewMapDetailItemBinding binding_mapDetailBus = ViewMapDetailItemBinding.bind(mapDetailBus);

      id = R.id.map_detail_mrt;
      View mapDetailMrt = ViewBindings.findChildViewById(rootView, id);
      if (mapDetailMrt == null) {
        break missingId;
      }
      ViewMapDetailItemBinding binding_mapDetailMrt = ViewMapDetailItemBinding.bind(mapDetailMrt);

      id = R.id.map_detail_title;
      View mapDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapDetailTitle == null) {
        break missingId;
      }
      // The title goes through ViewMapDetailTableTitleBinding.bind, which needs right_img, text
      // and view inside the title section.
      ViewMapDetailTableTitleBinding binding_mapDetailTitle = ViewMapDetailTableTitleBinding.bind(mapDetailTitle);

      id = R.id.map_detail_train;
      View mapDetailTrain = ViewBindings.findChildViewById(rootView, id);
      if (mapDetailTrain == null) {
        break missingId;
      }
      ViewMapDetailItemBinding binding_mapDetailTrain = ViewMapDetailItemBinding.bind(mapDetailTrain);

      id = R.id.map_detail_transfer;
      View mapDetailTransfer = ViewBindings.findChildViewById(rootView, id);
      if (mapDetailTransfer == null) {
        break missingId;
      }
      ViewMapDetailItemBinding binding_mapDetailTransfer = ViewMapDetailItemBinding.bind(mapDetailTransfer);

      id = R.id.map_detail_ubike;
      View mapDetailUbike = ViewBindings.findChildViewById(rootView, id);
      if (mapDetailUbike == null) {
        break missingId;
      }
      // ubike is checked last, so its absence is reported only when every other part is complete.
      ViewMapDetailItemBinding binding_mapDetailUbike = ViewMapDetailItemBinding.bind(mapDetailUbike);

      // The cast requires a ConstraintLayout root; another type throws ClassCastException.
      return new ViewMapDetailItemsBinding((ConstraintLayout) rootView, binding_mapDetailBus,
          binding_mapDetailMrt, binding_mapDetailTitle, binding_mapDetailTrain,
          binding_mapDetailTransfer, binding_mapDetailUbike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
