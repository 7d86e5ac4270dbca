/*
 * Connects MapChooseLocationActivity to its views: it fills mTitleBar and routes OK and Cancel
 * clicks to clickOK and clickCancel. The one-argument constructor searches the window's decor
 * view. unbind reverses every assignment and may run only once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class MapChooseLocationActivity_ViewBinding implements Unbinder {
    private MapChooseLocationActivity target;

    /**
     * Kept so unbind can detach the click listeners from the OK and Cancel buttons.
     */
    private View view7f0903fb;
    private View view7f090151;

    @UiThread
    public MapChooseLocationActivity_ViewBinding(MapChooseLocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapChooseLocationActivity_ViewBinding(final MapChooseLocationActivity target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException carrying this description if the id is
        // absent from source.
        target.mTitleBar = Utils.findRequiredView(source, R.id.title_area, "field 'mTitleBar'");

        View view;
        view = Utils.findRequiredView(source, R.id.okBtn, "method 'clickOK'");
        view7f0903fb = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on OK cannot return a result twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOK();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'clickCancel'");
        view7f090151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        MapChooseLocationActivity target = this.target;
        // A second unbind call fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;

        view7f0903fb.setOnClickListener(null);
        view7f0903fb = null;
        view7f090151.setOnClickListener(null);
        view7f090151 = null;
    }
}
