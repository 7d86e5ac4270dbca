/*
 * Fills the audible-signal activity's view fields from its layout with ButterKnife and wires one
 * back button. That button's debounced listener calls backBtClick. Every other binding is a plain
 * lookup of layouts, text views, and debug panels for beacon readings. The back button's view is
 * kept here so unbind can remove its listener. unbind clears every field the constructor set, and
 * it refuses to run a second time.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_audible_sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIAudibleSignActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null target marks the bindings as already released.
   */
  private VIAudibleSignActivity target;

  private View btnBackView;

  /**
   * Searches the activity's decor view, so the layout must already be set when this constructor
   * runs.
   */
  public VIAudibleSignActivity_ViewBinding(VIAudibleSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIAudibleSignActivity_ViewBinding(final VIAudibleSignActivity target, View source) {
    this.target = target;

    target.noBeaconLayout = Utils.findRequiredViewAsType(source, R.id.noBeaconLayout, "field 'noBeaconLayout'", ConstraintLayout.class);
    target.redLayout = Utils.findRequiredViewAsType(source, R.id.redLayout, "field 'redLayout'", ConstraintLayout.class);
    target.greenLayout = Utils.findRequiredViewAsType(source, R.id.greenLayout, "field 'greenLayout'", ConstraintLayout.class);
    target.initLayout = Utils.findRequiredViewAsType(source, R.id.initLayout, "field 'initLayout'", ConstraintLayout.class);
    // Fields bound with findRequiredView and no class argument are used as plain View. Fields
    // bound with a class argument are cast, and the cast throws if the layout uses a different
    // widget type.
    target.mSecBeaconExist = Utils.findRequiredView(source, R.id.sec_beacon_exist, "field 'mSecBeaconExist'");
    target.mCrossRoads = Utils.findRequiredViewAsType(source, R.id.tv_crossroads, "field 'mCrossRoads'", TextView.class);
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mCountDown'", TextView.class);
    target.mGreenLight = Utils.findRequiredView(source, R.id.tv_green_light, "field 'mGreenLight'");
    target.mCountDownSec = Utils.findRequiredViewAsType(source, R.id.tv_countdown_sec, "field 'mCountDownSec'", TextView.class);
    target.mCountDownSecTxt = Utils.findRequiredView(source, R.id.tv_countdown_sec_txt, "field 'mCountDownSecTxt'");
    target.mSecDebug = Utils.findRequiredView(source, R.id.sec_debug, "field 'mSecDebug'");
    target.mDebugSec = Utils.findRequiredViewAsType(source, R.id.debug_sec, "field 'mDebugSec'", TextView.class);
    target.mDebugEvent = Utils.findRequiredViewAsType(source, R.id.debug_event, "field 'mDebugEvent'", TextView.class);
    target.mDebugNid = Utils.findRequiredViewAsType(source, R.id.debug_nid, "field 'mDebugNid'", TextView.class);
    target.mDebugIid = Utils.findRequiredViewAsType(source, R.id.debug_iid, "field 'mDebugIid'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    // TabLayout comes from the Material components library. The cast fails if the tabs id belongs
    // to some other view type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.downDivider = Utils.findRequiredView(source, R.id.downDivider, "field 'downDivider'");
    // The iBeacon debug views are looked up as required views too, so their ids must exist in the
    // layout or construction throws.
    target.iBeaconDebugLayout = Utils.findRequiredViewAsType(source, R.id.iBeaconDebugLayout, "field 'iBeaconDebugLayout'", LinearLayout.class);
    target.iBeaconDebugUuid = Utils.findRequiredViewAsType(source, R.id.iBeaconDebugUuid, "field 'iBeaconDebugUuid'", TextView.class);
    target.iBeaconDebugMajorHighByte = Utils.findRequiredViewAsType(source, R.id.iBeaconDebugMajorHighByte, "field 'iBeaconDebugMajorHighByte'", TextView.class);
    target.iBeaconDebugLightStatus = Utils.findRequiredViewAsType(source, R.id.iBeaconDebugLightStatus, "field 'iBeaconDebugLightStatus'", TextView.class);
    target.iBeaconDebugCrossWalk = Utils.findRequiredViewAsType(source, R.id.iBeaconDebugCrossWalk, "field 'iBeaconDebugCrossWalk'", TextView.class);
    target.iBeaconDebugSecond = Utils.findRequiredViewAsType(source, R.id.iBeaconDebugSecond, "field 'iBeaconDebugSecond'", TextView.class);
    target.iBeaconDebugMajorId = Utils.findRequiredViewAsType(source, R.id.iBeaconDebugMajorId, "field 'iBeaconDebugMajorId'", TextView.class);
    target.iBeaconDebugRssi = Utils.findRequiredViewAsType(source, R.id.iBeaconDebugRssi, "field 'iBeaconDebugRssi'", TextView.class);
    View view;
    // The back button is bound only for its click, and no activity field refers to it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backBtClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
          public void doClick(View p0) {
            target.backBtClick();
          }
        });
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the rest of the method can still clear
    // the activity's fields.
    VIAudibleSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noBeaconLayout = null;
    target.redLayout = null;
    target.greenLayout = null;
    target.initLayout = null;
    target.mSecBeaconExist = null;
    target.mCrossRoads = null;
    target.mCountDown = null;
    target.mGreenLight = null;
    target.mCountDownSec = null;
    target.mCountDownSecTxt = null;
    target.mSecDebug = null;
    target.mDebugSec = null;
    target.mDebugEvent = null;
    target.mDebugNid = null;
    target.mDebugIid = null;
    target.title = null;
    target.mTabLayout = null;
    target.downDivider = null;
    target.iBeaconDebugLayout = null;
    target.iBeaconDebugUuid = null;
    target.iBeaconDebugMajorHighByte = null;
    target.iBeaconDebugLightStatus = null;
    target.iBeaconDebugCrossWalk = null;
    target.iBeaconDebugSecond = null;
    target.iBeaconDebugMajorId = null;
    target.iBeaconDebugRssi = null;

    // Detaching the listener drops the anonymous listener's captured reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
