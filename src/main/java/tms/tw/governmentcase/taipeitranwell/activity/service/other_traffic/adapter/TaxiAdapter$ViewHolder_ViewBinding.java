/*
 * Wires a TaxiAdapter.ViewHolder to the views of one inflated taxi row. The constructor looks up
 * each view by id and assigns it to the holder's fields. It also attaches debounced click
 * listeners that forward to the holder's OnPhoneClick, OnAppLinkClick and onStaticItemClick
 * handlers. The three clickable views are kept in fields so that unbind can later detach their
 * listeners and drop every reference, and unbind may run only once per binding.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class TaxiAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TaxiAdapter.ViewHolder target;

  private View taxiPhoneView;

  private View taxiAppView;

  /**
   * station_layout has no holder field, so this is the only reference that lets unbind remove its
   * click listener.
   */
  private View stationLayoutView;

  @UiThread
  public TaxiAdapter$ViewHolder_ViewBinding(final TaxiAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source, and the quoted description
    // names the field or method that needed that view.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.txtView, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taxi_phone, "field 'mTaxiPhone' and method 'OnPhoneClick'");
    target.mTaxiPhone = Utils.castView(view, R.id.taxi_phone, "field 'mTaxiPhone'", ImageView.class);
    taxiPhoneView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself, so a
    // quick double tap forwards only one click to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPhoneClick(p0);
      }
    });
    target.mTaxiIcon = Utils.findRequiredViewAsType(source, R.id.taxi_icon, "field 'mTaxiIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.taxi_have_app, "field 'mTaxiApp' and method 'OnAppLinkClick'");
    target.mTaxiApp = Utils.castView(view, R.id.taxi_have_app, "field 'mTaxiApp'", ImageView.class);
    taxiAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAppLinkClick(p0);
      }
    });
    target.taxi_icon_01 = Utils.findRequiredViewAsType(source, R.id.taxi_icon_01, "field 'taxi_icon_01'", ImageView.class);
    target.taxi_icon_02 = Utils.findRequiredViewAsType(source, R.id.taxi_icon_02, "field 'taxi_icon_02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.station_layout, "method 'onStaticItemClick'");
    stationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStaticItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxiAdapter.ViewHolder target = this.target;
    // A second call fails here instead of dereferencing the view fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mTaxiPhone = null;
    target.mTaxiIcon = null;
    target.mTaxiApp = null;
    target.taxi_icon_01 = null;
    target.taxi_icon_02 = null;

    // The anonymous listeners capture target, so they are detached before the references are
    // dropped; otherwise each view would still keep the holder reachable.
    taxiPhoneView.setOnClickListener(null);
    taxiPhoneView = null;
    taxiAppView.setOnClickListener(null);
    taxiAppView = null;
    stationLayoutView.setOnClickListener(null);
    stationLayoutView = null;
  }
}
