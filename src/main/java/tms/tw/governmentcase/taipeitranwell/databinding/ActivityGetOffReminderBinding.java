/*
 * Holds direct references to the views of the activity_get_off_reminder layout, so callers reach
 * them through fields instead of repeated id lookups. A caller either inflates the layout through
 * one of the inflate overloads, which hand the new root to bind, or passes an already inflated
 * root straight to bind. bind looks up each required id and wraps the included title view in its
 * own binding. It then builds one instance whose references never change. The first absent id
 * stops the work with an exception that names it.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

/**
 * Every reference is final and set once in the private constructor, which only bind calls after
 * all of its lookups succeed. As a result, an instance obtained through bind or inflate never
 * carries a null view.
 */
public final class ActivityGetOffReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final CustomTextView busGetoffReminderDirection;

  @NonNull
  public final CustomTextView busGetoffReminderRouteName;

  @NonNull
  public final TextView busGetonReminderStopName;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final CustomTextView getOffCatNumber;

  @NonNull
  public final CustomTextView getOffDestinationStation;

  @NonNull
  public final ConstraintLayout getOffDestinationView;

  @NonNull
  public final ConstraintLayout getOffLicensePlateNumberView;

  @NonNull
  public final TextView getoffReminderRouteInfoText;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView offArrow;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabItem tabItem3;

  @NonNull
  public final TabItem tabItem4;

  @NonNull
  public final TabLayout tabs;

  /**
   * Stores the nested binding for the included title layout, not the raw view, so that layout's
   * own children are reached through this object.
   */
  @NonNull
  public final TitleLayoutBinding titleVw;

  /**
   * Parameter order must match the call in bind. Several parameters share a type (CustomTextView,
   * View, ConstraintLayout), so swapping two of them would still compile and silently bind the
   * wrong view to a field.
   */
  private ActivityGetOffReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull CustomTextView busGetoffReminderDirection,
      @NonNull CustomTextView busGetoffReminderRouteName, @NonNull TextView busGetonReminderStopName,
      @NonNull View divider2, @NonNull View divider3, @NonNull CustomTextView getOffCatNumber,
      @NonNull CustomTextView getOffDestinationStation,
      @NonNull ConstraintLayout getOffDestinationView,
      @NonNull ConstraintLayout getOffLicensePlateNumberView,
      @NonNull TextView getoffReminderRouteInfoText, @NonNull ImageView imageView3,
      @NonNull ImageView offArrow, @NonNull ViewPager2 pager, @NonNull TabItem tabItem3,
      @NonNull TabItem tabItem4, @NonNull TabLayout tabs, @NonNull TitleLayoutBinding titleVw) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.busGetoffReminderDirection = busGetoffReminderDirection;
    this.busGetoffReminderRouteName = busGetoffReminderRouteName;
    this.busGetonReminderStopName = busGetonReminderStopName;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.getOffCatNumber = getOffCatNumber;
    this.getOffDestinationStation = getOffDestinationStation;
    this.getOffDestinationView = getOffDestinationView;
    this.getOffLicensePlateNumberView = getOffLicensePlateNumberView;
    this.getoffReminderRouteInfoText = getoffReminderRouteInfoText;
    this.imageView3 = imageView3;
    this.offArrow = offArrow;
    this.pager = pager;
    this.tabItem3 = tabItem3;
    this.tabItem4 = tabItem4;
    this.tabs = tabs;
    this.titleVw = titleVw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetOffReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetOffReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent, which is what bind needs. The parent, when given, only supplies layout params, and
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_get_off_reminder, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; otherwise addView throws a
      // NullPointerException here, before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetOffReminderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Ids are checked in order of their resource names. When several views are absent, only the
    // first in this order is reported; for example, a layout lacking both pager and tabs reports
    // pager.
    missingId: {
      id = R.id.bottom_sheet;
      // The generic result is assigned to the declared type. A view that has this id but is of
      // another class therefore fails with a ClassCastException rather than taking the null
      // branch.
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bus_getoff_reminder_direction;
      CustomTextView busGetoffReminderDirection = ViewBindings.findChildViewById(rootView, id);
      if (busGetoffReminderDirection == null) {
        break missingId;
      }

      id = R.id.bus_getoff_reminder_route_name;
      CustomTextView busGetoffReminderRouteName = ViewBindings.findChildViewById(rootView, id);
      if (busGetoffReminderRouteName == null) {
        break missingId;
      }

      id = R.id.bus_geton_reminder_stop_name;
      TextView busGetonReminderStopName = ViewBindings.findChildViewById(rootView, id);
      if (busGetonReminderStopName == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.get_off_cat_number;
      CustomTextView getOffCatNumber = ViewBindings.findChildViewById(rootView, id);
      if (getOffCatNumber == null) {
        break missingId;
      }

      id = R.id.get_off_destination_station;
      CustomTextView getOffDestinationStation = ViewBindings.findChildViewById(rootView, id);
      if (getOffDestinationStation == null) {
        break missingId;
      }

      id = R.id.get_off_destination_view;
      ConstraintLayout getOffDestinationView = ViewBindings.findChildViewById(rootView, id);
      if (getOffDestinationView == null) {
        break missingId;
      }

      id = R.id.get_off_license_plate_number_view;
      ConstraintLayout getOffLicensePlateNumberView = ViewBindings.findChildViewById(rootView, id);
      if (getOffLicensePlateNumberView == null) {
        break missingId;
      }

      id = R.id.getoff_reminder_route_info_text;
      TextView getoffReminderRouteInfoText = ViewBindings.findChildViewById(rootView, id);
      if (getoffReminderRouteInfoText == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.offArrow;
      ImageView offArrow = ViewBindings.findChildViewById(rootView, id);
      if (offArrow == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabItem3;
      TabItem tabItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tabItem3 == null) {
        break missingId;
      }

      id = R.id.tabItem4;
      TabItem tabItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tabItem4 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.titleVw;
      // The included layout is fetched as a plain View and then passed to TitleLayoutBinding.bind.
      // The resulting binding, not the view, is what the constructor receives.
      View titleVw = ViewBindings.findChildViewById(rootView, id);
      if (titleVw == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleVw = TitleLayoutBinding.bind(titleVw);

      // The cast requires the layout root to be a ConstraintLayout. Any other root class throws a
      // ClassCastException here, even though every child lookup succeeded.
      return new ActivityGetOffReminderBinding((ConstraintLayout) rootView, bottomSheet,
          busGetoffReminderDirection, busGetoffReminderRouteName, busGetonReminderStopName, divider2,
          divider3, getOffCatNumber, getOffDestinationStation, getOffDestinationView,
          getOffLicensePlateNumberView, getoffReminderRouteInfoText, imageView3, offArrow, pager,
          tabItem3, tabItem4, tabs, binding_titleVw);
    }
    // Reached only through a break, with id holding the first id not found. getResourceName turns
    // that int into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
