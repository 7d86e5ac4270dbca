/*
 * Connects MessageRelativeActivity to its layout. It fills the mTitle and mWebView fields and
 * sends clicks on the back, next, refresh and expand views to OnWebViewCtrl, passing the tapped
 * view so one handler can tell them apart. unbind undoes this and may be called only once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.message_center;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class MessageRelativeActivity_ViewBinding implements Unbinder {
  private MessageRelativeActivity target;

  private View webBackView;
  private View webNextView;
  private View refreshView;
  private View webExpandView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public MessageRelativeActivity_ViewBinding(MessageRelativeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageRelativeActivity_ViewBinding(final MessageRelativeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view has
    // the wrong type, instead of leaving a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // The view is kept in a field so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.webBack, "method 'OnWebViewCtrl'");
    webBackView = view;
    // The debouncing base class filters rapid repeat taps before doClick is reached.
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
    MessageRelativeActivity target = this.target;
    // A second unbind throws; clearing target first marks the binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWebView = null;

    // Listeners are removed so the views stop holding callbacks into the activity.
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
