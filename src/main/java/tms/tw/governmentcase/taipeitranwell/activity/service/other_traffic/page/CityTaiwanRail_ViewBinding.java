/*
 * Connects a CityTaiwanRail screen to its layout. The constructor assigns the required WebView to
 * the target's mWebView and attaches a click listener to each of the four web controls, all
 * calling the same OnWebViewCtrl method with the clicked view. unbind may run once after
 * construction: it nulls the target link and the web view, and removes each listener so the views
 * no longer reference the screen.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class CityTaiwanRail_ViewBinding implements Unbinder {
  private CityTaiwanRail target;

  private View webBackView;

  private View webNextView;

  private View refreshView;

  private View webExpandView;

  public CityTaiwanRail_ViewBinding(final CityTaiwanRail target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout without this web view fails at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.webBack, "method 'OnWebViewCtrl'");
    webBackView = view;
    // Repeat taps arriving while an earlier click is still being dispatched are discarded by the
    // debouncing listener.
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
    CityTaiwanRail target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Each button keeps its own field only so that its listener can be removed here.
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
