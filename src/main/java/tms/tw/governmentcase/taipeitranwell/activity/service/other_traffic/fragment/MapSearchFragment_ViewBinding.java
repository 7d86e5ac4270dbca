/*
 * Binds a MapSearchFragment's views to its fields, routes clicks on many of them to its handler
 * methods, and later undoes that wiring. The constructor looks up each view in the source
 * hierarchy by id and stores it in a target field, cast to ImageView, Button, TextView or
 * LinearLayout where that field needs one. For each clickable view it installs a
 * DebouncingOnClickListener that calls a target method, and it keeps its own reference to that
 * view so unbind can later remove the listener. unbind may run only once after construction: it
 * clears the target's fields and every listener, and a second call throws IllegalStateException.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class MapSearchFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and click calls. unbind sets it to null, and that null is how
   * a repeated unbind is detected.
   */
  private MapSearchFragment target;

  /**
   * Each view7f... field holds a view that got a click listener in the constructor, so unbind can
   * detach it. Views bound without a listener get no such field.
   */
  private View view7f0a02aa;

  private View view7f0a02a8;

  private View view7f0a02ca;

  private View view7f0a02d6;

  private View view7f0a0329;

  private View view7f0a032b;

  private View view7f0a032d;

  private View view7f0a032e;

  private View view7f0a0330;

  private View view7f0a02b0;

  private View view7f0a014d;

  private View view7f0a02ac;

  private View view7f0a02bf;

  private View view7f0a02c1;

  private View view7f0a02a6;

  private View view7f0a0285;

  private View view7f0a0287;

  private View view7f0a02bd;

  private View view7f0a029c;

  private View view7f0a00c7;

  /**
   * Every lookup goes through findRequiredView, which throws when source has no view with that id.
   * A layout missing any of these ids therefore fails here instead of leaving a field null. The
   * quoted text names the field or method and is used only in that error message.
   */
  public MapSearchFragment_ViewBinding(final MapSearchFragment target, View source) {
    this.target = target;

    target.mMapSearchMoreInfo = Utils.findRequiredView(source, R.id.map_search_more_info, "field 'mMapSearchMoreInfo'");
    target.mMapSearchMoreInfoVw = Utils.findRequiredView(source, R.id.map_search_more_infoVw, "field 'mMapSearchMoreInfoVw'");
    View view;
    // This view, and the highway, city, video, CMS-info and traffic-info views, all call
    // OnItemClick with the clicked view, so that handler has to tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.more_info_black_transparent, "field 'mOtherTrafficTransparentView' and method 'OnItemClick'");
    target.mOtherTrafficTransparentView = view;
    view7f0a02aa = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables it
    // after a handled one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    // The issue-menu background calls a no-argument handler, so the fragment is not told which
    // view was tapped.
    view = Utils.findRequiredView(source, R.id.traffic_issue_black_transparent, "field 'mIssueMenuBackground' and method 'OnIssueMenuBackgroundClick'");
    target.mIssueMenuBackground = view;
    view7f0a02a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnIssueMenuBackgroundClick();
      }
    });
    target.TEVw = Utils.findRequiredView(source, R.id.TEVw, "field 'TEVw'");
    target.mIssueMenu = Utils.findRequiredView(source, R.id.traffic_issue_menu, "field 'mIssueMenu'");
    target.mTrafficEventMenuTitleVw = Utils.findRequiredView(source, R.id.te_menu_title, "field 'mTrafficEventMenuTitleVw'");
    // Each of the six traffic-event menu items calls OnTrafficMenuClick with the tapped view. Each
    // item also gets its own holder field, so its listener can be removed separately.
    view = Utils.findRequiredView(source, R.id.traffic_event_menu_item1, "field 'mTrafficEventMenuItem1Vw1' and method 'OnTrafficMenuClick'");
    target.mTrafficEventMenuItem1Vw1 = view;
    view7f0a02ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTrafficMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_event_menu_item2, "field 'mTrafficEventMenuItem1Vw2' and method 'OnTrafficMenuClick'");
    target.mTrafficEventMenuItem1Vw2 = view;
    view7f0a02d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTrafficMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_event_menu_item3, "field 'mTrafficEventMenuItem1Vw3' and method 'OnTrafficMenuClick'");
    target.mTrafficEventMenuItem1Vw3 = view;
    view7f0a0329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTrafficMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_event_menu_item4, "field 'mTrafficEventMenuItem1Vw4' and method 'OnTrafficMenuClick'");
    target.mTrafficEventMenuItem1Vw4 = view;
    view7f0a032b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTrafficMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_event_menu_item5, "field 'mTrafficEventMenuItem1Vw5' and method 'OnTrafficMenuClick'");
    target.mTrafficEventMenuItem1Vw5 = view;
    view7f0a032d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTrafficMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_event_menu_item6, "field 'mTrafficEventMenuItem1Vw6' and method 'OnTrafficMenuClick'");
    target.mTrafficEventMenuItem1Vw6 = view;
    view7f0a032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTrafficMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_issue_btn, "field 'mTrafficIssueBtn' and method 'OnTrafficIssueBtnClick'");
    // castView checks the found view against ImageView and throws if it is another type. The
    // holder below keeps the uncast view, and it is that view that carries the listener.
    target.mTrafficIssueBtn = Utils.castView(view, R.id.traffic_issue_btn, "field 'mTrafficIssueBtn'", ImageView.class);
    view7f0a0330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTrafficIssueBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cms_list_btn, "field 'mCMSListBtn' and method 'OnCMSListClick'");
    target.mCMSListBtn = Utils.castView(view, R.id.cms_list_btn, "field 'mCMSListBtn'", ImageView.class);
    view7f0a02b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCMSListClick();
      }
    });
    // The speed hint background and the hint view are bound without listeners, so unbind only
    // clears their target fields.
    target.mSpeedHintBackground = Utils.findRequiredView(source, R.id.road_speed_hint_black_transparent, "field 'mSpeedHintBackground'");
    target.mSpeedHintVw = Utils.findRequiredView(source, R.id.speed_hint_view, "field 'mSpeedHintVw'");
    view = Utils.findRequiredView(source, R.id.road_speed_hint_btn, "field 'mRoadSpeedHintBtn' and method 'OnSpeedHintClick'");
    target.mRoadSpeedHintBtn = view;
    view7f0a014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSpeedHintClick();
      }
    });
    target.mSpeedHintTitle = Utils.findRequiredView(source, R.id.speed_hint_title1, "field 'mSpeedHintTitle'");
    // The numbered hint fields run 1 to 4 and 6 to 9; no hint5 id is looked up here.
    target.mSpeedHint1Vw = Utils.findRequiredView(source, R.id.hint1, "field 'mSpeedHint1Vw'");
    target.mSpeedHint2Vw = Utils.findRequiredView(source, R.id.hint2, "field 'mSpeedHint2Vw'");
    target.mSpeedHint3Vw = Utils.findRequiredView(source, R.id.hint3, "field 'mSpeedHint3Vw'");
    target.mSpeedHint4Vw = Utils.findRequiredView(source, R.id.hint4, "field 'mSpeedHint4Vw'");
    target.mSpeedHint6Vw = Utils.findRequiredView(source, R.id.hint6, "field 'mSpeedHint6Vw'");
    target.mSpeedHint7Vw = Utils.findRequiredView(source, R.id.hint7, "field 'mSpeedHint7Vw'");
    target.mSpeedHint8Vw = Utils.findRequiredView(source, R.id.hint8, "field 'mSpeedHint8Vw'");
    target.mSpeedHint9Vw = Utils.findRequiredView(source, R.id.hint9, "field 'mSpeedHint9Vw'");
    view = Utils.findRequiredView(source, R.id.highway_speed_view, "field 'mHighwaySpeedVw' and method 'OnItemClick'");
    target.mHighwaySpeedVw = view;
    view7f0a02ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_speed_view, "field 'mCitySpeedVw' and method 'OnItemClick'");
    target.mCitySpeedVw = view;
    view7f0a02bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_view, "field 'mVideoVw' and method 'OnItemClick'");
    target.mVideoVw = view;
    view7f0a02c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_cms_view, "field 'mInfoCMSVw' and method 'OnItemClick'");
    target.mInfoCMSVw = view;
    view7f0a02a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_info_view, "field 'mTrafficInfoVw' and method 'OnItemClick'");
    target.mTrafficInfoVw = view;
    view7f0a0285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItemClick(p0);
      }
    });
    // The bottom sheet calls OnTrafficEventViewClick with no arguments, unlike the item views
    // above that share OnItemClick.
    view = Utils.findRequiredView(source, R.id.traffic_event_bottom_sheet_view, "field 'mTrafficEventDetailVw' and method 'OnTrafficEventViewClick'");
    target.mTrafficEventDetailVw = view;
    view7f0a0287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTrafficEventViewClick();
      }
    });
    target.mTEBSTitleVw = Utils.findRequiredView(source, R.id.TEBSTitleVw, "field 'mTEBSTitleVw'");
    view = Utils.findRequiredView(source, R.id.transit_search_current_area, "field 'mSearchNearByIcon' and method 'OnSearchNearByClick'");
    // This one is cast to Button, so the transit_search_current_area view must be a Button or a
    // subclass, or construction throws.
    target.mSearchNearByIcon = Utils.castView(view, R.id.transit_search_current_area, "field 'mSearchNearByIcon'", Button.class);
    view7f0a02bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSearchNearByClick();
      }
    });
    target.mMoreInfoTitle = Utils.findRequiredView(source, R.id.map_search_more_info_title, "field 'mMoreInfoTitle'");
    // findRequiredViewAsType does the lookup and the type check in one call. These six content
    // fields and circle_section get no listener, so they have no holder fields.
    target.mCt1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'mCt1'", TextView.class);
    target.mCt2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'mCt2'", TextView.class);
    target.mCt3 = Utils.findRequiredViewAsType(source, R.id.content3, "field 'mCt3'", TextView.class);
    target.mCt4 = Utils.findRequiredViewAsType(source, R.id.content4, "field 'mCt4'", TextView.class);
    target.mCt5 = Utils.findRequiredViewAsType(source, R.id.content5, "field 'mCt5'", TextView.class);
    target.mCt6 = Utils.findRequiredViewAsType(source, R.id.content6, "field 'mCt6'", TextView.class);
    target.circle_section = Utils.findRequiredViewAsType(source, R.id.circle_section, "field 'circle_section'", LinearLayout.class);
    // These last two views are bound only for their click handlers. The target has no field for
    // them, but holder fields still track them so unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.circle_my_location, "method 'OnBackCurrentClick'");
    view7f0a029c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackCurrentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_more_info, "method 'OnMoreInfoClick'");
    view7f0a00c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMoreInfoClick();
      }
    });
  }

  /**
   * Reverses the constructor. First it detaches and nulls the target so a second call fails, then
   * it clears the target fields, then it removes each listener.
   */
  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets the rest of the method clear the
    // fragment's fields even though this.target is already null.
    MapSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every target field the constructor assigned, so the fragment stops holding views from
    // a destroyed hierarchy. The two click-only views have no target field, so they are not listed
    // here.
    target.mMapSearchMoreInfo = null;
    target.mMapSearchMoreInfoVw = null;
    target.mOtherTrafficTransparentView = null;
    target.mIssueMenuBackground = null;
    target.TEVw = null;
    target.mIssueMenu = null;
    target.mTrafficEventMenuTitleVw = null;
    target.mTrafficEventMenuItem1Vw1 = null;
    target.mTrafficEventMenuItem1Vw2 = null;
    target.mTrafficEventMenuItem1Vw3 = null;
    target.mTrafficEventMenuItem1Vw4 = null;
    target.mTrafficEventMenuItem1Vw5 = null;
    target.mTrafficEventMenuItem1Vw6 = null;
    target.mTrafficIssueBtn = null;
    target.mCMSListBtn = null;
    target.mSpeedHintBackground = null;
    target.mSpeedHintVw = null;
    target.mRoadSpeedHintBtn = null;
    target.mSpeedHintTitle = null;
    target.mSpeedHint1Vw = null;
    target.mSpeedHint2Vw = null;
    target.mSpeedHint3Vw = null;
    target.mSpeedHint4Vw = null;
    target.mSpeedHint6Vw = null;
    target.mSpeedHint7Vw = null;
    target.mSpeedHint8Vw = null;
    target.mSpeedHint9Vw = null;
    target.mHighwaySpeedVw = null;
    target.mCitySpeedVw = null;
    target.mVideoVw = null;
    target.mInfoCMSVw = null;
    target.mTrafficInfoVw = null;
    target.mTrafficEventDetailVw = null;
    target.mTEBSTitleVw = null;
    target.mSearchNearByIcon = null;
    target.mMoreInfoTitle = null;
    target.mCt1 = null;
    target.mCt2 = null;
    target.mCt3 = null;
    target.mCt4 = null;
    target.mCt5 = null;
    target.mCt6 = null;
    target.circle_section = null;

    // Each anonymous listener captured the final target parameter. Setting the listener to null
    // removes that hidden reference to the fragment from the view, and nulling the holder then
    // drops the view itself.
    view7f0a02aa.setOnClickListener(null);
    view7f0a02aa = null;
    view7f0a02a8.setOnClickListener(null);
    view7f0a02a8 = null;
    view7f0a02ca.setOnClickListener(null);
    view7f0a02ca = null;
    view7f0a02d6.setOnClickListener(null);
    view7f0a02d6 = null;
    view7f0a0329.setOnClickListener(null);
    view7f0a0329 = null;
    view7f0a032b.setOnClickListener(null);
    view7f0a032b = null;
    view7f0a032d.setOnClickListener(null);
    view7f0a032d = null;
    view7f0a032e.setOnClickListener(null);
    view7f0a032e = null;
    view7f0a0330.setOnClickListener(null);
    view7f0a0330 = null;
    view7f0a02b0.setOnClickListener(null);
    view7f0a02b0 = null;
    view7f0a014d.setOnClickListener(null);
    view7f0a014d = null;
    view7f0a02ac.setOnClickListener(null);
    view7f0a02ac = null;
    view7f0a02bf.setOnClickListener(null);
    view7f0a02bf = null;
    view7f0a02c1.setOnClickListener(null);
    view7f0a02c1 = null;
    view7f0a02a6.setOnClickListener(null);
    view7f0a02a6 = null;
    view7f0a0285.setOnClickListener(null);
    view7f0a0285 = null;
    view7f0a0287.setOnClickListener(null);
    view7f0a0287 = null;
    view7f0a02bd.setOnClickListener(null);
    view7f0a02bd = null;
    view7f0a029c.setOnClickListener(null);
    view7f0a029c = null;
    view7f0a00c7.setOnClickListener(null);
    view7f0a00c7 = null;
  }
}
