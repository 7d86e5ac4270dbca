/*
 * Connects CityNorthAirport's WebView and tab indicator fields to their layout views. It routes
 * the four toolbar buttons to OnWebViewCtrl through debouncing click listeners, which filter out
 * rapid repeated clicks. Each button view is kept so that unbind can detach its listener, after
 * which the fragment's view fields are nulled.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draranix.widget.ftit_tab.MagicIndicator;

import tms.tw.governmentcase.taipeitranwell.R;

public class CityNorthAirport_ViewBinding implements Unbinder {
  private CityNorthAirport target;

  private View webBackView;

  private View webNextView;

  private View refreshView;

  private View webExpandView;

  public CityNorthAirport_ViewBinding(final CityNorthAirport target, View source) {
    this.target = target;

    View view;
    // Both findRequiredViewAsType calls fail if the layout lacks the id or the view has another
    // type; the quoted text only labels that failure.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mAirPortTabLayout = Utils.findRequiredViewAsType(source, R.id.airport_tab, "field 'mAirPortTabLayout'", MagicIndicator.class);
    // All four buttons share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.webBack, "method 'OnWebViewCtrl'");
    webBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnWebViewCtrl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.webNext, "method 'OnWebViewCtrl'");
    webNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnWebViewCtrl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "method 'OnWebViewCtrl'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnWebViewCtrl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.webExpand, "method 'OnWebViewCtrl'");
    webExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnWebViewCtrl(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Works on a local copy because the field is nulled before the fragment's views are cleared.
    CityNorthAirport target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it no longer refers to the destroyed layout.
    target.mWebView = null;
    target.mAirPortTabLayout = null;

    webBackView.setOnClickListener(null);
    webBackView = null;
    webNextView.setOnClickListener(null);
    webNextView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    webExpandView.setOnClickListener(null);
    webExpandView = null;
  }
}
