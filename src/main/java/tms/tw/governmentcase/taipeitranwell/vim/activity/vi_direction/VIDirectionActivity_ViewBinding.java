/*
 * Connects VIDirectionActivity to its layout. The constructor finds contentLayout and direction
 * under the given root, or under the window's decor view by default, and assigns them to the
 * activity's fields. It also attaches click listeners that call contentClick and backBtClick. The
 * clicked views are kept so that unbind can remove their listeners and null the fields; a second
 * unbind throws IllegalStateException.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_direction;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIDirectionActivity_ViewBinding implements Unbinder {
    private VIDirectionActivity target;

    private View contentLayoutView;
    private View backBtnView;

    public VIDirectionActivity_ViewBinding(VIDirectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VIDirectionActivity_ViewBinding(final VIDirectionActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'contentClick'");
        // castView checks that the found view is a ConstraintLayout and throws, naming the field,
        // if it is not; the raw view is still used for the click listener.
        target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", ConstraintLayout.class);
        contentLayoutView = view;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a burst of taps starts speech only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contentClick();
            }
        });
        target.direction = Utils.findRequiredViewAsType(source, R.id.direction, "field 'direction'", TextView.class);
        // The back button is bound only for its click, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backBtClick();
            }
        });
    }

    @Override
    public void unbind() {
        VIDirectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.direction = null;

        // Clearing the listeners stops these views from calling the activity after unbinding.
        contentLayoutView.setOnClickListener(null);
        contentLayoutView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
