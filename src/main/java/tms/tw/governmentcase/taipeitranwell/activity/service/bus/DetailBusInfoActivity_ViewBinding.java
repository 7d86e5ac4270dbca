/*
 * Finds the bus route detail screen's views and stores them in fields of DetailBusInfoActivity,
 * and sends taps on the title's left image to onBackClick through a debouncing listener. unbind
 * clears those fields and detaches the listener. It can run only once, because a second call
 * throws.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public class DetailBusInfoActivity_ViewBinding implements Unbinder {
    private DetailBusInfoActivity target;

    private View view7f09057d;

    public DetailBusInfoActivity_ViewBinding(DetailBusInfoActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DetailBusInfoActivity_ViewBinding(final DetailBusInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or has the wrong type, and the message
        // names the field.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTablayout'", TabLayout.class);
        target.mRouteNameTextView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mRouteNameTextView'", TextView.class);
        target.inOutBound = Utils.findRequiredViewAsType(source, R.id.inOutBound, "field 'inOutBound'", TextView.class);
        target.mBusRouteMoreInfo = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mBusRouteMoreInfo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.title_left_img, "method 'onBackClick'");
        // Kept so unbind can remove the listener later.
        view7f09057d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        DetailBusInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat unbind hit the exception above.
        this.target = null;

        target.mViewPager = null;
        target.mTablayout = null;
        target.mRouteNameTextView = null;
        target.inOutBound = null;
        target.mBusRouteMoreInfo = null;

        // Detaching the listener drops its anonymous class's hold on target.
        view7f09057d.setOnClickListener(null);
        view7f09057d = null;
    }
}
