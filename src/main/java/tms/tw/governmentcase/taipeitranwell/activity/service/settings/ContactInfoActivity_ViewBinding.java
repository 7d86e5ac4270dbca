/*
 * Attaches ContactInfoActivity's addr view click to addrClick and detaches it on unbind. The
 * one-argument form searches from the window's decor view, so the layout must already be set.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class ContactInfoActivity_ViewBinding implements Unbinder {

    private ContactInfoActivity target;
    private View addrView;

    public ContactInfoActivity_ViewBinding(ContactInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContactInfoActivity_ViewBinding(final ContactInfoActivity target, View source) {
        this.target = target;
        // findRequiredView fails at bind time if the layout has no addr view, rather than leaving
        // the click silently unbound.
        View view = Utils.findRequiredView(source, R.id.addr, "method 'addrClick'");
        addrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addrClick();
            }
        });
    }

    @Override
    public void unbind() {
        ContactInfoActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        addrView.setOnClickListener(null);
        addrView = null;
    }
}
