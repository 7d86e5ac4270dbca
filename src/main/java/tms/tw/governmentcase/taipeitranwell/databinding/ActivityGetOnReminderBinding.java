/*
 * Holds direct references to the views of the activity_get_on_reminder layout, whose root is a
 * LinearLayout. The layout combines plain text and image views with several included layouts. Each
 * inflate overload creates the root and delegates to bind, and bind can also be called on a root
 * inflated elsewhere. bind resolves every id in turn and wraps each included layout in its own
 * nested binding class. Only after all lookups succeed does it construct the single instance. A
 * missing id ends the whole bind with a NullPointerException naming that id, so a partly bound
 * object never escapes.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Every field is final and assigned only by the private constructor. Because the only caller is
 * bind, which rejects any null lookup, every reference in a built instance is non-null.
 */
public final class ActivityGetOnReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three alert rows each hold a ViewGetOnReminderCheckItemBinding instead of a view. A row's
   * inner views are reached through that nested binding, not through fields of this class.
   */
  @NonNull
  public final ViewGetOnReminderCheckItemBinding busAlert10minView;

  @NonNull
  public final ViewGetOnReminderCheckItemBinding busAlert15minView;

  @NonNull
  public final ViewGetOnReminderCheckItemBinding busAlert5minView;

  /**
   * The seven weekday views are separate fields rather than an array or list, so code that updates
   * every day must name each of the seven fields explicitly.
   */
  @NonNull
  public final TextView busGetonReminderFriday;

  @NonNull
  public final TextView busGetonReminderMonday;

  @NonNull
  public final TextView busGetonReminderSaturday;

  @NonNull
  public final TextView busGetonReminderSunday;

  @NonNull
  public final TextView busGetonReminderThursday;

  @NonNull
  public final TextView busGetonReminderTuesday;

  @NonNull
  public final TextView busGetonReminderWednesday;

  /**
   * The start and stop containers are bound as ConstraintLayouts. Their hour, colon, minute and
   * meridiem children are also bound individually further down, so callers can reach either the
   * container or a single part.
   */
  @NonNull
  public final ConstraintLayout busReminderStartTimeView;

  @NonNull
  public final ConstraintLayout busReminderStopTimeView;

  /**
   * The dividers are typed as plain View. Only View methods, such as visibility changes, are
   * available on them without a cast.
   */
  @NonNull
  public final View divider10;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  /**
   * Four fields here (direction, route name, stop name and reminderToday) share the
   * ViewGetOnReminderItemBinding type. Each one wraps its own separate copy of that included
   * layout.
   */
  @NonNull
  public final ViewGetOnReminderItemBinding getonReminderDirection;

  @NonNull
  public final TextView getonReminderRouteInfoText;

  @NonNull
  public final ViewGetOnReminderItemBinding getonReminderRouteNameVw;

  @NonNull
  public final ViewGetOnReminderItemBinding getonReminderStopName;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ViewGetOnReminderItemBinding reminderToday;

  /**
   * Each time is split into four TextViews: meridiem, colon, hour and minute. A caller changing
   * the shown start or stop time has to update each part on its own.
   */
  @NonNull
  public final TextView startMeridiem;

  @NonNull
  public final TextView startReminderColon;

  @NonNull
  public final TextView startReminderHour;

  @NonNull
  public final TextView startReminderMin;

  @NonNull
  public final TextView stopMeridiem;

  @NonNull
  public final TextView stopReminderColon;

  @NonNull
  public final TextView stopReminderHour;

  @NonNull
  public final TextView stopReminderMin;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Holds the nested binding of the included title layout rather than its root view.
   */
  @NonNull
  public final TitleLayoutBinding titleVw;

  /**
   * Argument order in the call from bind must match this parameter list exactly. Many parameters
   * share a type (TextView, View, and the nested binding classes), so a swap would compile and
   * silently put the wrong view behind a field.
   */
  private ActivityGetOnReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ViewGetOnReminderCheckItemBinding busAlert10minView,
      @NonNull ViewGetOnReminderCheckItemBinding busAlert15minView,
      @NonNull ViewGetOnReminderCheckItemBinding busAlert5minView,
      @NonNull TextView busGetonReminderFriday, @NonNull TextView busGetonReminderMonday,
      @NonNull TextView busGetonReminderSaturday, @NonNull TextView busGetonReminderSunday,
      @NonNull TextView busGetonReminderThursday, @NonNull TextView busGetonReminderTuesday,
      @NonNull TextView busGetonReminderWednesday,
      @NonNull ConstraintLayout busReminderStartTimeView,
      @NonNull ConstraintLayout busReminderStopTimeView, @NonNull View divider10,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6, @NonNull View divider7,
      @NonNull View divider8, @NonNull View divider9,
      @NonNull ViewGetOnReminderItemBinding getonReminderDirection,
      @NonNull TextView getonReminderRouteInfoText,
      @NonNull ViewGetOnReminderItemBinding getonReminderRouteNameVw,
      @NonNull ViewGetOnReminderItemBinding getonReminderStopName, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ViewGetOnReminderItemBinding reminderToday,
      @NonNull TextView startMeridiem, @NonNull TextView startReminderColon,
      @NonNull TextView startReminderHour, @NonNull TextView startReminderMin,
      @NonNull TextView stopMeridiem, @NonNull TextView stopReminderColon,
      @NonNull TextView stopReminderHour, @NonNull TextView stopReminderMin,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TitleLayoutBinding titleVw) {
    this.rootView = rootView;
    this.busAlert10minView = busAlert10minView;
    this.busAlert15minView = busAlert15minView;
    this.busAlert5minView = busAlert5minView;
    this.busGetonReminderFriday = busGetonReminderFriday;
    this.busGetonReminderMonday = busGetonReminderMonday;
    this.busGetonReminderSaturday = busGetonReminderSaturday;
    this.busGetonReminderSunday = busGetonReminderSunday;
    this.busGetonReminderThursday = busGetonReminderThursday;
    this.busGetonReminderTuesday = busGetonReminderTuesday;
    this.busGetonReminderWednesday = busGetonReminderWednesday;
    this.busReminderStartTimeView = busReminderStartTimeView;
    this.busReminderStopTimeView = busReminderStopTimeView;
    this.divider10 = divider10;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.getonReminderDirection = getonReminderDirection;
    this.getonReminderRouteInfoText = getonReminderRouteInfoText;
    this.getonReminderRouteNameVw = getonReminderRouteNameVw;
    this.getonReminderStopName = getonReminderStopName;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.reminderToday = reminderToday;
    this.startMeridiem = startMeridiem;
    this.startReminderColon = startReminderColon;
    this.startReminderHour = startReminderHour;
    this.startReminderMin = startReminderMin;
    this.stopMeridiem = stopMeridiem;
    this.stopReminderColon = stopReminderColon;
    this.stopReminderHour = stopReminderHour;
    this.stopReminderMin = stopReminderMin;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.titleVw = titleVw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetOnReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no parent-based layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetOnReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires.
    // Passing true would return the parent, and that parent would then be cast in bind.
    View root = inflater.inflate(R.layout.activity_get_on_reminder, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException on this call, before
      // any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetOnReminderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Ids are resolved in order of their resource names, and that same order fixes which missing
    // id gets reported. For example, bus_alert_10min_view is checked before bus_alert_5min_view,
    // because "1" sorts before "5".
    missingId: {
      id = R.id.bus_alert_10min_view;
      // An included layout is first found as a plain View so it can be null-checked before being
      // wrapped. This keeps a missing include on the same break path as any other missing id.
      View busAlert10minView = ViewBindings.findChildViewById(rootView, id);
      if (busAlert10minView == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found, before later ids are checked. Any
      // failure inside it therefore surfaces ahead of checks for views listed after it.
      ViewGetOnReminderCheckItemBinding binding_busAlert10minView = ViewGetOnReminderCheckItemBinding.bind(busAlert10minView);

      id = R.id.bus_alert_15min_view;
      View busAlert15minView = ViewBindings.findChildViewById(rootView, id);
      if (busAlert15minView == null) {
        break missingId;
      }
      ViewGetOnReminderCheckItemBinding binding_busAlert15minView = ViewGetOnReminderCheckItemBinding.bind(busAlert15minView);

      id = R.id.bus_alert_5min_view;
      View busAlert5minView = ViewBindings.findChildViewById(rootView, id);
      if (busAlert5minView == null) {
        break missingId;
      }
      ViewGetOnReminderCheckItemBinding binding_busAlert5minView = ViewGetOnReminderCheckItemBinding.bind(busAlert5minView);

      // The generic lookup result is assigned to TextView. A view that has this id but is of
      // another class throws a ClassCastException at this assignment instead of taking the null
      // branch.
      id = R.id.bus_geton_reminder_friday;
      TextView busGetonReminderFriday = ViewBindings.findChildViewById(rootView, id);
      if (busGetonReminderFriday == null) {
        break missingId;
      }

      id = R.id.bus_geton_reminder_monday;
      TextView busGetonReminderMonday = ViewBindings.findChildViewById(rootView, id);
      if (busGetonReminderMonday == null) {
        break missingId;
      }

      id = R.id.bus_geton_reminder_saturday;
      TextView busGetonReminderSaturday = ViewBindings.findChildViewById(rootView, id);
      if (busGetonReminderSaturday == null) {
        break missingId;
      }

      id = R.id.bus_geton_reminder_sunday;
      TextView busGetonReminderSunday = ViewBindings.findChildViewById(rootView, id);
      if (busGetonReminderSunday == null) {
        break missingId;
      }

      id = R.id.bus_geton_reminder_thursday;
      TextView busGetonReminderThursday = ViewBindings.findChildViewById(rootView, id);
      if (busGetonReminderThursday == null) {
        break missingId;
      }

      id = R.id.bus_geton_reminder_tuesday;
      TextView busGetonReminderTuesday = ViewBindings.findChildViewById(rootView, id);
      if (busGetonReminderTuesday == null) {
        break missingId;
      }

      id = R.id.bus_geton_reminder_wednesday;
      TextView busGetonReminderWednesday = ViewBindings.findChildViewById(rootView, id);
      if (busGetonReminderWednesday == null) {
        break missingId;
      }

      id = R.id.bus_reminder_start_time_view;
      ConstraintLayout busReminderStartTimeView = ViewBindings.findChildViewById(rootView, id);
      if (busReminderStartTimeView == null) {
        break missingId;
      }

      id = R.id.bus_reminder_stop_time_view;
      ConstraintLayout busReminderStopTimeView = ViewBindings.findChildViewById(rootView, id);
      if (busReminderStopTimeView == null) {
        break missingId;
      }

      // divider10 is checked before divider4 because, as text, "divider1…" sorts before
      // "divider4". With several dividers missing, divider10 is reported first.
      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      // Like the alert rows, this include is null-checked as a View and then wrapped. The wrapper,
      // not the view, is passed to the constructor.
      id = R.id.geton_reminder_direction;
      View getonReminderDirection = ViewBindings.findChildViewById(rootView, id);
      if (getonReminderDirection == null) {
        break missingId;
      }
      ViewGetOnReminderItemBinding binding_getonReminderDirection = ViewGetOnReminderItemBinding.bind(getonReminderDirection);

      id = R.id.geton_reminder_route_info_text;
      TextView getonReminderRouteInfoText = ViewBindings.findChildViewById(rootView, id);
      if (getonReminderRouteInfoText == null) {
        break missingId;
      }

      id = R.id.geton_reminder_route_name_vw;
      View getonReminderRouteNameVw = ViewBindings.findChildViewById(rootView, id);
      if (getonReminderRouteNameVw == null) {
        break missingId;
      }
      ViewGetOnReminderItemBinding binding_getonReminderRouteNameVw = ViewGetOnReminderItemBinding.bind(getonReminderRouteNameVw);

      id = R.id.geton_reminder_stop_name;
      View getonReminderStopName = ViewBindings.findChildViewById(rootView, id);
      if (getonReminderStopName == null) {
        break missingId;
      }
      ViewGetOnReminderItemBinding binding_getonReminderStopName = ViewGetOnReminderItemBinding.bind(getonReminderStopName);

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // reminderToday follows the same include pattern as the direction, route-name and stop-name
      // rows, all wrapped in ViewGetOnReminderItemBinding.
      id = R.id.reminder_today;
      View reminderToday = ViewBindings.findChildViewById(rootView, id);
      if (reminderToday == null) {
        break missingId;
      }
      ViewGetOnReminderItemBinding binding_reminderToday = ViewGetOnReminderItemBinding.bind(reminderToday);

      // The start and stop time parts are looked up in name order: meridiem, colon, hour, then
      // minute. That is why the fields and constructor parameters appear in this order too.
      id = R.id.start_meridiem;
      TextView startMeridiem = ViewBindings.findChildViewById(rootView, id);
      if (startMeridiem == null) {
        break missingId;
      }

      id = R.id.start_reminder_colon;
      TextView startReminderColon = ViewBindings.findChildViewById(rootView, id);
      if (startReminderColon == null) {
        break missingId;
      }

      id = R.id.start_reminder_hour;
      TextView startReminderHour = ViewBindings.findChildViewById(rootView, id);
      if (startReminderHour == null) {
        break missingId;
      }

      id = R.id.start_reminder_min;
      TextView startReminderMin = ViewBindings.findChildViewById(rootView, id);
      if (startReminderMin == null) {
        break missingId;
      }

      id = R.id.stop_meridiem;
      TextView stopMeridiem = ViewBindings.findChildViewById(rootView, id);
      if (stopMeridiem == null) {
        break missingId;
      }

      id = R.id.stop_reminder_colon;
      TextView stopReminderColon = ViewBindings.findChildViewById(rootView, id);
      if (stopReminderColon == null) {
        break missingId;
      }

      id = R.id.stop_reminder_hour;
      TextView stopReminderHour = ViewBindings.findChildViewById(rootView, id);
      if (stopReminderHour == null) {
        break missingId;
      }

      id = R.id.stop_reminder_min;
      TextView stopReminderMin = ViewBindings.findChildViewById(rootView, id);
      if (stopReminderMin == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The title include is checked last, so a layout missing both the title and any earlier id
      // reports the earlier one.
      id = R.id.titleVw;
      View titleVw = ViewBindings.findChildViewById(rootView, id);
      if (titleVw == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleVw = TitleLayoutBinding.bind(titleVw);

      // The cast requires the layout root to be a LinearLayout. A different root class throws a
      // ClassCastException here, after every child lookup has already passed.
      return new ActivityGetOnReminderBinding((LinearLayout) rootView, binding_busAlert10minView,
          binding_busAlert15minView, binding_busAlert5minView, busGetonReminderFriday,
          busGetonReminderMonday, busGetonReminderSaturday, busGetonReminderSunday,
          busGetonReminderThursday, busGetonReminderTuesday, busGetonReminderWednesday,
          busReminderStartTimeView, busReminderStopTimeView, divider10, divider4, divider5, divider6,
          divider7, divider8, divider9, binding_getonReminderDirection, getonReminderRouteInfoText,
          binding_getonReminderRouteNameVw, binding_getonReminderStopName, imageView4, imageView5,
          binding_reminderToday, startMeridiem, startReminderColon, startReminderHour,
          startReminderMin, stopMeridiem, stopReminderColon, stopReminderHour, stopReminderMin,
          textView2, textView3, binding_titleVw);
    }
    // Reached only by a break, with id left at the first id found missing. getResourceName expands
    // that int into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
