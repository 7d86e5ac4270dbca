/*
 * Wraps the views of the activity_vi_audible_sign layout in one object so callers reach each child
 * through a typed final field instead of repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds every required child by resource id and only then
 * calls the private constructor, so an instance exists only when all thirty-seven children were
 * found. A missing child ends bind with a NullPointerException naming that id. getRoot returns the
 * ConstraintLayout at the top of the tree.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Holds nothing but view references: no method here reads or changes a view after construction, so
 * all text, image and visibility changes are made by callers through the public fields.
 */
public final class ActivityViAudibleSignBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ConstraintLayout return type narrows the View
   * declared by ViewBinding; the narrowing is sound because bind casts the root to
   * ConstraintLayout before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor from a lookup that bind has already
   * checked for null, so callers can use any field without a null check for the life of this
   * binding.
   */
  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView debugEvent;

  @NonNull
  public final TextView debugIid;

  @NonNull
  public final TextView debugNid;

  @NonNull
  public final TextView debugSec;

  @NonNull
  public final TextView debugVersion;

  /**
   * divider and downDivider are typed as plain View, so a view of any class carrying these ids
   * satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View downDivider;

  @NonNull
  public final ConstraintLayout greenLayout;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final TextView iBeaconDebugCrossWalk;

  @NonNull
  public final LinearLayout iBeaconDebugLayout;

  @NonNull
  public final TextView iBeaconDebugLightStatus;

  @NonNull
  public final TextView iBeaconDebugMajorHighByte;

  @NonNull
  public final TextView iBeaconDebugMajorId;

  @NonNull
  public final TextView iBeaconDebugRssi;

  @NonNull
  public final TextView iBeaconDebugSecond;

  @NonNull
  public final TextView iBeaconDebugUuid;

  @NonNull
  public final TextView initContent;

  @NonNull
  public final ImageView initImg;

  @NonNull
  public final ConstraintLayout initLayout;

  @NonNull
  public final ConstraintLayout noBeaconLayout;

  @NonNull
  public final TextView redAlert;

  @NonNull
  public final ImageView redAlertImg;

  @NonNull
  public final ConstraintLayout redLayout;

  @NonNull
  public final LinearLayout secBeaconExist;

  @NonNull
  public final LinearLayout secDebug;

  @NonNull
  public final TextView secNoBeacon;

  /**
   * Only the TabLayout container is bound; the tabs inside it are not reachable through this class
   * and must be found through the TabLayout itself.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownSec;

  @NonNull
  public final TextView tvCountdownSecTxt;

  @NonNull
  public final TextView tvCrossroads;

  @NonNull
  public final TextView tvGreenLight;

  /**
   * Private so bind is the only way to create an instance. The parameter order matches the call in
   * bind argument by argument, and since most parameters are TextView, swapping two same-typed
   * arguments would still compile while wiring the wrong views, so both lists must be edited
   * together.
   */
  private ActivityViAudibleSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull RelativeLayout contentLayout,
      @NonNull TextView debugEvent, @NonNull TextView debugIid, @NonNull TextView debugNid,
      @NonNull TextView debugSec, @NonNull TextView debugVersion, @NonNull View divider,
      @NonNull View downDivider, @NonNull ConstraintLayout greenLayout,
      @NonNull Guideline guideline9, @NonNull TextView iBeaconDebugCrossWalk,
      @NonNull LinearLayout iBeaconDebugLayout, @NonNull TextView iBeaconDebugLightStatus,
      @NonNull TextView iBeaconDebugMajorHighByte, @NonNull TextView iBeaconDebugMajorId,
      @NonNull TextView iBeaconDebugRssi, @NonNull TextView iBeaconDebugSecond,
      @NonNull TextView iBeaconDebugUuid, @NonNull TextView initContent,
      @NonNull ImageView initImg, @NonNull ConstraintLayout initLayout,
      @NonNull ConstraintLayout noBeaconLayout, @NonNull TextView redAlert,
      @NonNull ImageView redAlertImg, @NonNull ConstraintLayout redLayout,
      @NonNull LinearLayout secBeaconExist, @NonNull LinearLayout secDebug,
      @NonNull TextView secNoBeacon, @NonNull TabLayout tabs, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleText, @NonNull TextView tvCountdown, @NonNull TextView tvCountdownSec,
      @NonNull TextView tvCountdownSecTxt, @NonNull TextView tvCrossroads,
      @NonNull TextView tvGreenLight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentLayout = contentLayout;
    this.debugEvent = debugEvent;
    this.debugIid = debugIid;
    this.debugNid = debugNid;
    this.debugSec = debugSec;
    this.debugVersion = debugVersion;
    this.divider = divider;
    this.downDivider = downDivider;
    this.greenLayout = greenLayout;
    this.guideline9 = guideline9;
    this.iBeaconDebugCrossWalk = iBeaconDebugCrossWalk;
    this.iBeaconDebugLayout = iBeaconDebugLayout;
    this.iBeaconDebugLightStatus = iBeaconDebugLightStatus;
    this.iBeaconDebugMajorHighByte = iBeaconDebugMajorHighByte;
    this.iBeaconDebugMajorId = iBeaconDebugMajorId;
    this.iBeaconDebugRssi = iBeaconDebugRssi;
    this.iBeaconDebugSecond = iBeaconDebugSecond;
    this.iBeaconDebugUuid = iBeaconDebugUuid;
    this.initContent = initContent;
    this.initImg = initImg;
    this.initLayout = initLayout;
    this.noBeaconLayout = noBeaconLayout;
    this.redAlert = redAlert;
    this.redAlertImg = redAlertImg;
    this.redLayout = redLayout;
    this.secBeaconExist = secBeaconExist;
    this.secDebug = secDebug;
    this.secNoBeacon = secNoBeacon;
    this.tabs = tabs;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.tvCountdown = tvCountdown;
    this.tvCountdownSec = tvCountdownSec;
    this.tvCountdownSecTxt = tvCountdownSecTxt;
    this.tvCrossroads = tvCrossroads;
    this.tvGreenLight = tvGreenLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the LayoutInflater has no parent to build LayoutParams from and the
   * root's layout_ attributes from the XML are not applied; use the three-argument form when the
   * view will sit inside a known ViewGroup.
   */
  @NonNull
  public static ActivityViAudibleSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViAudibleSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; bind needs that root, and attaching, when requested, is done by hand below. A
    // non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.activity_vi_audible_sign, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException, so that
    // combination requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view has already been added to parent by this point, so if bind throws, the added view
    // remains in the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree that contains these ids, not only one built by inflate; rootView must
   * itself be a ConstraintLayout for the cast at construction to succeed.
   */
  @NonNull
  public static ActivityViAudibleSignBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets every failed lookup jump with break straight past the return to the
    // throw below; the return inside is reached only when all lookups succeed, and id still holds
    // the id whose lookup failed.
    missingId: {
      // Example: if btn_back is found but contentLayout is not, id equals R.id.contentLayout when
      // the break runs, so the message names contentLayout and none of the later ids are tried.
      id = R.id.btn_back;
      // findChildViewById returns a generic type inferred from this assignment, so a view with
      // this id but an unrelated class throws ClassCastException here instead of the missing-view
      // error.
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.debug_event;
      TextView debugEvent = ViewBindings.findChildViewById(rootView, id);
      if (debugEvent == null) {
        break missingId;
      }

      id = R.id.debug_iid;
      TextView debugIid = ViewBindings.findChildViewById(rootView, id);
      if (debugIid == null) {
        break missingId;
      }

      id = R.id.debug_nid;
      TextView debugNid = ViewBindings.findChildViewById(rootView, id);
      if (debugNid == null) {
        break missingId;
      }

      id = R.id.debug_sec;
      TextView debugSec = ViewBindings.findChildViewById(rootView, id);
      if (debugSec == null) {
        break missingId;
      }

      id = R.id.debug_version;
      TextView debugVersion = ViewBindings.findChildViewById(rootView, id);
      if (debugVersion == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.downDivider;
      View downDivider = ViewBindings.findChildViewById(rootView, id);
      if (downDivider == null) {
        break missingId;
      }

      id = R.id.greenLayout;
      ConstraintLayout greenLayout = ViewBindings.findChildViewById(rootView, id);
      if (greenLayout == null) {
        break missingId;
      }

      // A Guideline is a View, so it is found like any other child even though it has no visible
      // content.
      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.iBeaconDebugCrossWalk;
      TextView iBeaconDebugCrossWalk = ViewBindings.findChildViewById(rootView, id);
      if (iBeaconDebugCrossWalk == null) {
        break missingId;
      }

      id = R.id.iBeaconDebugLayout;
      LinearLayout iBeaconDebugLayout = ViewBindings.findChildViewById(rootView, id);
      if (iBeaconDebugLayout == null) {
        break missingId;
      }

      id = R.id.iBeaconDebugLightStatus;
      TextView iBeaconDebugLightStatus = ViewBindings.findChildViewById(rootView, id);
      if (iBeaconDebugLightStatus == null) {
        break missingId;
      }

      id = R.id.iBeaconDebugMajorHighByte;
      TextView iBeaconDebugMajorHighByte = ViewBindings.findChildViewById(rootView, id);
      if (iBeaconDebugMajorHighByte == null) {
        break missingId;
      }

      id = R.id.iBeaconDebugMajorId;
      TextView iBeaconDebugMajorId = ViewBindings.findChildViewById(rootView, id);
      if (iBeaconDebugMajorId == null) {
        break missingId;
      }

      id = R.id.iBeaconDebugRssi;
      TextView iBeaconDebugRssi = ViewBindings.findChildViewById(rootView, id);
      if (iBeaconDebugRssi == null) {
        break missingId;
      }

      id = R.id.iBeaconDebugSecond;
      TextView iBeaconDebugSecond = ViewBindings.findChildViewById(rootView, id);
      if (iBeaconDebugSecond == null) {
        break missingId;
      }

      id = R.id.iBeaconDebugUuid;
      TextView iBeaconDebugUuid = ViewBindings.findChildViewById(rootView, id);
      if (iBeaconDebugUuid == null) {
        break missingId;
      }

      id = R.id.initContent;
      TextView initContent = ViewBindings.findChildViewById(rootView, id);
      if (initContent == null) {
        break missingId;
      }

      id = R.id.initImg;
      ImageView initImg = ViewBindings.findChildViewById(rootView, id);
      if (initImg == null) {
        break missingId;
      }

      id = R.id.initLayout;
      ConstraintLayout initLayout = ViewBindings.findChildViewById(rootView, id);
      if (initLayout == null) {
        break missingId;
      }

      id = R.id.noBeaconLayout;
      ConstraintLayout noBeaconLayout = ViewBindings.findChildViewById(rootView, id);
      if (noBeaconLayout == null) {
        break missingId;
      }

      id = R.id.redAlert;
      TextView redAlert = ViewBindings.findChildViewById(rootView, id);
      if (redAlert == null) {
        break missingId;
      }

      id = R.id.redAlertImg;
      ImageView redAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (redAlertImg == null) {
        break missingId;
      }

      id = R.id.redLayout;
      ConstraintLayout redLayout = ViewBindings.findChildViewById(rootView, id);
      if (redLayout == null) {
        break missingId;
      }

      id = R.id.sec_beacon_exist;
      LinearLayout secBeaconExist = ViewBindings.findChildViewById(rootView, id);
      if (secBeaconExist == null) {
        break missingId;
      }

      id = R.id.sec_debug;
      LinearLayout secDebug = ViewBindings.findChildViewById(rootView, id);
      if (secDebug == null) {
        break missingId;
      }

      id = R.id.sec_no_beacon;
      TextView secNoBeacon = ViewBindings.findChildViewById(rootView, id);
      if (secNoBeacon == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown_sec;
      TextView tvCountdownSec = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSec == null) {
        break missingId;
      }

      id = R.id.tv_countdown_sec_txt;
      TextView tvCountdownSecTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSecTxt == null) {
        break missingId;
      }

      id = R.id.tv_crossroads;
      TextView tvCrossroads = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossroads == null) {
        break missingId;
      }

      id = R.id.tv_green_light;
      TextView tvGreenLight = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenLight == null) {
        break missingId;
      }

      // The root cast runs only after all thirty-seven lookups succeed; a root of another class
      // then throws ClassCastException here, not the missing-view NullPointerException.
      return new ActivityViAudibleSignBinding((ConstraintLayout) rootView, btnBack, contentLayout,
          debugEvent, debugIid, debugNid, debugSec, debugVersion, divider, downDivider, greenLayout,
          guideline9, iBeaconDebugCrossWalk, iBeaconDebugLayout, iBeaconDebugLightStatus,
          iBeaconDebugMajorHighByte, iBeaconDebugMajorId, iBeaconDebugRssi, iBeaconDebugSecond,
          iBeaconDebugUuid, initContent, initImg, initLayout, noBeaconLayout, redAlert,
          redAlertImg, redLayout, secBeaconExist, secDebug, secNoBeacon, tabs, titleLayout,
          titleText, tvCountdown, tvCountdownSec, tvCountdownSecTxt, tvCrossroads, tvGreenLight);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // identifies the missing view by its XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract: callers never receive
    // a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
