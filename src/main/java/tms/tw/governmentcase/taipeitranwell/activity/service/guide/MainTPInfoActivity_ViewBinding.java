/*
 * Binds and releases the guide activity's four views: the constructor looks up the pager, skip
 * button, next button and dot layout under a root view and stores them in the activity's fields,
 * and unbind clears them once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.guide;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class MainTPInfoActivity_ViewBinding implements Unbinder {
    private MainTPInfoActivity target;

    public MainTPInfoActivity_ViewBinding(MainTPInfoActivity target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MainTPInfoActivity_ViewBinding(MainTPInfoActivity target, View source) {
        this.target = target;

        // Each lookup demands the view exist with the given type; the quoted field name is only
        // used to describe the failure when it does not.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.btnSkip = Utils.findRequiredViewAsType(source, R.id.bt_skip, "field 'btnSkip'", Button.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'btnNext'", Button.class);
        target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.dot_layout, "field 'dotsLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainTPInfoActivity target = this.target;
        // A second call finds target already null and throws, so bindings are released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a repeated call fails at the
        // check above.
        this.target = null;

        target.viewPager = null;
        target.btnSkip = null;
        target.btnNext = null;
        target.dotsLayout = null;
    }
}
