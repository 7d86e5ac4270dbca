/*
 * Binds VIBusRouteHistoryActivity to its layout. It looks up the list, the empty layout, the
 * result text and the bottom layout into the activity's fields, and gives the empty layout,
 * back_bt and bt_01 debounced listeners that call back and clearHis. unbind, allowed once, nulls
 * those fields and detaches the three listeners.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIBusRouteHistoryActivity_ViewBinding implements Unbinder {
  private VIBusRouteHistoryActivity target;

  private View view2131296403;

  private View view2131296410;

  private View view2131296505;

  public VIBusRouteHistoryActivity_ViewBinding(VIBusRouteHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIBusRouteHistoryActivity_ViewBinding(final VIBusRouteHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // empty_result_layout is both a field and a click target, so its view is stored twice: once in
    // the activity and once in this binder for unbind.
    view = Utils.findRequiredView(source, R.id.empty_result_layout, "field 'emptyResultLayout' and method 'back'");
    target.emptyResultLayout = view;
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.searchResultText = Utils.findRequiredViewAsType(source, R.id.search_result_text, "field 'searchResultText'", TextView.class);
    // bottom_layout is only stored, never clicked, so it gets no listener and no field in this
    // binder.
    target.bottom_layout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'back'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_01, "method 'clearHis'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHis();
      }
    });
  }

  @Override
  public void unbind() {
    VIBusRouteHistoryActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.emptyResultLayout = null;
    target.searchResultText = null;
    target.bottom_layout = null;

    // Listeners are removed because each one captures the activity; the view fields are never null
    // here, since the constructor either set them all or threw.
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
