/*
 * Binds layout adapter_vi_search_bus_station_list. Its ConstraintLayout root contains a nested
 * RecyclerView, a Guideline, two containers item01 and item02, and the text views estimatetime and
 * txt01. Instances come only from bind, called directly or through inflate. bind requires six
 * child ids and stops at the first one it cannot find. Every field is final and non-null once
 * construction succeeds, so callers can use busStatusRecycler and the rest without null checks.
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

public final class AdapterViSearchBusStationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested list inside this item; its adapter and layout manager are not set up anywhere in this
   * class.
   */
  @NonNull
  public final RecyclerView busStatusRecycler;

  @NonNull
  public final CustomTextView estimatetime;

  /**
   * Required like any other child: a layout without guideline13 makes bind throw.
   */
  @NonNull
  public final Guideline guideline13;

  /**
   * The declared types RelativeLayout here and LinearLayout for item02 must match the views in the
   * layout, or the assignments in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout item01;

  @NonNull
  public final LinearLayout item02;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout itemLayout01;

  @NonNull
  public final CustomTextView txt01;

  /**
   * Seven views plus the root are passed by position. estimatetime and txt01 share a type and
   * would swap silently if reordered.
   */
  private AdapterViSearchBusStationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView busStatusRecycler, @NonNull CustomTextView estimatetime,
      @NonNull Guideline guideline13, @NonNull RelativeLayout item01,
      @NonNull LinearLayout item02, @NonNull ConstraintLayout itemLayout01,
      @NonNull CustomTextView txt01) {
    this.rootView = rootView;
    this.busStatusRecycler = busStatusRecycler;
    this.estimatetime = estimatetime;
    this.guideline13 = guideline13;
    this.item01 = item01;
    this.item02 = item02;
    this.itemLayout01 = itemLayout01;
    this.txt01 = txt01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViSearchBusStationListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViSearchBusStationListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the returned view stays the item root.
    View root = inflater.inflate(R.layout.adapter_vi_search_bus_station_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViSearchBusStationListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Six lookups run in the order busStatusRecycler, estimatetime, guideline13, item_01, item_02,
    // txt_01. For example, with guideline13 and txt_01 both missing, the message names
    // guideline13.
    missingId: {
      id = R.id.busStatusRecycler;
      RecyclerView busStatusRecycler = ViewBindings.findChildViewById(rootView, id);
      if (busStatusRecycler == null) {
        break missingId;
      }

      id = R.id.estimatetime;
      CustomTextView estimatetime = ViewBindings.findChildViewById(rootView, id);
      if (estimatetime == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.item_01;
      RelativeLayout item01 = ViewBindings.findChildViewById(rootView, id);
      if (item01 == null) {
        break missingId;
      }

      id = R.id.item_02;
      LinearLayout item02 = ViewBindings.findChildViewById(rootView, id);
      if (item02 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the five
      // earlier lookups succeeded.
      ConstraintLayout itemLayout01 = (ConstraintLayout) rootView;

      id = R.id.txt_01;
      CustomTextView txt01 = ViewBindings.findChildViewById(rootView, id);
      if (txt01 == null) {
        break missingId;
      }

      return new AdapterViSearchBusStationListBinding((ConstraintLayout) rootView,
          busStatusRecycler, estimatetime, guideline13, item01, item02, itemLayout01, txt01);
    }
    // The resource name, for example one ending in id/item_01, identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
