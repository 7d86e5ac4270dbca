/*
 * Binds a speed hint panel: a LinearLayout root with a cancel image, four hint rows and a
 * RelativeLayout. Each hint row is wrapped in ViewSpeedHintBinding, so bind resolves a row's img
 * and txVw right after it finds that row. Lookups run cancel, hint1 to hint4, then
 * map_detail_view. The first gap, whether it is a top-level ID or one inside a hint row, ends bind
 * with a NullPointerException that names it.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewRoadSpeedHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * hint1 through hint4 share one row binding type, so each exposes the img and txVw of its own
   * row.
   */
  @NonNull
  public final ViewSpeedHintBinding hint1;

  @NonNull
  public final ViewSpeedHintBinding hint2;

  @NonNull
  public final ViewSpeedHintBinding hint3;

  @NonNull
  public final ViewSpeedHintBinding hint4;

  /**
   * mapDetailView is kept as a raw RelativeLayout rather than a nested binding and is looked up
   * last.
   */
  @NonNull
  public final RelativeLayout mapDetailView;

  private ViewRoadSpeedHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull ViewSpeedHintBinding hint1, @NonNull ViewSpeedHintBinding hint2,
      @NonNull ViewSpeedHintBinding hint3, @NonNull ViewSpeedHintBinding hint4,
      @NonNull RelativeLayout mapDetailView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.hint3 = hint3;
    this.hint4 = hint4;
    this.mapDetailView = mapDetailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoadSpeedHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoadSpeedHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_road_speed_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoadSpeedHintBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.hint1;
      // Typed as View because only the nested binding built below keeps it.
      View hint1 = ViewBindings.findChildViewById(rootView, id);
      if (hint1 == null) {
        break missingId;
      }
      // If hint1 lacks its txVw, ViewSpeedHintBinding.bind throws here and names txVw, and hint2
      // to hint4 and map_detail_view are never checked.
      ViewSpeedHintBinding binding_hint1 = ViewSpeedHintBinding.bind(hint1);

      id = R.id.hint2;
      View hint2 = ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }
      ViewSpeedHintBinding binding_hint2 = ViewSpeedHintBinding.bind(hint2);

      id = R.id.hint3;
      View hint3 = ViewBindings.findChildViewById(rootView, id);
      if (hint3 == null) {
        break missingId;
      }
      ViewSpeedHintBinding binding_hint3 = ViewSpeedHintBinding.bind(hint3);

      id = R.id.hint4;
      View hint4 = ViewBindings.findChildViewById(rootView, id);
      if (hint4 == null) {
        break missingId;
      }
      ViewSpeedHintBinding binding_hint4 = ViewSpeedHintBinding.bind(hint4);

      // A layout missing only map_detail_view still binds cancel and all four rows first, then
      // throws and names map_detail_view; the nested bindings built so far are dropped.
      id = R.id.map_detail_view;
      RelativeLayout mapDetailView = ViewBindings.findChildViewById(rootView, id);
      if (mapDetailView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires a LinearLayout root.
      return new ViewRoadSpeedHintBinding((LinearLayout) rootView, cancel, binding_hint1,
          binding_hint2, binding_hint3, binding_hint4, mapDetailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
