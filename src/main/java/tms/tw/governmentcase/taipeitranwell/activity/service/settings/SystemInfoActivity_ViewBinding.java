/*
 * Binds SystemInfoActivity's title and version views and sends debounced version clicks to
 * onVersionClick. unbind clears the fields and the listener, and throws if called twice.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * implementation : ViewBinding class (library: butterknife) for SystemInfoActivity
 */
public class SystemInfoActivity_ViewBinding implements Unbinder {
    private SystemInfoActivity target;
    private View versionView;

    /**
     * Searches under the decor view, so the content view must already be set.
     */
    public SystemInfoActivity_ViewBinding(SystemInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemInfoActivity_ViewBinding(final SystemInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.version, "field 'mVersion' and method 'onVersionClick'");
        target.mVersion = view;
        versionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVersionClick();
            }
        });
    }

    @Override
    public void unbind() {
        SystemInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mVersion = null;

        // Detaching the listener releases the activity it captured; the saved view is then nulled.
        versionView.setOnClickListener(null);
        versionView = null;
    }
}
