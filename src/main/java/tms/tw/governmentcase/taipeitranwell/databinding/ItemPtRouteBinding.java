/*
 * Binds the item_pt_route layout, a ConstraintLayout root holding a Barrier and a TextView with id
 * tvC1. The inflate overloads produce the detached root and call bind. bind looks up the barrier
 * first, then tvC1, and builds the instance only if both exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ItemPtRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier used for positioning; bind still requires it, so removing it from
   * the layout makes binding fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView tvC1;

  private ItemPtRouteBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView tvC1) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.tvC1 = tvC1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPtRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPtRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind sees the layout root; attaching afterwards through addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_pt_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPtRouteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.tvC1;
      // R.id.tvC1 is the same id the train timetable binding uses, but the search is limited to
      // this rootView's subtree, so each binding finds its own view.
      TextView tvC1 = ViewBindings.findChildViewById(rootView, id);
      if (tvC1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPtRouteBinding((ConstraintLayout) rootView, barrier, tvC1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
