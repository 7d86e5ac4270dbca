/*
 * Binds MyFavMainActivity's views. The constructor finds the tab layout, pager and edit text in a
 * root view, which defaults to the window's decor view, stores them in the activity's public
 * fields, and sends debounced clicks on the edit text to editClick. unbind clears the fields and
 * the listener again.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public class MyFavMainActivity_ViewBinding implements Unbinder {
    private MyFavMainActivity target;

    private View textEditView;

    public MyFavMainActivity_ViewBinding(MyFavMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyFavMainActivity_ViewBinding(final MyFavMainActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        // Looked up once as a plain View so the same reference can be cast into the field and also
        // kept for detaching the click listener in unbind.
        View view = Utils.findRequiredView(source, R.id.textEdit, "field 'textEdit' and method 'editClick'");
        target.textEdit = Utils.castView(view, R.id.textEdit, "field 'textEdit'", TextView.class);
        textEditView = view;
        // DebouncingOnClickListener filters rapid repeat taps, so editClick is not run several
        // times for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyFavMainActivity target = this.target;
        // target is nulled after the first call, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.textEdit = null;

        textEditView.setOnClickListener(null);
        textEditView = null;
    }
}
