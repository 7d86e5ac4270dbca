/*
 * Binds the intercity screen layout, whose root is a LinearLayout and whose children include a
 * header, a TabLayout and a ViewPager2. inflate produces the view tree and defers to bind, which
 * resolves six children by ID in order. bind then passes them, with the cast root, to the private
 * constructor. A missing ID aborts with a NullPointerException naming that resource, so callers
 * get either every view non-null or no binding at all.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AcIntercityBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBackInterCity;

  /**
   * Looked up separately from btnBackInterCity, so both IDs must exist in the layout or bind
   * throws.
   */
  @NonNull
  public final ConstraintLayout btnBackInterCityClickable;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView textView;

  /**
   * This class does no wiring between the TabLayout and vpTransportType; it only holds the
   * references.
   */
  @NonNull
  public final TabLayout tlTransportType;

  @NonNull
  public final ViewPager2 vpTransportType;

  private AcIntercityBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBackInterCity,
      @NonNull ConstraintLayout btnBackInterCityClickable,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView textView,
      @NonNull TabLayout tlTransportType, @NonNull ViewPager2 vpTransportType) {
    this.rootView = rootView;
    this.btnBackInterCity = btnBackInterCity;
    this.btnBackInterCityClickable = btnBackInterCityClickable;
    this.headerLayout = headerLayout;
    this.textView = textView;
    this.tlTransportType = tlTransportType;
    this.vpTransportType = vpTransportType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcIntercityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcIntercityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. When attachToParent is true the
    // parent must be non-null before addView.
    View root = inflater.inflate(R.layout.ac_intercity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcIntercityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so breaking out leaves the failing ID in id for the message
    // below.
    missingId: {
      id = R.id.btnBackInterCity;
      ImageView btnBackInterCity = ViewBindings.findChildViewById(rootView, id);
      if (btnBackInterCity == null) {
        break missingId;
      }

      id = R.id.btnBackInterCityClickable;
      ConstraintLayout btnBackInterCityClickable = ViewBindings.findChildViewById(rootView, id);
      if (btnBackInterCityClickable == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tlTransportType;
      TabLayout tlTransportType = ViewBindings.findChildViewById(rootView, id);
      if (tlTransportType == null) {
        break missingId;
      }

      id = R.id.vpTransportType;
      ViewPager2 vpTransportType = ViewBindings.findChildViewById(rootView, id);
      if (vpTransportType == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root view is of another type.
      return new AcIntercityBinding((LinearLayout) rootView, btnBackInterCity,
          btnBackInterCityClickable, headerLayout, textView, tlTransportType, vpTransportType);
    }
    // Converts the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
