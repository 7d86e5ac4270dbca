/*
 * Connects VIGroupMainActivity's annotated fields and click handlers to views in its layout. The
 * one-argument constructor uses the window's decor view as the root. The two-argument form looks
 * up the title, create button, recycler view, back button and home button, and findRequired*
 * throws if any of these is missing. Taps are routed to createGroupOnClick, backBtClick and
 * homeBtClick. unbind undoes this exactly once.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIGroupMainActivity_ViewBinding implements Unbinder {
    private VIGroupMainActivity target;

    /**
     * These three fields keep the clickable views so that unbind can detach their listeners.
     */
    private View view2131296710;
    private View view2131296405;
    private View view2131296948;

    public VIGroupMainActivity_ViewBinding(VIGroupMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VIGroupMainActivity_ViewBinding(final VIGroupMainActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.create_group, "field 'createGroupBtn' and method 'createGroupOnClick'");
        target.createGroupBtn = view;
        view2131296710 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one tap opens a single create
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createGroupOnClick();
            }
        });
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backBtClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.homeBtn, "method 'homeBtClick'");
        view2131296948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homeBtClick();
            }
        });
    }

    @Override
    public void unbind() {
        VIGroupMainActivity target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.createGroupBtn = null;
        target.recycler_view = null;

        // Listeners are removed so the views stop holding a reference to the activity.
        view2131296710.setOnClickListener(null);
        view2131296710 = null;
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
        view2131296948.setOnClickListener(null);
        view2131296948 = null;
    }
}
