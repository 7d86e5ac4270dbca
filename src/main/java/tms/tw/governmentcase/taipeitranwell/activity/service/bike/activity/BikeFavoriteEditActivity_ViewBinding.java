/*
 * Connects BikeFavoriteEditActivity to its layout by finding the recycler view, the title and
 * right_tv, and routing right_tv clicks to onFinishClick. unbind clears those fields and the
 * listener, and may run only once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class BikeFavoriteEditActivity_ViewBinding implements Unbinder {
    private BikeFavoriteEditActivity target;

    /**
     * Held so unbind can detach the click listener.
     */
    private View view2131297364;

    public BikeFavoriteEditActivity_ViewBinding(BikeFavoriteEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BikeFavoriteEditActivity_ViewBinding(final BikeFavoriteEditActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
        // The lookup failure message names both the field and the handler this view serves.
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightView' and method 'onFinishClick'");
        target.mRightView = Utils.castView(view, R.id.right_tv, "field 'mRightView'", TextView.class);
        view2131297364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinishClick();
            }
        });
    }

    @Override
    public void unbind() {
        BikeFavoriteEditActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleView = null;
        target.mRightView = null;

        view2131297364.setOnClickListener(null);
        view2131297364 = null;
    }
}
