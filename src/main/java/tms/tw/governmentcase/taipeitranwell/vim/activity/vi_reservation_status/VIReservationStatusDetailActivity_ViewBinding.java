/*
 * Binds the reservation detail screen to its layout. Each bound field is assigned from a view
 * found by id under the given root. The home, back, bt_01 and bt_02 views get debouncing click
 * listeners that call the activity's handler methods, and those views are kept so unbind can
 * detach the listeners. unbind clears every field and listener it set and may run only once.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public class VIReservationStatusDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private VIReservationStatusDetailActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View view7f090095;
    private View view7f0902b4;
    private View view7f0900da;
    private View view7f0900db;

    public VIReservationStatusDetailActivity_ViewBinding(VIReservationStatusDetailActivity target) {
        // The single-argument form looks up views under the activity window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VIReservationStatusDetailActivity_ViewBinding(final VIReservationStatusDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once when the id is missing or the view has a different
        // type, so a layout change surfaces here rather than later.
        target.txt_bus_name = Utils.findRequiredViewAsType(source, R.id.txt_bus_name, "field 'txt_bus_name'", CustomTextView.class);
        target.txt_min = Utils.findRequiredViewAsType(source, R.id.txt_min, "field 'txt_min'", TextView.class);
        target.bus_dir = Utils.findRequiredViewAsType(source, R.id.bus_dir, "field 'bus_dir'", TextView.class);
        target.to_station = Utils.findRequiredViewAsType(source, R.id.to_station, "field 'to_station'", TextView.class);
        // homeBtn is both an assigned field and a click target, so one lookup serves both, with
        // the cast done separately.
        view = Utils.findRequiredView(source, R.id.homeBtn, "field 'homeBtn' and method 'homeBtClick'");
        target.homeBtn = Utils.castView(view, R.id.homeBtn, "field 'homeBtn'", LinearLayout.class);
        view7f0902b4 = view;
        // The debouncing listener drops rapid repeat taps, so the handler runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homeBtClick();
            }
        });
        target.layout_02 = Utils.findRequiredViewAsType(source, R.id.layout_02, "field 'layout_02'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
        view7f090095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backBtClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_01, "method 'bt01OnClick'");
        view7f0900da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bt01OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_02, "method 'bt02OnClick'");
        view7f0900db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bt02OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        VIReservationStatusDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_bus_name = null;
        target.txt_min = null;
        target.bus_dir = null;
        target.to_station = null;
        target.homeBtn = null;
        target.layout_02 = null;

        // Removing the listeners frees the activity from the views' click callbacks once the
        // binding is cleared.
        view7f0902b4.setOnClickListener(null);
        view7f0902b4 = null;
        view7f090095.setOnClickListener(null);
        view7f090095 = null;
        view7f0900da.setOnClickListener(null);
        view7f0900da = null;
        view7f0900db.setOnClickListener(null);
        view7f0900db = null;
    }
}
