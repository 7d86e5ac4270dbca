/*
 * Connects the views of a VIBusDynamicsDetailActivity to its seven view fields and to its back and
 * home click methods, and releases them in unbind. The constructor must run after the activity's
 * layout is set, because every lookup is required and fails on a missing id or a wrong type.
 * unbind reverses the binding once, and a second call throws.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public class VIBusDynamicsDetailActivity_ViewBinding implements Unbinder {
  private VIBusDynamicsDetailActivity target;

  private View view7f09009a;

  private View view7f0902b8;

  /**
   * Searching from the decor view covers the whole window layout.
   */
  public VIBusDynamicsDetailActivity_ViewBinding(VIBusDynamicsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIBusDynamicsDetailActivity_ViewBinding(final VIBusDynamicsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mic_bt, "field 'mic_bt'");
    target.mic_bt = Utils.castView(view, R.id.mic_bt, "field 'mic_bt'", ImageView.class);
    // txt_bus_name, bus_dir and to_station are cast to CustomTextView, so the layout must use that
    // class for these ids or castView throws.
    view = Utils.findRequiredView(source, R.id.txt_bus_name, "field 'txt_bus_name'");
    target.txt_bus_name = Utils.castView(view, R.id.txt_bus_name, "field 'txt_bus_name'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_min, "field 'txt_min'");
    target.txt_min = Utils.castView(view, R.id.txt_min, "field 'txt_min'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bus_dir, "field 'bus_dir'");
    target.bus_dir = Utils.castView(view, R.id.bus_dir, "field 'bus_dir'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.to_station, "field 'to_station'");
    target.to_station = Utils.castView(view, R.id.to_station, "field 'to_station'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_01, "field 'layout_01'");
    target.layout_01 = Utils.castView(view, R.id.layout_01, "field 'layout_01'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_02, "field 'layout_02'");
    target.layout_02 = Utils.castView(view, R.id.layout_02, "field 'layout_02'", LinearLayout.class);
    // The back and home views are kept in fields so unbind can remove their listeners. Their
    // debouncing listeners ignore a click that arrives before the main thread has run again after
    // a handled one.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'backBtClick'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bt, "method 'homeBtClick'");
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeBtClick();
      }
    });
  }

  @Override
  public void unbind() {
    VIBusDynamicsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing layout_01 here is the case the null check in the activity's delayed focus task
    // guards against.
    target.mic_bt = null;
    target.txt_bus_name = null;
    target.txt_min = null;
    target.bus_dir = null;
    target.to_station = null;
    target.layout_01 = null;
    target.layout_02 = null;

    // Removing the listeners releases the anonymous classes, which hold the activity.
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
  }
}
