/*
 * Wraps a layout whose LinearLayout root also serves as the floating group, plus one TextView
 * title. bind casts the root first, then looks up the title and throws with its resource name if
 * it is absent.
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

public final class ViewSuspendedGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is the same object as the root, so getRoot() and suspendedFloatingGroup return one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout suspendedFloatingGroup;

  @NonNull
  public final TextView suspendedFloatingGroupTitle;

  private ViewSuspendedGroupBinding(@NonNull LinearLayout rootView,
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
  public static ViewSuspendedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuspendedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand, so attachToParent set to true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.view_suspended_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuspendedGroupBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a root that is not a LinearLayout throws
    // ClassCastException before the title is ever checked.
    LinearLayout suspendedFloatingGroup = (LinearLayout) rootView;

    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.suspended_floating_group_title;
      // Only the title is searched for; the group needs no lookup because it is the root.
      TextView suspendedFloatingGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (suspendedFloatingGroupTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the root parameter and the group field are the
      // same view.
      return new ViewSuspendedGroupBinding((LinearLayout) rootView, suspendedFloatingGroup,
          suspendedFloatingGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
