/*
 * Holds typed references to the carrier arrival time layout's views, including two
 * ConstraintLayout Guideline helpers. A caller inflates through either inflate overload or passes
 * an existing root to bind. bind finds the seven required children in declared order and stops at
 * the first one missing with a NullPointerException naming its resource. Otherwise it builds the
 * binding around the root cast to ConstraintLayout, and every field is final and set once in the
 * private constructor.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AcCarrierArrivalTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout backBt;

  /**
   * A ConstraintLayout found by ID under the root, a separate object from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout cityBusTopView;

  @NonNull
  public final LinearLayout gotoBt;

  /**
   * A Guideline is an invisible ConstraintLayout helper, but it is still a required lookup here:
   * leaving it out of the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomTextView title;

  private AcCarrierArrivalTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout backBt, @NonNull ConstraintLayout cityBusTopView,
      @NonNull LinearLayout gotoBt, @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull RecyclerView list, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.cityBusTopView = cityBusTopView;
    this.gotoBt = gotoBt;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcCarrierArrivalTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcCarrierArrivalTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root itself comes back for bind. The optional add below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ac_carrier_arrival_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcCarrierArrivalTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the path after this block can report exactly which view
    // was missing. For example, it reports R.id.guideline1 if the first four lookups succeed.
    missingId: {
      id = R.id.backBt;
      RelativeLayout backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.cityBusTopView;
      ConstraintLayout cityBusTopView = ViewBindings.findChildViewById(rootView, id);
      if (cityBusTopView == null) {
        break missingId;
      }

      id = R.id.gotoBt;
      LinearLayout gotoBt = ViewBindings.findChildViewById(rootView, id);
      if (gotoBt == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new AcCarrierArrivalTimeBinding((ConstraintLayout) rootView, backBt, cityBusTopView,
          gotoBt, guideline, guideline1, list, title);
    }
    // getResourceName yields the full name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
