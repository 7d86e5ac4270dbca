/*
 * Binds a settings section header: a ConstraintLayout whose one required child is the
 * CustomTextView txtView. ActivitySettingsBinding uses it for its five title sections, and it can
 * also be inflated alone from activity_settings_item_title.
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

public final class ActivitySettingsItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only exposed child; header text is set through this field.
   */
  @NonNull
  public final CustomTextView txtView;

  private ActivitySettingsItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView txtView) {
    this.rootView = rootView;
    this.txtView = txtView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is txtView, in camel case, unlike the snake_case ids of the other rows, so
      // R.id.txtView must match the layout exactly.
      id = R.id.txtView;
      CustomTextView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      // A non-ConstraintLayout root fails this cast.
      return new ActivitySettingsItemTitleBinding((ConstraintLayout) rootView, txtView);
    }
    // Because one view is required, this line runs only when txtView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
