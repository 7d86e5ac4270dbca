/*
 * Connects the download_btn view to CityBusDynInfo.onLayoutClick through a debouncing click
 * listener. It keeps the button so that unbind can detach that listener later.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class CityBusDynInfo_ViewBinding implements Unbinder {
  private CityBusDynInfo target;

  private View downloadBtnView;

  public CityBusDynInfo_ViewBinding(final CityBusDynInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no download_btn; the description string only
    // labels that failure.
    view = Utils.findRequiredView(source, R.id.download_btn, "method 'onLayoutClick'");
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
  }
}
