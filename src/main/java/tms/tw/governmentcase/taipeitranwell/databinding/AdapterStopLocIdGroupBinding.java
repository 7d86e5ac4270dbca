/*
 * Wraps the adapter_stop_loc_id_group layout: a ConstraintLayout root with four TextViews and a
 * LinearLayout. Either inflate overload loads the layout and calls bind, which resolves the five
 * children in the order area, area_eng, distance, groupTv, linearLayout. bind stops at the first
 * child not found and throws with that child's resource name. Otherwise it returns a holder whose
 * fields never change afterwards, so callers can keep it with a reused row view.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

@SuppressWarnings("all")
public final class AdapterStopLocIdGroupBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind's cast requires a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView areaEng;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView groupTv;

  /**
   * The only child held as a container rather than a TextView; it must be a LinearLayout, or its
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private AdapterStopLocIdGroupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView area,
      @NonNull TextView areaEng, @NonNull TextView distance, @NonNull TextView groupTv,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.area = area;
    this.areaEng = areaEng;
    this.distance = distance;
    this.groupTv = groupTv;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStopLocIdGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStopLocIdGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters come from it; attaching is done below on
    // request, and when attachToParent is true a null parent would fail at addView.
    View root = inflater.inflate(R.layout.adapter_stop_loc_id_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStopLocIdGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id first, so a break anywhere in the chain leaves id pointing at the view
      // that was missing.
      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.area_eng;
      TextView areaEng = ViewBindings.findChildViewById(rootView, id);
      if (areaEng == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      // For example, if area, area_eng and distance are found but groupTv is not, the break skips
      // linearLayout entirely and the message names groupTv.
      id = R.id.groupTv;
      TextView groupTv = ViewBindings.findChildViewById(rootView, id);
      if (groupTv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new AdapterStopLocIdGroupBinding((ConstraintLayout) rootView, area, areaEng, distance,
          groupTv, linearLayout);
    }
    // Resolves the failing id to its resource name, such as one ending in "id/area_eng", for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
