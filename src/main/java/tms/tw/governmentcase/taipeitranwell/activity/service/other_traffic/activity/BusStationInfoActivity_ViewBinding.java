/*
 * Connects BusStationInfoActivity to its layout. It looks up the WebView, title layout and right
 * image and stores them in the activity's fields. It also attaches debounced click listeners that
 * forward the four web controls to OnWebViewCtrl and the right layout to onRightImgClick. Each
 * view that gets a listener is kept in its own field so that unbind can detach the listener and
 * drop the reference. Binding happens once, in the constructor; unbind undoes it and may run only
 * once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class BusStationInfoActivity_ViewBinding implements Unbinder {
    private BusStationInfoActivity target;

    private View view7f090443;
    private View view7f090614;
    private View view7f090450;
    private View view7f090615;
    private View view7f090616;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public BusStationInfoActivity_ViewBinding(BusStationInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusStationInfoActivity_ViewBinding(final BusStationInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted text names the field in that failure.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleLayout'", ConstraintLayout.class);
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
        // One local is reused for each clickable view, and the field assignment right after each
        // lookup keeps the reference for unbind.
        view = Utils.findRequiredView(source, R.id.webBack, "method 'OnWebViewCtrl'");
        view7f090614 = view;
        // The debouncing listener ignores rapid repeat taps, so one quick double tap on back moves
        // only one step in history.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnWebViewCtrl(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.webNext, "method 'OnWebViewCtrl'");
        view7f090616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnWebViewCtrl(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh, "method 'OnWebViewCtrl'");
        view7f090443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnWebViewCtrl(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.webExpand, "method 'OnWebViewCtrl'");
        view7f090615 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnWebViewCtrl(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_layout, "method 'onRightImgClick'");
        view7f090450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightImgClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BusStationInfoActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of silently
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mTitleLayout = null;
        target.mRightImg = null;

        // Removing each listener drops the listener's hold on the activity, which it reaches
        // through target.
        view7f090614.setOnClickListener(null);
        view7f090614 = null;
        view7f090616.setOnClickListener(null);
        view7f090616 = null;
        view7f090443.setOnClickListener(null);
        view7f090443 = null;
        view7f090615.setOnClickListener(null);
        view7f090615 = null;
        view7f090450.setOnClickListener(null);
        view7f090450 = null;
    }
}
