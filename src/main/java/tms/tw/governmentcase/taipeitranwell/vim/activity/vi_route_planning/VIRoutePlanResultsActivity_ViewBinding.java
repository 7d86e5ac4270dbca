/*
 * Connects VIRoutePlanResultsActivity's title and results list to views under a root view. It also
 * wires four buttons, each to its own method: back, home, and the two buttons with ids bt_01 and
 * bt_02. unbind clears the fields, detaches every listener and drops the view references. The
 * one-argument constructor looks views up under the activity window's decor view.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Binds the views and clicks that VIRoutePlanResultsActivity declares, with the ids its layout carries.
 */
public class VIRoutePlanResultsActivity_ViewBinding implements Unbinder {
  private VIRoutePlanResultsActivity target;

  private View backBtnView;
  private View homeBtnView;
  private View bt01View;
  private View bt02View;

  public VIRoutePlanResultsActivity_ViewBinding(VIRoutePlanResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIRoutePlanResultsActivity_ViewBinding(final VIRoutePlanResultsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    backBtnView = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
    // Debouncing ignores a click delivered before the previous one has been processed, so a double
    // tap does not run the action twice; the other three buttons behave the same way.
    backBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
    homeBtnView = Utils.findRequiredView(source, R.id.homeBtn, "method 'homeBtClick'");
    homeBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeBtClick();
      }
    });
    bt01View = Utils.findRequiredView(source, R.id.bt_01, "method 'bt01OnClick'");
    bt01View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt01OnClick();
      }
    });
    bt02View = Utils.findRequiredView(source, R.id.bt_02, "method 'bt02OnClick'");
    bt02View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt02OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    VIRoutePlanResultsActivity target = this.target;
    // Guards against a second unbind: target is cleared here, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler_view = null;
    // Removing each listener also drops the reference to the activity held by its anonymous
    // listener.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    homeBtnView.setOnClickListener(null);
    homeBtnView = null;
    bt01View.setOnClickListener(null);
    bt01View = null;
    bt02View.setOnClickListener(null);
    bt02View = null;
  }
}
