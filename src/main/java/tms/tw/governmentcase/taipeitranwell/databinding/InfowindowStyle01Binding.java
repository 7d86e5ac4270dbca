/*
 * Binds an info window layout whose LinearLayout root also serves as stationLayout, with two
 * CustomTextView children under txtView and txtView2. Callers either inflate it or pass an
 * existing view to bind. In both cases stationLayout and getRoot return the same object, and only
 * the two text views are looked up by id.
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

/**
 * <p>This class contains:
 * <ul>
 *   <li>all the Views that have an ID or are included in another layout binding
 *   <li>a <code>inflate</code> and <code>bind</code> static methods to get the binding object
 * </ul>
 */
public final class InfowindowStyle01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id, because bind assigns the root itself, so changes made through this field
   * act on the whole window.
   */
  @NonNull
  public final LinearLayout stationLayout;

  @NonNull
  public final CustomTextView txtView;

  @NonNull
  public final CustomTextView txtView2;

  private InfowindowStyle01Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stationLayout, @NonNull CustomTextView txtView,
      @NonNull CustomTextView txtView2) {
    this.rootView = rootView;
    this.stationLayout = stationLayout;
    this.txtView = txtView;
    this.txtView2 = txtView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfowindowStyle01Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the window detached, and its root layout_ attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowStyle01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the window itself rather than the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.infowindow_style_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowStyle01Binding bind(@NonNull View rootView) {
    // Assigned only by the text lookups; the root cast above them has no id, so a non-LinearLayout
    // root throws ClassCastException instead of the NullPointerException below.
    int id;
    missingId: {
      // The root view itself is the station layout
      LinearLayout stationLayout = (LinearLayout) rootView;

      // If both texts are absent, the message names txtView, because this lookup runs first.
      id = R.id.txtView;
      CustomTextView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      id = R.id.txtView2;
      CustomTextView txtView2 = ViewBindings.findChildViewById(rootView, id);
      if (txtView2 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as stationLayout, so both fields refer to one
      // view.
      return new InfowindowStyle01Binding((LinearLayout) rootView, stationLayout, txtView,
          txtView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
