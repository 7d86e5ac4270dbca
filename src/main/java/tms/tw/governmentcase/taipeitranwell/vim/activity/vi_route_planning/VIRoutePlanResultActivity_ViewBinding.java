/*
 * Binds the result activity's views and click handlers from a root view, then tears them down. The
 * constructor looks up six required views into the target's fields and wires five buttons to
 * target methods through debounced click listeners, keeping each button so unbind can detach it.
 * unbind must come after construction and run once: it nulls the target's fields, removes each
 * listener and drops the saved buttons.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIRoutePlanResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private VIRoutePlanResultActivity target;

  /**
   * These buttons are kept only so unbind can clear their click listeners.
   */
  private View view80b;

  private View view834;

  private View view832;

  private View view9ca;

  private View viewa26;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public VIRoutePlanResultActivity_ViewBinding(VIRoutePlanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIRoutePlanResultActivity_ViewBinding(final VIRoutePlanResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type, naming the field or
    // method in the message.
    target.confirm_content_view = Utils.findRequiredViewAsType(source, R.id.confirm_content_view, "field 'confirm_content_view'", ConstraintLayout.class);
    target.txt_sub_01 = Utils.findRequiredViewAsType(source, R.id.txt_sub_01, "field 'txt_sub_01'", TextView.class);
    target.txt_sub_02 = Utils.findRequiredViewAsType(source, R.id.txt_sub_02, "field 'txt_sub_02'", TextView.class);
    target.txt_sub_03 = Utils.findRequiredViewAsType(source, R.id.txt_sub_03, "field 'txt_sub_03'", TextView.class);
    target.txt_dynamic = Utils.findRequiredViewAsType(source, R.id.txt_dynamic, "field 'txt_dynamic'", TextView.class);
    target.layout_03 = Utils.findRequiredViewAsType(source, R.id.layout_03, "field 'layout_03'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
    view80b = view;
    // The debounced listener drops repeat clicks that arrive in quick succession, so one burst of
    // taps does not run the target method several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.homeBtn, "method 'homeBtClick'");
    view834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeBtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_bt, "method 'confirmBtClick'");
    view832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmBtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_off_bt, "method 'confirmOffBtnClick'");
    view9ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmOffBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_bt, "method 'favoriteBtClick'");
    viewa26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteBtClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VIRoutePlanResultActivity target = this.target;
    // Calling unbind a second time throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm_content_view = null;
    target.txt_sub_01 = null;
    target.txt_sub_02 = null;
    target.txt_sub_03 = null;
    target.txt_dynamic = null;
    target.layout_03 = null;

    // Detaching the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through the views.
    view80b.setOnClickListener(null);
    view80b = null;
    view834.setOnClickListener(null);
    view834 = null;
    view832.setOnClickListener(null);
    view832 = null;
    view9ca.setOnClickListener(null);
    view9ca = null;
    viewa26.setOnClickListener(null);
    viewa26 = null;
  }
}
