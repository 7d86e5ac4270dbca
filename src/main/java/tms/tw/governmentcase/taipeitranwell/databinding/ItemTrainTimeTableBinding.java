/*
 * Binds the item_train_time_table layout, a ConstraintLayout root with a LinearLayout
 * (linearLayout5) and four TextViews, tvC1 to tvC4. The inflate overloads build the detached root
 * and delegate to bind. bind checks the five ids in a fixed order and passes them with the root to
 * the private constructor. The first missing id stops binding with a NullPointerException that
 * names it.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ItemTrainTimeTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root; it is not the root itself, which stays reachable only through
   * getRoot.
   */
  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView tvC1;

  @NonNull
  public final TextView tvC2;

  @NonNull
  public final TextView tvC3;

  @NonNull
  public final TextView tvC4;

  private ItemTrainTimeTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout5, @NonNull TextView tvC1, @NonNull TextView tvC2,
      @NonNull TextView tvC3, @NonNull TextView tvC4) {
    this.rootView = rootView;
    this.linearLayout5 = linearLayout5;
    this.tvC1 = tvC1;
    this.tvC2 = tvC2;
    this.tvC3 = tvC3;
    this.tvC4 = tvC4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the layout root is what bind receives; attachToParent set to true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_train_time_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainTimeTableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.tvC1;
      // The four TextView lookups run in numeric order, and a view under one of these ids that is
      // not a TextView throws ClassCastException at its assignment.
      TextView tvC1 = ViewBindings.findChildViewById(rootView, id);
      if (tvC1 == null) {
        break missingId;
      }

      id = R.id.tvC2;
      TextView tvC2 = ViewBindings.findChildViewById(rootView, id);
      if (tvC2 == null) {
        break missingId;
      }

      id = R.id.tvC3;
      TextView tvC3 = ViewBindings.findChildViewById(rootView, id);
      if (tvC3 == null) {
        break missingId;
      }

      id = R.id.tvC4;
      TextView tvC4 = ViewBindings.findChildViewById(rootView, id);
      if (tvC4 == null) {
        break missingId;
      }

      // Reached only when all five views exist; the cast requires a ConstraintLayout root.
      return new ItemTrainTimeTableBinding((ConstraintLayout) rootView, linearLayout5, tvC1, tvC2,
          tvC3, tvC4);
    }
    // Example: if tvC3 is absent, linearLayout5, tvC1 and tvC2 are found, tvC4 is never checked,
    // and the message names tvC3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
