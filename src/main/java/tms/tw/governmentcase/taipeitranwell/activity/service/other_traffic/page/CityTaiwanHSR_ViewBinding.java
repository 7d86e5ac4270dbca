/*
 * Wires a CityTaiwanHSR screen to its layout. The constructor finds the web view and four control
 * buttons in the given root view, stores the web view on the target, and sends every button's
 * click to the target's OnWebViewCtrl, which must tell the buttons apart by the clicked view.
 * unbind undoes all of this once, clearing the target's web view and each listener.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class CityTaiwanHSR_ViewBinding implements Unbinder {
  private CityTaiwanHSR target;

  private View webBackView;

  private View webNextView;

  private View refreshView;

  private View webExpandView;

  public CityTaiwanHSR_ViewBinding(final CityTaiwanHSR target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a WebView; the quoted
    // text only names the member in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.webBack, "method 'OnWebViewCtrl'");
    webBackView = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous click has
    // finished dispatching, so a burst of taps yields one OnWebViewCtrl call.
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
    CityTaiwanHSR target = this.target;
    // Calling unbind a second time fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the target's reference keeps the detached web view from being used after unbinding.
    target.mWebView = null;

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
