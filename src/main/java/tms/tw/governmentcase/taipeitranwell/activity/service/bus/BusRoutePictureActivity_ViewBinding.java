/*
 * Binds the WebView and title TextView of BusRoutePictureActivity and routes clicks on the title's
 * left image to onBackClick, undoing all of it on unbind.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class BusRoutePictureActivity_ViewBinding implements Unbinder {
    private BusRoutePictureActivity target;

    /**
     * Kept so unbind can detach the click listener set on it.
     */
    private View titleLeftImg;

    public BusRoutePictureActivity_ViewBinding(BusRoutePictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusRoutePictureActivity_ViewBinding(final BusRoutePictureActivity target, View source) {
        this.target = target;

        target.mBusRoutePictureWebView = Utils.findRequiredViewAsType(source, R.id.bus_route_picture_web_view, "field 'mBusRoutePictureWebView'", WebView.class);
        target.mTitleRouteName = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleRouteName'", TextView.class);
        titleLeftImg = Utils.findRequiredView(source, R.id.title_left_img, "method 'onBackClick'");
        // ButterKnife's debouncing listener drops clicks that follow the first one too quickly, so
        // a rapid double tap calls onBackClick once.
        titleLeftImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        BusRoutePictureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBusRoutePictureWebView = null;
        target.mTitleRouteName = null;

        // Removing the listener stops a late click from calling onBackClick on an activity whose
        // bindings were cleared.
        titleLeftImg.setOnClickListener(null);
        titleLeftImg = null;
    }
}
