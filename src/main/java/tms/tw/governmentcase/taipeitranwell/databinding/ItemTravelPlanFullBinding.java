/*
 * Gives typed access to the views of the item_travel_plan_full layout: a LinearLayout root holding
 * a LinearLayout, four CustomTextViews, two plain Views and two ImageViews. Both inflate overloads
 * end in bind. bind looks up each required child by id in a fixed order, then either builds the
 * binding or throws, naming the first id it could not find. The instance only stores the
 * references given to its private constructor, so every field is non-null once construction
 * succeeds.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ItemTravelPlanFullBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it receives to that class; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The local variable in bind has this type, so if tp_full_bus_info in the layout is some other
   * kind of view, the assignment there throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tpFullBusInfo;

  @NonNull
  public final CustomTextView tpFullDetail;

  /**
   * Declared as a plain View, so any widget class with id tp_full_line satisfies bind.
   */
  @NonNull
  public final View tpFullLine;

  @NonNull
  public final View tpFullLineUp;

  @NonNull
  public final CustomTextView tpFullName;

  @NonNull
  public final CustomTextView tpFullNameColorBrick;

  @NonNull
  public final ImageView tpFullPoint;

  @NonNull
  public final CustomTextView tpFullTime;

  @NonNull
  public final ImageView tpFullType;

  private ItemTravelPlanFullBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tpFullBusInfo, @NonNull CustomTextView tpFullDetail,
      @NonNull View tpFullLine, @NonNull View tpFullLineUp, @NonNull CustomTextView tpFullName,
      @NonNull CustomTextView tpFullNameColorBrick, @NonNull ImageView tpFullPoint,
      @NonNull CustomTextView tpFullTime, @NonNull ImageView tpFullType) {
    this.rootView = rootView;
    this.tpFullBusInfo = tpFullBusInfo;
    this.tpFullDetail = tpFullDetail;
    this.tpFullLine = tpFullLine;
    this.tpFullLineUp = tpFullLineUp;
    this.tpFullName = tpFullName;
    this.tpFullNameColorBrick = tpFullNameColorBrick;
    this.tpFullPoint = tpFullPoint;
    this.tpFullTime = tpFullTime;
    this.tpFullType = tpFullType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelPlanFullBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from its XML layout attributes, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelPlanFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. The parent only supplies
    // LayoutParams for the root, and attaching happens separately below, so root stays this
    // layout's own top view instead of the parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.item_travel_plan_full, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelPlanFullBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the id that failed;
    // the return inside runs only when all nine lookups succeed.
    missingId: {
      // id is set before each lookup so that the error path after the block can report which view
      // was missing.
      id = R.id.tp_full_bus_info;
      LinearLayout tpFullBusInfo = ViewBindings.findChildViewById(rootView, id);
      if (tpFullBusInfo == null) {
        break missingId;
      }

      id = R.id.tp_full_detail;
      CustomTextView tpFullDetail = ViewBindings.findChildViewById(rootView, id);
      if (tpFullDetail == null) {
        break missingId;
      }

      id = R.id.tp_full_line;
      View tpFullLine = ViewBindings.findChildViewById(rootView, id);
      if (tpFullLine == null) {
        break missingId;
      }

      id = R.id.tp_full_line_up;
      View tpFullLineUp = ViewBindings.findChildViewById(rootView, id);
      if (tpFullLineUp == null) {
        break missingId;
      }

      id = R.id.tp_full_name;
      CustomTextView tpFullName = ViewBindings.findChildViewById(rootView, id);
      if (tpFullName == null) {
        break missingId;
      }

      id = R.id.tp_full_name_color_brick;
      CustomTextView tpFullNameColorBrick = ViewBindings.findChildViewById(rootView, id);
      if (tpFullNameColorBrick == null) {
        break missingId;
      }

      id = R.id.tp_full_point;
      ImageView tpFullPoint = ViewBindings.findChildViewById(rootView, id);
      if (tpFullPoint == null) {
        break missingId;
      }

      id = R.id.tp_full_time;
      CustomTextView tpFullTime = ViewBindings.findChildViewById(rootView, id);
      if (tpFullTime == null) {
        break missingId;
      }

      id = R.id.tp_full_type;
      ImageView tpFullType = ViewBindings.findChildViewById(rootView, id);
      if (tpFullType == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here, after all the children were found.
      return new ItemTravelPlanFullBinding((LinearLayout) rootView, tpFullBusInfo, tpFullDetail,
          tpFullLine, tpFullLineUp, tpFullName, tpFullNameColorBrick, tpFullPoint, tpFullTime,
          tpFullType);
    }
    // Example: if tp_full_name is absent but the four earlier ids were found, id equals
    // R.id.tp_full_name, and getResourceName gives a name ending in id/tp_full_name for the
    // exception message; the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
