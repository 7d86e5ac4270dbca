/*
 * Finds the activity's web view in its layout, stores it in the activity, and sets it back to null
 * on unbind, which may run only once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.view.View;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Binds HighWayInfoActivity's @BindView fields. It has no click handlers, so unbind() only clears fields.
 */
public class HighWayInfoActivity_ViewBinding implements Unbinder {
  private HighWayInfoActivity target;

  public HighWayInfoActivity_ViewBinding(HighWayInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HighWayInfoActivity_ViewBinding(HighWayInfoActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a WebView, so a layout change shows up
    // at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    HighWayInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
