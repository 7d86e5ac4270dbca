/*
 * Wires one bus arrival notice row to a BusArrivalNoticeAdapter.ViewHolder. The constructor looks
 * up four text views and the delete icon by id and stores them in the holder's fields. It also
 * routes clicks on the delete icon to OnDeleteClick and clicks on the whole row to OnItemClick.
 * unbind reverses all of this and may run only once per binding.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class BusArrivalNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusArrivalNoticeAdapter.ViewHolder target;

  /**
   * Holds the delete icon view so unbind can detach its click listener.
   */
  private View view2131296737;

  /**
   * Holds the row's item_view so unbind can detach its click listener.
   */
  private View view2131297063;

  public BusArrivalNoticeAdapter$ViewHolder_ViewBinding(
      final BusArrivalNoticeAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.mRouteName = Utils.findRequiredViewAsType(source, R.id.routeName, "field 'mRouteName'", TextView.class);
    target.mDirection = Utils.findRequiredViewAsType(source, R.id.direction, "field 'mDirection'", TextView.class);
    target.mGetOnStation = Utils.findRequiredViewAsType(source, R.id.get_on_station, "field 'mGetOnStation'", TextView.class);
    target.mTimeReminder = Utils.findRequiredViewAsType(source, R.id.time_reminder, "field 'mTimeReminder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_icon, "field 'mDeleteIcon' and method 'OnDeleteClick'");
    target.mDeleteIcon = Utils.castView(view, R.id.delete_icon, "field 'mDeleteIcon'", ImageView.class);
    view2131296737 = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a double tap
    // reaches OnDeleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_view, "method 'OnItemClick'");
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    BusArrivalNoticeAdapter.ViewHolder target = this.target;
    // A second call throws rather than silently clearing fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRouteName = null;
    target.mDirection = null;
    target.mGetOnStation = null;
    target.mTimeReminder = null;
    target.mDeleteIcon = null;

    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
  }
}
