/*
 * Binds the item_off_reminder_bus layout: a ConstraintLayout root holding a LinearLayout with id
 * car_layout and a TextView with id license. Both inflate overloads inflate detached and call
 * bind. bind looks up the two views in that order and builds the instance through the private
 * constructor. If either is missing, it throws a NullPointerException naming the first absent id.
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

public final class ItemOffReminderBusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id car_layout; the field name drops the underscore.
   */
  @NonNull
  public final LinearLayout carLayout;

  @NonNull
  public final TextView license;

  private ItemOffReminderBusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout carLayout, @NonNull TextView license) {
    this.rootView = rootView;
    this.carLayout = carLayout;
    this.license = license;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOffReminderBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOffReminderBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the layout root, not the parent, reaches bind; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_off_reminder_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOffReminderBusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.car_layout;
      // A view found under this id that is not a LinearLayout throws ClassCastException at this
      // assignment.
      LinearLayout carLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLayout == null) {
        break missingId;
      }

      id = R.id.license;
      TextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemOffReminderBusBinding((ConstraintLayout) rootView, carLayout, license);
    }
    // Example: if car_layout is absent, the block is left at once, license is never checked, and
    // the message names car_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
