/*
 * Connects BikeFavoriteCategoryActivity to its layout: it finds each required view, stores it in
 * the activity's fields and installs click listeners that call the activity's handlers. The
 * one-argument constructor searches the window's decor view. unbind reverses all of this and can
 * run only once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class BikeFavoriteCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null afterwards marks the binding as released.
     */
    private BikeFavoriteCategoryActivity target;

    /**
     * Each view that received a click listener is kept so unbind can detach it.
     */
    private View view2131296348;
    private View view2131296353;
    private View view2131297364;
    private View view2131297084;

    public BikeFavoriteCategoryActivity_ViewBinding(BikeFavoriteCategoryActivity target) {
        // Uses the decor view so lookups cover the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public BikeFavoriteCategoryActivity_ViewBinding(final BikeFavoriteCategoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitle'", TextView.class);
        target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'mTitle2'", TextView.class);
        // right_tv is both stored as mEditView and wired to onFinishEditClick, so one lookup
        // serves the field and the click.
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'mEditView' and method 'onFinishEditClick'");
        target.mEditView = Utils.castView(view, R.id.right_tv, "field 'mEditView'", TextView.class);
        view2131297364 = view;
        // DebouncingOnClickListener guards against a rapid second click, so a quick double tap on
        // done does not run onFinishEditClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinishEditClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_tv, "field 'mCancel' and method 'onCancelClick'");
        target.mCancel = Utils.castView(view, R.id.left_tv, "field 'mCancel'", TextView.class);
        view2131297084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onCancelClick takes no argument, so the clicked view is dropped.
                target.onCancelClick();
            }
        });
        target.mImg = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'mImg'", ImageView.class);
        // add_new_category and add_btn both route to onAddClick, each through its own listener.
        view = Utils.findRequiredView(source, R.id.add_new_category, "method 'onAddClick'");
        view2131296353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_btn, "method 'onAddClick'");
        view2131296348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BikeFavoriteCategoryActivity target = this.target;
        // A second unbind throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitle = null;
        target.mTitle2 = null;
        target.mEditView = null;
        target.mCancel = null;
        target.mImg = null;

        // Removing the listeners stops the views from holding references to the activity.
        view2131297364.setOnClickListener(null);
        view2131297364 = null;
        view2131297084.setOnClickListener(null);
        view2131297084 = null;
        view2131296353.setOnClickListener(null);
        view2131296353 = null;
        view2131296348.setOnClickListener(null);
        view2131296348 = null;
    }
}
