/*
 * Binds the settings row that combines a description, a divider, an on/off SwitchCompat and an
 * embedded RecyclerView with a separate click-target view. ActivitySettingsBinding uses it only
 * for its msgSetting section. bind looks up the five children in a fixed order and stops at the
 * first absent one. A NullPointerException then names that id, so no half-filled instance is ever
 * returned.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ActivitySettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView desc;

  @NonNull
  public final View divider;

  /**
   * recyclerClickView is a separate plain View from recyclerView. The list and the view meant to
   * receive clicks are kept as distinct objects.
   */
  @NonNull
  public final View recyclerClickView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat switchBtn;

  /**
   * Private, so the five child references always come from a successful bind.
   */
  private ActivitySettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView desc, @NonNull View divider, @NonNull View recyclerClickView,
      @NonNull RecyclerView recyclerView, @NonNull SwitchCompat switchBtn) {
    this.rootView = rootView;
    this.desc = desc;
    this.divider = divider;
    this.recyclerClickView = recyclerClickView;
    this.recyclerView = recyclerView;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order desc, divider, recycler_click_view, recycler_view, switch_btn,
    // and the exception reports the first missing one in that order.
    missingId: {
      id = R.id.desc;
      CustomTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_click_view;
      View recyclerClickView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerClickView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById's result is assigned directly to the declared type, so a view with this
      // id that is not a RecyclerView fails with a ClassCastException rather than the missing-view
      // exception.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivitySettingsItemBinding((ConstraintLayout) rootView, desc, divider,
          recyclerClickView, recyclerView, switchBtn);
    }
    // Example: if the row has desc and divider but no recycler_click_view, id equals
    // R.id.recycler_click_view and the message names it. recycler_view and switch_btn are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
