/*
 * Binds a VIRoutePlanGetOffActivity to its views. The constructor fills the activity's list,
 * search-text and result-text fields with required lookups. It routes taps on the back and home
 * views to backBtClick and homeBtClick through debounced listeners. unbind nulls those fields and
 * detaches both listeners. The binding keeps its own references to the two clickable views, since
 * the activity has no fields for them.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIRoutePlanGetOffActivity_ViewBinding implements Unbinder {
    public VIRoutePlanGetOffActivity_ViewBinding(VIRoutePlanGetOffActivity target) {
        // The window's decor view is used as the lookup root, so setContentView must already have
        // run, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public VIRoutePlanGetOffActivity_ViewBinding(final VIRoutePlanGetOffActivity target, View source) {
        this.target = target;

        // Every lookup here is required: a missing id makes ButterKnife raise an error naming the
        // quoted field description.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.search_text_show = Utils.findRequiredViewAsType(source, R.id.search_text_show, "field 'search_text_show'", EditText.class);
        target.search_result_text = Utils.findRequiredViewAsType(source, R.id.search_result_text, "field 'search_result_text'", TextView.class);
        backBtView = Utils.findRequiredView(source, R.id.back_bt, "method 'backBtClick'");
        backBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.backBtClick();
            }
        });
        homeBtView = Utils.findRequiredView(source, R.id.home_bt, "method 'homeBtClick'");
        homeBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.homeBtClick();
            }
        });
    }

    @Override
    public void unbind() {
        VIRoutePlanGetOffActivity target = this.target;
        // Calling unbind a second time throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.search_text_show = null;
        target.search_result_text = null;

        // Listeners are removed before the view references are dropped, so the detached views no
        // longer hold anonymous listeners that capture the activity.
        backBtView.setOnClickListener(null);
        backBtView = null;
        homeBtView.setOnClickListener(null);
        homeBtView = null;
    }

    private VIRoutePlanGetOffActivity target;

    private View backBtView;
    private View homeBtView;
}
