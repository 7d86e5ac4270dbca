/*
 * Connects GetOffReminderActivity's view fields and click handlers to the views under a root view.
 * The constructor looks up each required view by id, assigns it to the matching activity field,
 * and attaches click listeners that forward to the four handler methods. unbind reverses this by
 * clearing the fields and listeners, and may be called only once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public class GetOffReminderActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private GetOffReminderActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View view7f09026d;

  private View view7f09026c;

  private View view7f09033a;

  private View view7f090450;

  public GetOffReminderActivity_ViewBinding(GetOffReminderActivity target) {
    // Uses the window's decor view as root, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public GetOffReminderActivity_ViewBinding(final GetOffReminderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mRouteNameTxt = Utils.findRequiredViewAsType(source, R.id.bus_getoff_reminder_route_name, "field 'mRouteNameTxt'", TextView.class);
    target.mDirectionTxt = Utils.findRequiredViewAsType(source, R.id.bus_getoff_reminder_direction, "field 'mDirectionTxt'", TextView.class);
    target.mStopNameTxt = Utils.findRequiredViewAsType(source, R.id.bus_geton_reminder_stop_name, "field 'mStopNameTxt'", TextView.class);
    target.mCarNumberTxt = Utils.findRequiredViewAsType(source, R.id.get_off_cat_number, "field 'mCarNumberTxt'", TextView.class);
    target.mDestinationTxt = Utils.findRequiredViewAsType(source, R.id.get_off_destination_station, "field 'mDestinationTxt'", TextView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_text'", TextView.class);
    target.title_left_image = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'title_left_image'", ImageView.class);
    target.title_left_text = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'title_left_text'", TextView.class);
    target.title_right_text = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'title_right_text'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.get_off_license_plate_number_view, "method 'btLicensePlateClick'");
    view7f09026d = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a double tap
    // does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btLicensePlateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_off_destination_view, "method 'btDestinationClick'");
    view7f09026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btDestinationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'btCancelClick'");
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btCancelClick();
      }
    });
    // The done area forwards to btDoneClick, which starts the reminder request.
    view = Utils.findRequiredView(source, R.id.right_layout, "method 'btDoneClick'");
    view7f090450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    GetOffReminderActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRouteNameTxt = null;
    target.mDirectionTxt = null;
    target.mStopNameTxt = null;
    target.mCarNumberTxt = null;
    target.mDestinationTxt = null;
    target.title_text = null;
    target.title_left_image = null;
    target.title_left_text = null;
    target.title_right_text = null;
    target.mTabLayout = null;
    target.pager = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it.
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f09026c.setOnClickListener(null);
    view7f09026c = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
    view7f090450.setOnClickListener(null);
    view7f090450 = null;
  }
}
