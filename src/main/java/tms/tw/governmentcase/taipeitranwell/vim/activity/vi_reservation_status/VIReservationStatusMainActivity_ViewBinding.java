/*
 * Connects the activity's annotated fields and click handlers to the views in its layout. The
 * one-argument constructor binds against the window's decor view. The two-argument constructor
 * looks up each required view, assigns txt_01, recycler_view and homeBtn, and attaches debouncing
 * listeners that call homeBtClick, backBtClick and bt01OnClick. unbind reverses all of this and
 * may run only once.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIReservationStatusMainActivity_ViewBinding implements Unbinder
{
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private VIReservationStatusMainActivity target;

    /**
     * These views are kept only so unbind can detach their listeners.
     */
    private View homeBtnView;
    private View backBtnView;
    private View bt01View;

    public VIReservationStatusMainActivity_ViewBinding(VIReservationStatusMainActivity target) {
        // The decor view must already contain the content layout, so binding has to happen after
        // the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public VIReservationStatusMainActivity_ViewBinding(final VIReservationStatusMainActivity target, View source) {
        this.target = target;

        // A missing id makes findRequiredViewAsType throw, with the quoted description in the
        // message.
        target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);

        // The home button is both a field and a click target, so a single lookup feeds both.
        View view = Utils.findRequiredView(source, R.id.homeBtn, "field 'homeBtn' and method 'homeBtClick'");
        target.homeBtn = Utils.castView(view, R.id.homeBtn, "field 'homeBtn'", LinearLayout.class);
        homeBtnView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap triggers the handler
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homeBtClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backBtClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_01, "method 'bt01OnClick'");
        bt01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bt01OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        VIReservationStatusMainActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txt_01 = null;
        target.recycler_view = null;
        target.homeBtn = null;

        // Removing the listeners lets the views stop referencing the activity through these
        // handlers.
        homeBtnView.setOnClickListener(null);
        homeBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        bt01View.setOnClickListener(null);
        bt01View = null;
    }
}
