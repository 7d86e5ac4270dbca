/*
 * Wraps one taxi list item, a LinearLayout row with four images, a phone image and a
 * CustomTextView, in typed fields. inflate builds the row and hands it to bind, and bind alone
 * also accepts a row view that already exists. bind looks up each child by id in a fixed order and
 * constructs the binding only when all six are found. The root itself doubles as stationLayout, so
 * that field and getRoot return the same object.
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

public final class ViewPageTaxiTaipeiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout stationLayout;

  @NonNull
  public final ImageView taxiHaveApp;

  @NonNull
  public final ImageView taxiIcon;

  @NonNull
  public final ImageView taxiIcon01;

  @NonNull
  public final ImageView taxiIcon02;

  @NonNull
  public final ImageView taxiPhone;

  @NonNull
  public final CustomTextView txtView;

  private ViewPageTaxiTaipeiItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stationLayout, @NonNull ImageView taxiHaveApp,
      @NonNull ImageView taxiIcon, @NonNull ImageView taxiIcon01, @NonNull ImageView taxiIcon02,
      @NonNull ImageView taxiPhone, @NonNull CustomTextView txtView) {
    this.rootView = rootView;
    this.stationLayout = stationLayout;
    this.taxiHaveApp = taxiHaveApp;
    this.taxiIcon = taxiIcon;
    this.taxiIcon01 = taxiIcon01;
    this.taxiIcon02 = taxiIcon02;
    this.taxiPhone = taxiPhone;
    this.txtView = txtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageTaxiTaipeiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageTaxiTaipeiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent, if given, only shapes layout params; attaching
    // happens through addView afterwards.
    View root = inflater.inflate(R.layout.view_page_taxi_taipei_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageTaxiTaipeiItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; its id is reported in the exception.
    int id;
    // Lookups run in the order taxi_have_app, taxi_icon, taxi_icon_01, taxi_icon_02, taxi_phone,
    // txtView. Because id is overwritten just before each search, only the first absent one is
    // reported.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout stationLayout = (LinearLayout) rootView;
      id = R.id.taxi_have_app;
      ImageView taxiHaveApp = ViewBindings.findChildViewById(rootView, id);
      if (taxiHaveApp == null) {
        break missingId;
      }

      id = R.id.taxi_icon;
      ImageView taxiIcon = ViewBindings.findChildViewById(rootView, id);
      if (taxiIcon == null) {
        break missingId;
      }

      id = R.id.taxi_icon_01;
      ImageView taxiIcon01 = ViewBindings.findChildViewById(rootView, id);
      if (taxiIcon01 == null) {
        break missingId;
      }

      id = R.id.taxi_icon_02;
      ImageView taxiIcon02 = ViewBindings.findChildViewById(rootView, id);
      if (taxiIcon02 == null) {
        break missingId;
      }

      id = R.id.taxi_phone;
      ImageView taxiPhone = ViewBindings.findChildViewById(rootView, id);
      if (taxiPhone == null) {
        break missingId;
      }

      id = R.id.txtView;
      CustomTextView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      // rootView is cast again here; the result is the same object already held as stationLayout.
      return new ViewPageTaxiTaipeiItemBinding((LinearLayout) rootView, stationLayout, taxiHaveApp,
          taxiIcon, taxiIcon01, taxiIcon02, taxiPhone, txtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
