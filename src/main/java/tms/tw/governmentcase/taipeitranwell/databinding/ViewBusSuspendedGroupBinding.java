/*
 * Binds view_bus_suspended_group, whose root LinearLayout itself serves as suspendedFloatingGroup,
 * plus one TextView title found beneath it. inflate builds the tree and passes it to bind, which
 * fails with NullPointerException if the title id is absent.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewBusSuspendedGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and this field are two names for one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout suspendedFloatingGroup;

  @NonNull
  public final TextView suspendedFloatingGroupTitle;

  private ViewBusSuspendedGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout suspendedFloatingGroup,
      @NonNull TextView suspendedFloatingGroupTitle) {
    this.rootView = rootView;
    this.suspendedFloatingGroup = suspendedFloatingGroup;
    this.suspendedFloatingGroupTitle = suspendedFloatingGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBusSuspendedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBusSuspendedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bus_suspended_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBusSuspendedGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as this view, so it needs no lookup and cannot be missing; the cast
      // throws ClassCastException for a root that is not a LinearLayout, before any id check runs.
      LinearLayout suspendedFloatingGroup = (LinearLayout) rootView;

      id = R.id.suspendedFloatingGroupTitle;
      TextView suspendedFloatingGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (suspendedFloatingGroupTitle == null) {
        break missingId;
      }

      return new ViewBusSuspendedGroupBinding((LinearLayout) rootView, suspendedFloatingGroup,
          suspendedFloatingGroupTitle);
    }
    // id is assigned only at the title lookup, so this path always reports
    // suspendedFloatingGroupTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
