/*
 * Binds the simplest settings row: a ConstraintLayout whose only required child is a
 * CustomTextView with id desc. ActivitySettingsBinding uses it for its home, language and text
 * size sections, and it can also be inflated alone from activity_settings_item_3.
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
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ActivitySettingsItem3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only child the row exposes; any other views inside the layout are reached through
   * getRoot.
   */
  @NonNull
  public final CustomTextView desc;

  private ActivitySettingsItem3Binding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView desc) {
    this.rootView = rootView;
    this.desc = desc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsItem3Binding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the throw is a missing desc.
    missingId: {
      id = R.id.desc;
      CustomTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a row of any other layout type fails with a
      // ClassCastException.
      return new ActivitySettingsItem3Binding((ConstraintLayout) rootView, desc);
    }
    // The message uses the resource's full name, for example package:id/desc, so the failing row
    // type must be inferred from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
