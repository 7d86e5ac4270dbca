/*
 * Binds a second info window layout: a LinearLayout root that is also used as stationLayout, an
 * ImageView under imgView, and two CustomTextView children under txtView and txtView2. bind checks
 * imgView first, then takes the root, then the two texts. It throws a NullPointerException naming
 * the first absent id, so a built instance has every field set.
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

/**
 * <p>This class contains:
 * <ul>
 *   <li>all the Views that have an ID or are included in another layout binding
 *   <li>a <code>inflate</code> and <code>bind</code> static methods to get the binding object
 * </ul>
 */
public final class InfowindowStyle02Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgView;

  /**
   * Not found by id, because bind stores the root view here, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout stationLayout;

  @NonNull
  public final CustomTextView txtView;

  @NonNull
  public final CustomTextView txtView2;

  private InfowindowStyle02Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgView,
      @NonNull LinearLayout stationLayout, @NonNull CustomTextView txtView,
      @NonNull CustomTextView txtView2) {
    this.rootView = rootView;
    this.imgView = imgView;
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
  public static InfowindowStyle02Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the window detached, and its root layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfowindowStyle02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root as the inflated window for bind. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.infowindow_style_02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfowindowStyle02Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgView is checked before the root is cast, so a missing image is reported as a missing id
      // even when the root is not a LinearLayout.
      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // The root view itself is the station layout
      LinearLayout stationLayout = (LinearLayout) rootView;

      // Each text lookup runs only after the root cast succeeded, so a non-LinearLayout root with
      // an image present throws ClassCastException before this point.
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

      // rootView and stationLayout receive the same object, so changes through either act on the
      // whole window.
      return new InfowindowStyle02Binding((LinearLayout) rootView, imgView, stationLayout, txtView,
          txtView2);
    }
    // Reached only through a break, with id holding the absent view; getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
