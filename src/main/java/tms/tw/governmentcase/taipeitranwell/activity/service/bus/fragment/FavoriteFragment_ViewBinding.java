/*
 * Connects a FavoriteFragment to its inflated layout. The constructor looks up two required views
 * into the fragment's fields and wires the add-favorite view so that taps call OnAddFav. unbind
 * undoes all of this, and it may run only once after construction.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class FavoriteFragment_ViewBinding implements Unbinder {
    public FavoriteFragment_ViewBinding(final FavoriteFragment target, View source) {
        this.target = target;

        target.mAddFavoriteLayout = Utils.findRequiredViewAsType(source, R.id.add_favorite_group, "field 'mAddFavoriteLayout'", NestedScrollView.class);
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expand_favorite_list, "field 'mExpandableListView'", ExpandableListView.class);
        // The id lookup is required, so if the layout lacks the id, ButterKnife raises an error
        // that quotes the description string given here.
        addFavoriteView = Utils.findRequiredView(source, R.id.add_favorite, "method 'OnAddFav'");
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession after one
        // is accepted, so a double tap runs OnAddFav once.
        addFavoriteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnAddFav();
            }
        });
    }

    @Override
    public void unbind() {
        FavoriteFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be paired
        // with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddFavoriteLayout = null;
        target.mExpandableListView = null;

        addFavoriteView.setOnClickListener(null);
        addFavoriteView = null;
    }

    private FavoriteFragment target;

    /**
     * This field is kept only so unbind can detach the click listener, because the fragment holds
     * no field for this view.
     */
    private View addFavoriteView;
}
