/*
 * Connects VIBusRouteSearchActivity to its layout. The constructor finds each view under the given
 * root and assigns it to the activity's package-private fields. It also attaches click listeners
 * that call backBtClick for the back button and the empty layout, and homeBtnClick for the home
 * button. The clickable views are kept so that unbind can detach their listeners and clear the
 * activity's fields; it can be called only once.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIBusRouteSearchActivity_ViewBinding implements Unbinder {
    private VIBusRouteSearchActivity target;

    private View emptyResultLayoutView;
    private View backBtnView;
    private View homeBtnView;

    public VIBusRouteSearchActivity_ViewBinding(VIBusRouteSearchActivity target) {
        // Uses the window's decor view as the root, so lookups search the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    public VIBusRouteSearchActivity_ViewBinding(final VIBusRouteSearchActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        // The empty layout is both a field and a click target. The description string appears in
        // the exception thrown if the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.empty_result_layout, "field 'emptyResultLayout' and method 'backBtClick'");
        target.emptyResultLayout = view;
        emptyResultLayoutView = view;
        // The ButterKnife debouncing listener ignores further clicks until the current one has
        // been handled, so rapid taps do not call finish repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backBtClick();
            }
        });
        target.searchResultText = Utils.findRequiredViewAsType(source, R.id.search_result_text, "field 'searchResultText'", TextView.class);
        // The back button has no field; only its view is kept here, so unbind can clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backBtClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.homeBtn, "method 'homeBtnClick'");
        homeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homeBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        VIBusRouteSearchActivity target = this.target;
        // A second unbind throws instead of silently clearing again, because target is nulled on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recycler_view = null;
        target.emptyResultLayout = null;
        target.searchResultText = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
        emptyResultLayoutView.setOnClickListener(null);
        emptyResultLayoutView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        homeBtnView.setOnClickListener(null);
        homeBtnView = null;
    }
}
