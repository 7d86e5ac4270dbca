/*
 * Wraps the LinearLayout root of layout adapter_vi_group_management_list_add together with its
 * title_01 text view, so callers reach both through final fields. Both inflate overloads end in
 * bind, which checks that the required child exists and only then runs the private constructor.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterViGroupManagementListAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind takes it from the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout itemLayout01;

  @NonNull
  public final CustomTextView title01;

  private AdapterViGroupManagementListAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout01, @NonNull CustomTextView title01) {
    this.rootView = rootView;
    this.itemLayout01 = itemLayout01;
    this.title01 = title01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViGroupManagementListAddBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not turned into layout params at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViGroupManagementListAddBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by hand below, so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_vi_group_management_list_add, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViGroupManagementListAddBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast throws ClassCastException if the view passed in is not a LinearLayout, before any
      // id is checked.
      LinearLayout itemLayout01 = (LinearLayout) rootView;

      id = R.id.title_01;
      CustomTextView title01 = ViewBindings.findChildViewById(rootView, id);
      if (title01 == null) {
        break missingId;
      }

      return new AdapterViGroupManagementListAddBinding((LinearLayout) rootView, itemLayout01,
          title01);
    }
    // getResourceName turns the int id into its full resource name. For example, R.id.title_01
    // gives a name ending in id/title_01, so the message names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
