/*
 * Connects TransitChooseActivity to its views: it fills mSearchInput, mUseLocation and
 * mSearchFromMap, and routes clicks on the use-location row, the clear button and the back image
 * to their handlers. The one-argument constructor searches the window's decor view. unbind nulls
 * the fields and detaches the listeners, and it may run only once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class TransitChooseActivity_ViewBinding implements Unbinder {
    private TransitChooseActivity target;
    /**
     * These three keep the clicked views so unbind can remove their listeners.
     */
    private View view7f09048d;
    private View view7f090189;
    private View view7f09057d;

    @UiThread
    public TransitChooseActivity_ViewBinding(TransitChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransitChooseActivity_ViewBinding(final TransitChooseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not an EditText.
        target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", EditText.class);

        View view;
        // The use-location view is both stored in a field and given the click handler, which is
        // why its description names both.
        view = Utils.findRequiredView(source, R.id.search_use_location, "field 'mUseLocation' and method 'clickUseLocation'");
        target.mUseLocation = view;
        view7f09048d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUseLocation();
            }
        });
        // The map row is only stored here; doOnCreate gives it its click listener.
        target.mSearchFromMap = Utils.findRequiredView(source, R.id.search_use_map, "field 'mSearchFromMap'");
        view = Utils.findRequiredView(source, R.id.clear_search, "method 'clickClearSearch'");
        view7f090189 = view;
        // Debouncing drops rapid repeat taps, so one clear is handled per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClearSearch();
            }
        });
        // The back image in the title bar calls OnBackClick, which simply finishes.
        view = Utils.findRequiredView(source, R.id.title_left_img, "method 'OnBackClick'");
        view7f09057d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        TransitChooseActivity target = this.target;
        // Calling unbind a second time fails here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchInput = null;
        target.mUseLocation = null;
        target.mSearchFromMap = null;

        // Detaching the listeners drops their references to the activity.
        view7f09048d.setOnClickListener(null);
        view7f09048d = null;
        view7f090189.setOnClickListener(null);
        view7f090189 = null;
        view7f09057d.setOnClickListener(null);
        view7f09057d = null;
    }
}
