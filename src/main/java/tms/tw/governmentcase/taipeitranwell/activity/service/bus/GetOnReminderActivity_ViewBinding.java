/*
 * Connects GetOnReminderActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id, stores most of them in the activity's fields, and attaches click listeners
 * that forward to the activity's handlers. The seven weekday views and the today view share
 * OnSetIntervalClick, and the three alert views share OnReminderBeforeClick; each passes the
 * clicked view so the handler can tell them apart. The time, cancel and finish views call handlers
 * that take no argument. Each clicked view is also kept in a field here so unbind can detach its
 * listener, and unbind may run only once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class GetOnReminderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null and uses that null to reject a second call.
     */
    private GetOnReminderActivity target;

    /**
     * Holds the Sunday view so unbind can remove its click listener. Each viewXXXX field below
     * does the same for one clicked view. They are needed because several of these views, such as
     * the time views and the two title-bar layouts, are never stored on the activity.
     */
    private View view7f09012d;

    private View view7f09012a;

    private View view7f09012f;

    private View view7f090130;

    private View view7f09012e;

    private View view7f090129;

    private View view7f09012b;

    private View view7f090122;

    private View view7f090120;

    private View view7f090121;

    private View view7f090445;

    private View view7f09013f;

    private View view7f090140;

    private View view7f09033a;

    private View view7f090450;

    /**
     * Searches the window's decor view, so every id is looked up across the whole window. The
     * activity's content view must already be set, or the required lookups throw.
     */
    public GetOnReminderActivity_ViewBinding(GetOnReminderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException when its id is missing, and the quoted description
     * names the field or method in that error. A layout change that drops one of these ids
     * therefore fails here, at bind time, rather than later.
     */
    public GetOnReminderActivity_ViewBinding(final GetOnReminderActivity target, View source) {
        this.target = target;

        View view;
        // Title-bar views: plain View lookups, plus typed lookups that also throw if the view is
        // not a TextView or ImageView.
        target.mTitle = Utils.findRequiredView(source, R.id.titleVw, "field 'mTitle'");
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_text'", TextView.class);
        target.title_left_image = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'title_left_image'", ImageView.class);
        target.title_left_text = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'title_left_text'", TextView.class);
        target.title_right_text = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'title_right_text'", TextView.class);
        target.mRouteNameVw = Utils.findRequiredView(source, R.id.geton_reminder_route_name_vw, "field 'mRouteNameVw'");
        target.mDirectionVw = Utils.findRequiredView(source, R.id.geton_reminder_direction, "field 'mDirectionVw'");
        target.mStopNameVw = Utils.findRequiredView(source, R.id.geton_reminder_stop_name, "field 'mStopNameVw'");
        // One lookup serves both the field and the listener. castView then checks that the same
        // view is a TextView before it is assigned to mSunday.
        view = Utils.findRequiredView(source, R.id.bus_geton_reminder_sunday, "field 'mSunday' and method 'OnSetIntervalClick'");
        target.mSunday = Utils.castView(view, R.id.bus_geton_reminder_sunday, "field 'mSunday'", TextView.class);
        view7f09012d = view;
        // ButterKnife's debouncing listener ignores repeat clicks that come in quick succession.
        // It hands the tapped view to OnSetIntervalClick so that handler can tell which day was
        // chosen, and the same pattern repeats for each weekday below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSetIntervalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_geton_reminder_monday, "field 'mMonday' and method 'OnSetIntervalClick'");
        target.mMonday = Utils.castView(view, R.id.bus_geton_reminder_monday, "field 'mMonday'", TextView.class);
        view7f09012a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSetIntervalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_geton_reminder_tuesday, "field 'mTuesday' and method 'OnSetIntervalClick'");
        target.mTuesday = Utils.castView(view, R.id.bus_geton_reminder_tuesday, "field 'mTuesday'", TextView.class);
        view7f09012f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSetIntervalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_geton_reminder_wednesday, "field 'mWednesday' and method 'OnSetIntervalClick'");
        target.mWednesday = Utils.castView(view, R.id.bus_geton_reminder_wednesday, "field 'mWednesday'", TextView.class);
        view7f090130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSetIntervalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_geton_reminder_thursday, "field 'mThursday' and method 'OnSetIntervalClick'");
        target.mThursday = Utils.castView(view, R.id.bus_geton_reminder_thursday, "field 'mThursday'", TextView.class);
        view7f09012e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSetIntervalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_geton_reminder_friday, "field 'mFriday' and method 'OnSetIntervalClick'");
        target.mFriday = Utils.castView(view, R.id.bus_geton_reminder_friday, "field 'mFriday'", TextView.class);
        view7f090129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSetIntervalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_geton_reminder_saturday, "field 'mSaturday' and method 'OnSetIntervalClick'");
        target.mSaturday = Utils.castView(view, R.id.bus_geton_reminder_saturday, "field 'mSaturday'", TextView.class);
        view7f09012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSetIntervalClick(p0);
            }
        });
        // The six start and stop time texts are stored for the activity's use and get no listener
        // here.
        target.mStartMeridiemTxt = Utils.findRequiredViewAsType(source, R.id.start_meridiem, "field 'mStartMeridiemTxt'", TextView.class);
        target.mStartReminderHourTxt = Utils.findRequiredViewAsType(source, R.id.start_reminder_hour, "field 'mStartReminderHourTxt'", TextView.class);
        target.mStartReminderMinTxt = Utils.findRequiredViewAsType(source, R.id.start_reminder_min, "field 'mStartReminderMinTxt'", TextView.class);
        target.mStopMeridiemTxt = Utils.findRequiredViewAsType(source, R.id.stop_meridiem, "field 'mStopMeridiemTxt'", TextView.class);
        target.mStopReminderHourTxt = Utils.findRequiredViewAsType(source, R.id.stop_reminder_hour, "field 'mStopReminderHourTxt'", TextView.class);
        target.mStopReminderMinTxt = Utils.findRequiredViewAsType(source, R.id.stop_reminder_min, "field 'mStopReminderMinTxt'", TextView.class);
        // The three alert views are stored as plain View without a cast. All three route to
        // OnReminderBeforeClick with the tapped view as the argument.
        view = Utils.findRequiredView(source, R.id.bus_alert_5min_view, "field 'mBusAlert5minVw' and method 'OnReminderBeforeClick'");
        target.mBusAlert5minVw = view;
        view7f090122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnReminderBeforeClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_alert_10min_view, "field 'mBusAlert10minVw' and method 'OnReminderBeforeClick'");
        target.mBusAlert10minVw = view;
        view7f090120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnReminderBeforeClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_alert_15min_view, "field 'mBusAlert15minVw' and method 'OnReminderBeforeClick'");
        target.mBusAlert15minVw = view;
        view7f090121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnReminderBeforeClick(p0);
            }
        });
        // The today view shares OnSetIntervalClick with the weekday views, so that handler must
        // also recognise this view.
        view = Utils.findRequiredView(source, R.id.reminder_today, "field 'mReminderTodayVw' and method 'OnSetIntervalClick'");
        target.mReminderTodayVw = view;
        view7f090445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSetIntervalClick(p0);
            }
        });
        // From here on, views are bound only for their listeners and are not stored on the
        // activity. The binding field is the only reference that lets unbind reach them.
        view = Utils.findRequiredView(source, R.id.bus_reminder_start_time_view, "method 'btStartReminderTimeClick'");
        view7f09013f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btStartReminderTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_reminder_stop_time_view, "method 'btStopReminderTimeClick'");
        view7f090140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btStopReminderTimeClick();
            }
        });
        // The title bar's left and right layouts forward to btCancelClick and btFinishClick.
        view = Utils.findRequiredView(source, R.id.left_layout, "method 'btCancelClick'");
        view7f09033a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_layout, "method 'btFinishClick'");
        view7f090450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btFinishClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target first and throws if it is already null, so a second unbind fails loudly
        // instead of running on cleared fields.
        GetOnReminderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each activity field the constructor assigned, so the activity no longer refers to
        // these views.
        target.mTitle = null;
        target.title_text = null;
        target.title_left_image = null;
        target.title_left_text = null;
        target.title_right_text = null;
        target.mRouteNameVw = null;
        target.mDirectionVw = null;
        target.mStopNameVw = null;
        target.mSunday = null;
        target.mMonday = null;
        target.mTuesday = null;
        target.mWednesday = null;
        target.mThursday = null;
        target.mFriday = null;
        target.mSaturday = null;
        target.mStartMeridiemTxt = null;
        target.mStartReminderHourTxt = null;
        target.mStartReminderMinTxt = null;
        target.mStopMeridiemTxt = null;
        target.mStopReminderHourTxt = null;
        target.mStopReminderMinTxt = null;
        target.mBusAlert5minVw = null;
        target.mBusAlert10minVw = null;
        target.mBusAlert15minVw = null;
        target.mReminderTodayVw = null;

        // Removes each listener before dropping the view. Every listener captures target and would
        // otherwise still call into the activity after unbinding.
        view7f09012d.setOnClickListener(null);
        view7f09012d = null;
        view7f09012a.setOnClickListener(null);
        view7f09012a = null;
        view7f09012f.setOnClickListener(null);
        view7f09012f = null;
        view7f090130.setOnClickListener(null);
        view7f090130 = null;
        view7f09012e.setOnClickListener(null);
        view7f09012e = null;
        view7f090129.setOnClickListener(null);
        view7f090129 = null;
        view7f09012b.setOnClickListener(null);
        view7f09012b = null;
        view7f090122.setOnClickListener(null);
        view7f090122 = null;
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
        view7f090121.setOnClickListener(null);
        view7f090121 = null;
        view7f090445.setOnClickListener(null);
        view7f090445 = null;
        view7f09013f.setOnClickListener(null);
        view7f09013f = null;
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f09033a.setOnClickListener(null);
        view7f09033a = null;
        view7f090450.setOnClickListener(null);
        view7f090450 = null;
    }
}
