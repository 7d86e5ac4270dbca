/*
 * Links `VIReHaBusActivity`'s sibling screen, `VIGetOffReminderActivity`, to its layout. Seven
 * clickable views (`bt_01`–`bt_03`, `carNum`, `homeBtn`, `backBtn`, `btChangeCarNum`) are each
 * routed to a method on the activity through a debouncing listener. Three text views are bound
 * without listeners. Every clickable view is also kept in a private field so that `unbind` can
 * detach its listener after nulling the activity's fields; `unbind` works once and throws if
 * called again.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIGetOffReminderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until `unbind`; its null value marks the binding as cleared.
   */
  private VIGetOffReminderActivity target;

  private View getOnOtherBusBtnView;

  private View notGetBusBtnView;

  private View cancelRemindBtnView;

  private View carNumView;

  private View homeBtnView;

  private View backBtnView;

  private View changeCarNumBtnView;

  public VIGetOffReminderActivity_ViewBinding(VIGetOffReminderActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VIGetOffReminderActivity_ViewBinding(final VIGetOffReminderActivity target, View source) {
    this.target = target;

    View view;
    // `bt_01` is stored on the activity as a plain `View` and is also the trigger for
    // `getOnOtherBusClick`.
    view = Utils.findRequiredView(source, R.id.bt_01, "field 'getOnOtherBusBtn' and method 'getOnOtherBusClick'");
    target.getOnOtherBusBtn = view;
    getOnOtherBusBtnView = view;
    // Each listener is an anonymous class capturing the final `target`, which is why `unbind` must
    // detach them to drop that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnOtherBusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_02, "field 'notGetBusBtn' and method 'notGetBusClick'");
    target.notGetBusBtn = view;
    notGetBusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notGetBusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_03, "field 'cancelRemindBtn' and method 'cancelRemindClick'");
    target.cancelRemindBtn = view;
    cancelRemindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRemindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.carNum, "field 'carNum' and method 'carNumClick'");
    // `castView` checks that the found view really is a `TextView` before storing it, so `carNum`
    // is both a typed display field and a click target.
    target.carNum = Utils.castView(view, R.id.carNum, "field 'carNum'", TextView.class);
    carNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carNumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.homeBtn, "field 'homeBtn' and method 'homeBtnClick'");
    // `homeBtn` must be a `LinearLayout` in the layout, or the cast check fails here.
    target.homeBtn = Utils.castView(view, R.id.homeBtn, "field 'homeBtn'", LinearLayout.class);
    homeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeBtnClick();
      }
    });
    // These three views only display bus name, minutes and destination, so they get no listener
    // and no private field.
    target.txt_bus_name = Utils.findRequiredViewAsType(source, R.id.txt_bus_name, "field 'txt_bus_name'", TextView.class);
    target.txt_min = Utils.findRequiredViewAsType(source, R.id.txt_min, "field 'txt_min'", TextView.class);
    target.to_station = Utils.findRequiredViewAsType(source, R.id.to_station, "field 'to_station'", TextView.class);
    // The back and change-number buttons only have handlers and no activity field, so `unbind`
    // clears just their listeners.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'back'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btChangeCarNum, "method 'changeCarNumClick'");
    changeCarNumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCarNumClick();
      }
    });
  }

  @Override
  public void unbind() {
    VIGetOffReminderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from keeping references to views.
    target.getOnOtherBusBtn = null;
    target.notGetBusBtn = null;
    target.cancelRemindBtn = null;
    target.carNum = null;
    target.homeBtn = null;
    target.txt_bus_name = null;
    target.txt_min = null;
    target.to_station = null;

    // Listeners are removed in the same order the views were bound. If any of these private fields
    // is null, the matching view was never bound.
    getOnOtherBusBtnView.setOnClickListener(null);
    getOnOtherBusBtnView = null;
    notGetBusBtnView.setOnClickListener(null);
    notGetBusBtnView = null;
    cancelRemindBtnView.setOnClickListener(null);
    cancelRemindBtnView = null;
    carNumView.setOnClickListener(null);
    carNumView = null;
    homeBtnView.setOnClickListener(null);
    homeBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    changeCarNumBtnView.setOnClickListener(null);
    changeCarNumBtnView = null;
  }
}
