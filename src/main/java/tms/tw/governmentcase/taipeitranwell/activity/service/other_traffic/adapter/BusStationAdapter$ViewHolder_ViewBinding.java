/*
 * Connects a BusStationAdapter.ViewHolder to its item view. The constructor fills the holder's
 * text and image fields and routes clicks on station_layout to onStaticItemClick, and unbind
 * undoes both.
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

public class BusStationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusStationAdapter.ViewHolder target;

  private View stationLayout;

  @UiThread
  public BusStationAdapter$ViewHolder_ViewBinding(final BusStationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout, so holder creation fails
    // rather than leaving a null field.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.txtView, "field 'mTextView'", TextView.class);
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'mImgView'", ImageView.class);
    stationLayout = Utils.findRequiredView(source, R.id.station_layout, "method 'onStaticItemClick'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onStaticItemClick only once.
    stationLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStaticItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusStationAdapter.ViewHolder target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mImgView = null;

    stationLayout.setOnClickListener(null);
    stationLayout = null;
  }
}
