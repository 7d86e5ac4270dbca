/*
 * Binds BikeSearchActivity's annotated fields to views found by id under a root view, and forwards
 * clicks on the search field to OnSearchEditClick through a debouncing listener. unbind nulls the
 * fields, detaches that listener and must be called only once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class BikeSearchActivity_ViewBinding implements Unbinder {
    private BikeSearchActivity target;

    private View viewSearchEdit;

    public BikeSearchActivity_ViewBinding(BikeSearchActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public BikeSearchActivity_ViewBinding(final BikeSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the message names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.searchEdit, "field 'mSearchEdit' and method 'OnSearchEditClick'");
        target.mSearchEdit = Utils.castView(view, R.id.searchEdit, "field 'mSearchEdit'", EditText.class);
        viewSearchEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSearchEditClick();
            }
        });
        target.mSearchResultView = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchResultView'", RecyclerView.class);
        target.mNoResultView = Utils.findRequiredView(source, R.id.no_result, "field 'mNoResultView'");
        target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.search_result_num, "field 'mSearchResult'", TextView.class);
    }

    @Override
    public void unbind() {
        BikeSearchActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchEdit = null;
        target.mSearchResultView = null;
        target.mNoResultView = null;
        target.mSearchResult = null;

        // Removes the click listener so the view no longer holds a reference back to the activity.
        viewSearchEdit.setOnClickListener(null);
        viewSearchEdit = null;
    }
}
