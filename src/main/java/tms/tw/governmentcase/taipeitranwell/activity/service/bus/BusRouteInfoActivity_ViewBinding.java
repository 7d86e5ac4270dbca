/*
 * Wires the nine TextView fields of BusRouteInfoActivity to views found under a root view and
 * clears them again on unbind. Each lookup throws if its id is missing or the view is not a
 * TextView, so the layout must contain all nine ids.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class BusRouteInfoActivity_ViewBinding implements Unbinder {
    private BusRouteInfoActivity target;

    public BusRouteInfoActivity_ViewBinding(BusRouteInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BusRouteInfoActivity_ViewBinding(BusRouteInfoActivity target, View source) {
        this.target = target;

        target.mSpecificRouteName = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mSpecificRouteName'", TextView.class);
        target.unitText = Utils.findRequiredViewAsType(source, R.id.unitText, "field 'unitText'", TextView.class);
        target.startEndStopNameText = Utils.findRequiredViewAsType(source, R.id.startEndStopNameText, "field 'startEndStopNameText'", TextView.class);
        target.firstLastTimeText = Utils.findRequiredViewAsType(source, R.id.firstLastTimeText, "field 'firstLastTimeText'", TextView.class);
        target.spacingText = Utils.findRequiredViewAsType(source, R.id.spacingText, "field 'spacingText'", TextView.class);
        target.bufferText = Utils.findRequiredViewAsType(source, R.id.bufferText, "field 'bufferText'", TextView.class);
        target.chargingText = Utils.findRequiredViewAsType(source, R.id.chargingText, "field 'chargingText'", TextView.class);
        target.telText = Utils.findRequiredViewAsType(source, R.id.telText, "field 'telText'", TextView.class);
        target.routeInfo = Utils.findRequiredViewAsType(source, R.id.routeInfo, "field 'routeInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        BusRouteInfoActivity target = this.target;
        // target doubles as the bound flag: unbind nulls it first, so a second call throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; any later use of them
        // throws NullPointerException.
        target.mSpecificRouteName = null;
        target.unitText = null;
        target.startEndStopNameText = null;
        target.firstLastTimeText = null;
        target.spacingText = null;
        target.bufferText = null;
        target.chargingText = null;
        target.telText = null;
        target.routeInfo = null;
    }
}
