/*
 * Binds one settings row laid out as a ConstraintLayout holding a CustomTextView description, a
 * divider and a trailing icon. An instance can be inflated from activity_settings_item_2 or built
 * over a view already in place, which is how ActivitySettingsBinding uses it for six of its
 * sections. bind checks the three children in order and throws on the first one that is absent.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ActivitySettingsItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView desc;

  /**
   * divider is typed as a plain View because only its presence and generic View behaviour are
   * exposed.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView nextIcon;

  private ActivitySettingsItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView desc, @NonNull View divider, @NonNull ImageView nextIcon) {
    this.rootView = rootView;
    this.desc = desc;
    this.divider = divider;
    this.nextIcon = nextIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the row is inflated unattached so that bind receives the row's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_settings_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsItem2Binding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds whichever of desc, divider or next_icon was not found.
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

      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; the cast fails otherwise.
      return new ActivitySettingsItem2Binding((ConstraintLayout) rootView, desc, divider,
          nextIcon);
    }
    // Example: a row that has desc but no divider breaks with id equal to R.id.divider, so the
    // exception names divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
