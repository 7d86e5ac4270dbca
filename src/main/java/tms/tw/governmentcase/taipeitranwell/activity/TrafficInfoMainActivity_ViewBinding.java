/*
 * Binds TrafficInfoMainActivity's view pager and bottom navigation fields to views looked up under
 * a root view, and clears them again in unbind. Each lookup is required, so the activity's layout
 * must already contain both views.
 */
package tms.tw.governmentcase.taipeitranwell.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import tms.tw.governmentcase.taipeitranwell.R;

public class TrafficInfoMainActivity_ViewBinding implements Unbinder {

    private TrafficInfoMainActivity target;

    public TrafficInfoMainActivity_ViewBinding(TrafficInfoMainActivity target) {
        // Uses the window's decor view as the lookup root, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TrafficInfoMainActivity_ViewBinding(TrafficInfoMainActivity target, View source) {
        this.target = target;
        target.mTrafficFunViewPager = Utils.findRequiredViewAsType(source, R.id.trafficFun_viewpager, "field 'mTrafficFunViewPager'", ViewPager.class);
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bus_info_bottom_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        TrafficInfoMainActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTrafficFunViewPager = null;
        target.mBottomNavigationView = null;
    }
}
