/*
 * Binds BusArrivalNoticeMgrActivity's title, list and header views by id and routes header clicks
 * to OnSettingClick. The one-argument constructor uses the window's decor view as the search root,
 * so it needs the content view already set. unbind nulls the three fields, detaches the listener,
 * and throws if called a second time.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class BusArrivalNoticeMgrActivity_ViewBinding implements Unbinder {
    private BusArrivalNoticeMgrActivity target;

    private View settingView;

    public BusArrivalNoticeMgrActivity_ViewBinding(BusArrivalNoticeMgrActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusArrivalNoticeMgrActivity_ViewBinding(final BusArrivalNoticeMgrActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitle'", TextView.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycle'", RecyclerView.class);
        // The header view is looked up once and used both as the mSetting field and as the click
        // source, so unbind can detach the same instance.
        View view = Utils.findRequiredView(source, R.id.right_tv, "field 'mSetting' and method 'OnSettingClick'");
        target.mSetting = Utils.castView(view, R.id.right_tv, "field 'mSetting'", TextView.class);
        settingView = view;
        // DebouncingOnClickListener filters repeated rapid taps, so one burst of taps does not
        // toggle edit mode back and forth.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSettingClick();
            }
        });
    }

    @Override
    public void unbind() {
        BusArrivalNoticeMgrActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call fails
        // loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecycle = null;
        target.mSetting = null;

        settingView.setOnClickListener(null);
        settingView = null;
    }
}
