/*
 * Wires VIRouteSearchDetailActivity to its layout. The constructor looks up four TextViews and one
 * View by id and stores them in the activity's fields. It then attaches debounced click listeners
 * to five buttons, each forwarding to the activity's matching method. The button views are kept in
 * this object's own fields so unbind can remove those listeners later, and unbind may run only
 * once.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIRouteSearchDetailActivity_ViewBinding implements Unbinder {
    private VIRouteSearchDetailActivity target;
    private View view7f090095;
    private View view7f0902b4;
    private View view7f09019f;
    private View view7f0901a2;
    private View view7f090258;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public VIRouteSearchDetailActivity_ViewBinding(VIRouteSearchDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or wrong type ends construction with an exception
     * rather than leaving a null field, and the string argument only names the field or method in
     * that error.
     */
    public VIRouteSearchDetailActivity_ViewBinding(final VIRouteSearchDetailActivity target, View source) {
        this.target = target;
        target.txt_sub_01 = Utils.findRequiredViewAsType(source, R.id.txt_sub_01, "field 'txt_sub_01'", TextView.class);
        target.txt_sub_02 = Utils.findRequiredViewAsType(source, R.id.txt_sub_02, "field 'txt_sub_02'", TextView.class);
        target.txt_sub_03 = Utils.findRequiredViewAsType(source, R.id.txt_sub_03, "field 'txt_sub_03'", TextView.class);
        target.txt_dynamic = Utils.findRequiredViewAsType(source, R.id.txt_dynamic, "field 'txt_dynamic'", TextView.class);
        target.layout_03 = Utils.findRequiredView(source, R.id.layout_03, "field 'layout_03'");
        View backBt = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
        this.view7f090095 = backBt;
        // DebouncingOnClickListener drops further clicks until the first click's posted handling
        // finishes, so a quick double tap calls backBtClick once; the other four buttons use the
        // same listener type.
        backBt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backBtClick();
            }
        });
        View homeBtn = Utils.findRequiredView(source, R.id.homeBtn, "method 'homeBtnClick'");
        this.view7f0902b4 = homeBtn;
        homeBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.homeBtnClick();
            }
        });
        View confirm_bt = Utils.findRequiredView(source, R.id.confirm_bt, "method 'confirmBtClick'");
        this.view7f09019f = confirm_bt;
        confirm_bt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmBtClick();
            }
        });
        View confirm_off_bt = Utils.findRequiredView(source, R.id.confirm_off_bt, "method 'confirmOffBtnClick'");
        this.view7f0901a2 = confirm_off_bt;
        confirm_off_bt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmOffBtnClick();
            }
        });
        View favorite_bt = Utils.findRequiredView(source, R.id.favorite_bt, "method 'favoriteBtClick'");
        this.view7f090258 = favorite_bt;
        favorite_bt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.favoriteBtClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws, so callers must unbind exactly once.
        VIRouteSearchDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the activity's fields and then each stored button's listener drops the
        // references between the views, this binding and the activity; view7f090095 and the other
        // button fields are all set by construction, so none is null here.
        target.txt_sub_01 = null;
        target.txt_sub_02 = null;
        target.txt_sub_03 = null;
        target.txt_dynamic = null;
        target.layout_03 = null;
        this.view7f090095.setOnClickListener(null);
        this.view7f090095 = null;
        this.view7f0902b4.setOnClickListener(null);
        this.view7f0902b4 = null;
        this.view7f09019f.setOnClickListener(null);
        this.view7f09019f = null;
        this.view7f0901a2.setOnClickListener(null);
        this.view7f0901a2 = null;
        this.view7f090258.setOnClickListener(null);
        this.view7f090258 = null;
    }
}
