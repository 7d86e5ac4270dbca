/*
 * Connects the transit_search_current_area view in BusInfoFragment's layout to the fragment's
 * onSearchNearByClick, using ButterKnife's debouncing listener so rapid repeat taps are dropped.
 * The view is kept so unbind can detach the listener and release both references.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class BusInfoFragment_ViewBinding implements Unbinder {
  private BusInfoFragment target;

  /**
   * Held only so unbind can remove the click listener and drop the view.
   */
  private View transitSearchCurrentAreaView;

  @UiThread
  public BusInfoFragment_ViewBinding(final BusInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.transit_search_current_area, "method 'onSearchNearByClick'");
    transitSearchCurrentAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchNearByClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listener captures the fragment, so removing it stops the view from keeping the
    // fragment reachable.
    transitSearchCurrentAreaView.setOnClickListener(null);
    transitSearchCurrentAreaView = null;
  }
}
