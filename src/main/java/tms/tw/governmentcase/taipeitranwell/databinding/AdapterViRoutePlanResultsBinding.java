/*
 * Exposes the views of layout adapter_vi_route_plan_results as final fields: the LinearLayout
 * root, a TextView under dynamic_01, and CustomTextView fields for title_01, txt_01 and txt_02.
 * Calls flow from inflate into bind, which checks the four child ids one at a time. The first null
 * stops the checks and becomes a NullPointerException naming that id.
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
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterViRoutePlanResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned as TextView, so a view with id dynamic_01 of an unrelated class fails the cast in
   * bind.
   */
  @NonNull
  public final TextView dynamic01;

  /**
   * The root view itself, held in two fields.
   */
  @NonNull
  public final LinearLayout itemLayout01;

  @NonNull
  public final CustomTextView title01;

  @NonNull
  public final CustomTextView txt01;

  @NonNull
  public final CustomTextView txt02;

  /**
   * Arguments are positional. title01, txt01 and txt02 share a type, so the call in bind must keep
   * this order.
   */
  private AdapterViRoutePlanResultsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dynamic01, @NonNull LinearLayout itemLayout01,
      @NonNull CustomTextView title01, @NonNull CustomTextView txt01,
      @NonNull CustomTextView txt02) {
    this.rootView = rootView;
    this.dynamic01 = dynamic01;
    this.itemLayout01 = itemLayout01;
    this.title01 = title01;
    this.txt01 = txt01;
    this.txt02 = txt02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViRoutePlanResultsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViRoutePlanResultsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attaching is requested, because attaching through the
    // inflater would return the parent rather than the layout root.
    View root = inflater.inflate(R.layout.adapter_vi_route_plan_results, parent, false);
    // addView on a null parent throws, so true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViRoutePlanResultsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The checks run dynamic_01, title_01, txt_01, txt_02. If title_01 and txt_02 are both
    // missing, only title_01 is reported.
    missingId: {
      id = R.id.dynamic_01;
      TextView dynamic01 = ViewBindings.findChildViewById(rootView, id);
      if (dynamic01 == null) {
        break missingId;
      }

      // A wrong root type throws ClassCastException here, after dynamic_01 was found.
      LinearLayout itemLayout01 = (LinearLayout) rootView;

      id = R.id.title_01;
      CustomTextView title01 = ViewBindings.findChildViewById(rootView, id);
      if (title01 == null) {
        break missingId;
      }

      id = R.id.txt_01;
      CustomTextView txt01 = ViewBindings.findChildViewById(rootView, id);
      if (txt01 == null) {
        break missingId;
      }

      id = R.id.txt_02;
      CustomTextView txt02 = ViewBindings.findChildViewById(rootView, id);
      if (txt02 == null) {
        break missingId;
      }

      return new AdapterViRoutePlanResultsBinding((LinearLayout) rootView, dynamic01, itemLayout01,
          title01, txt01, txt02);
    }
    // Builds the message from the resource name of id, which still holds the value of the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
