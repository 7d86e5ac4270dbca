/*
 * Binds the views of a VIFavoriteDetailActivity layout to the activity's fields and sends taps on
 * five buttons to its handler methods, and unbind() undoes both. The constructor fills the fields
 * and attaches the listeners in one pass. unbind() drops the activity reference first, then nulls
 * each field and detaches each listener. The binding therefore holds the activity and the five
 * clickable views from construction until unbind() is called, and the two calls must happen in
 * that order.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIFavoriteDetailActivity_ViewBinding implements Unbinder {
  private VIFavoriteDetailActivity target;

  private View view7f090095;

  private View view7f0902b4;

  private View view7f0900db;

  private View view7f0901a2;

  private View view7f0900da;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has set its
   * content view, or the required lookups below fail.
   */
  public VIFavoriteDetailActivity_ViewBinding(VIFavoriteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws as soon as an id is missing from the source tree or the view has
   * the wrong class. The quoted text names the field or method in that error message.
   */
  public VIFavoriteDetailActivity_ViewBinding(final VIFavoriteDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view; its value is also kept in its own field so unbind() can
    // later detach the listener from that exact view.
    View view;
    target.txt_bus_name = Utils.findRequiredViewAsType(source, R.id.txt_bus_name, "field 'txt_bus_name'", TextView.class);
    target.txt_min = Utils.findRequiredViewAsType(source, R.id.txt_min, "field 'txt_min'", TextView.class);
    target.bus_dir = Utils.findRequiredViewAsType(source, R.id.bus_dir, "field 'bus_dir'", TextView.class);
    target.to_station = Utils.findRequiredViewAsType(source, R.id.to_station, "field 'to_station'", TextView.class);
    target.layout_02 = Utils.findRequiredViewAsType(source, R.id.layout_02, "field 'layout_02'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
    view7f090095 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap does
    // not run backBtClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.homeBtn, "method 'homeBtClick'");
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeBtClick();
      }
    });
    // bt_02 maps to deleteOnClick and bt_01 maps to bt01OnClick; the view ids, not the order of
    // the bindings, decide which handler a tap reaches.
    view = Utils.findRequiredView(source, R.id.bt_02, "method 'deleteOnClick'");
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_off_bt, "method 'confirmOffBtnClick'");
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmOffBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_01, "method 'bt01OnClick'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt01OnClick();
      }
    });
  }

  /**
   * Can run only once per binding: the cleared target makes a second call throw
   * IllegalStateException instead of touching views that were already released.
   */
  @Override
  public void unbind() {
    VIFavoriteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_bus_name = null;
    target.txt_min = null;
    target.bus_dir = null;
    target.to_station = null;
    target.layout_02 = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives the activity no longer keeps it alive.
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}
