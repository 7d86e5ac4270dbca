/*
 * Connects TransitPocketActivity to its view. The constructor looks up right_tv, stores it in
 * mEditMode, and sends its clicks through a DebouncingOnClickListener to clickEditMode. unbind
 * undoes both and may run only once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class TransitPocketActivity_ViewBinding implements Unbinder {
  private TransitPocketActivity target;

  private View editModeView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public TransitPocketActivity_ViewBinding(TransitPocketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransitPocketActivity_ViewBinding(final TransitPocketActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mEditMode' and method 'clickEditMode'");
    target.mEditMode = Utils.castView(view, R.id.right_tv, "field 'mEditMode'", TextView.class);
    editModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditMode();
      }
    });
  }

  @Override
  public void unbind() {
    TransitPocketActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here instead of clearing views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditMode = null;

    editModeView.setOnClickListener(null);
    editModeView = null;
  }
}
