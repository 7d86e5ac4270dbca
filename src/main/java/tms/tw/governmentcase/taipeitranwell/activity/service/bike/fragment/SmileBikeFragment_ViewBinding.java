/*
 * Binds views from a fragment's layout to fields of SmileBikeFragment and routes their clicks to
 * its handler methods, then reverses all of it in unbind. The constructor looks up each id in the
 * source view, storing the result in a field of the target. For clickable views it also installs a
 * DebouncingOnClickListener that calls the matching target method. Views that receive listeners
 * are additionally kept in this class's own fields, so unbind can detach those listeners after
 * nulling the target's fields. Construction must come before unbind, and unbind succeeds only
 * once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class SmileBikeFragment_ViewBinding implements Unbinder {
  private SmileBikeFragment target;

  /**
   * Each of these fields holds a view that got a click listener in the constructor; views bound
   * only as target fields are not kept here, since they have no listener to remove.
   */
  private View bikeBlackTransparentView;

  private View bikeRoadView;

  private View bikeRoadWithPeopleView;

  private View bikeRoadWithoutPeopleView;

  private View bikeDoorView;

  private View bikeRentView;

  private View bikeEmergencyBikeView;

  private View bikeEmergencyCarView;

  private View bikeAttractionView;

  private View bikeHolidayOnView;

  private View transitSearchCurrentArea;

  private View oneBikeInfoItem;

  private View circleMyLocation;

  private View circleMoreInfo;

  private View reSearchClickable;

  /**
   * Every lookup is required: Utils throws when an id is missing from the source view. The quoted
   * description names the field or method involved and is used in that error message.
   */
  public SmileBikeFragment_ViewBinding(final SmileBikeFragment target, View source) {
    this.target = target;

    View view;
    // The AsType variant also checks that the view can be cast to LinearLayout, so a layout that
    // changes this id's type fails at binding time rather than at first use.
    target.circle_section = Utils.findRequiredViewAsType(source, R.id.circle_section, "field 'circle_section'", LinearLayout.class);
    target.mSearchNoDataTv = Utils.findRequiredView(source, R.id.no_data_txt, "field 'mSearchNoDataTv'");
    target.mReSearchVw = Utils.findRequiredView(source, R.id.re_search_vw, "field 'mReSearchVw'");
    // This view is both a target field and a click source, so it is stored in the target and in
    // this class; a tap calls OnMoreInfoBgClick with no argument.
    view = Utils.findRequiredView(source, R.id.bike_black_transparent, "field 'mBikeBlackTransparentView' and method 'OnMoreInfoBgClick'");
    target.mBikeBlackTransparentView = view;
    bikeBlackTransparentView = view;
    // The debouncing listener ignores further clicks until the main thread posts a re-enable,
    // which suppresses double taps on this and the other debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMoreInfoBgClick();
      }
    });
    target.mMoreInfoView = Utils.findRequiredView(source, R.id.bike_more_info, "field 'mMoreInfoView'");
    target.mAvailableView = Utils.findRequiredView(source, R.id.available_title, "field 'mAvailableView'");
    target.mMapDetailTitle1 = Utils.findRequiredView(source, R.id.map_detail_title1, "field 'mMapDetailTitle1'");
    // This and the following eight detail views, through bike_holiday_on_view, all share
    // onMapDetailClick, which receives the clicked view so a single handler can tell them apart.
    view = Utils.findRequiredView(source, R.id.bike_road_view, "field 'mRoadVw' and method 'onMapDetailClick'");
    target.mRoadVw = view;
    bikeRoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped, here the same object just stored in mRoadVw.
        target.onMapDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bike_road_with_people_view, "field 'mRoadWithPeoVw' and method 'onMapDetailClick'");
    target.mRoadWithPeoVw = view;
    bikeRoadWithPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bike_road_without_people_view, "field 'mRoadWithoutPeoVw' and method 'onMapDetailClick'");
    target.mRoadWithoutPeoVw = view;
    bikeRoadWithoutPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapDetailClick(p0);
      }
    });
    // The second detail title is bound only as a field and gets no listener.
    target.mMapDetailTitle2 = Utils.findRequiredView(source, R.id.map_detail_title2, "field 'mMapDetailTitle2'");
    view = Utils.findRequiredView(source, R.id.bike_door_view, "field 'mBikeDoorVw' and method 'onMapDetailClick'");
    target.mBikeDoorVw = view;
    bikeDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bike_rent_view, "field 'mBikeRentVw' and method 'onMapDetailClick'");
    target.mBikeRentVw = view;
    bikeRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bike_emergency_bike_view, "field 'mBikeEmergencyBikeVw' and method 'onMapDetailClick'");
    target.mBikeEmergencyBikeVw = view;
    bikeEmergencyBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bike_emergency_car_view, "field 'mBikeEmergencyCarVw' and method 'onMapDetailClick'");
    target.mBikeEmergencyCarVw = view;
    bikeEmergencyCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bike_attraction_view, "field 'mBikeAttractionVw' and method 'onMapDetailClick'");
    target.mBikeAttractionVw = view;
    bikeAttractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapDetailClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bike_holiday_on_view, "field 'mBikeHolidayVw' and method 'onMapDetailClick'");
    target.mBikeHolidayVw = view;
    bikeHolidayOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapDetailClick(p0);
      }
    });
    // The five nearby-item views are plain fields with no click handling in this class.
    target.mMapDetailMRT = Utils.findRequiredView(source, R.id.nearby_item_mrt, "field 'mMapDetailMRT'");
    target.mMapDetailBUS = Utils.findRequiredView(source, R.id.nearby_item_bus, "field 'mMapDetailBUS'");
    target.mMapDetailTrainStation = Utils.findRequiredView(source, R.id.nearby_item_train, "field 'mMapDetailTrainStation'");
    target.mMapDetailTransfer = Utils.findRequiredView(source, R.id.nearby_item_transfer_station, "field 'mMapDetailTransfer'");
    target.mMapDetailUBike = Utils.findRequiredView(source, R.id.nearby_item_bike, "field 'mMapDetailUBike'");
    // findRequiredView returns a plain View; castView then checks it is a Button before it is
    // assigned to mSearchNearByIcon, while the uncast view is kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.transit_search_current_area, "field 'mSearchNearByIcon' and method 'onSearchNearByClick'");
    target.mSearchNearByIcon = Utils.castView(view, R.id.transit_search_current_area, "field 'mSearchNearByIcon'", Button.class);
    transitSearchCurrentArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchNearByClick();
      }
    });
    // The three bottom sheet containers are bound as plain views; any sheet behaviour is set up
    // outside this class.
    target.mBikeBSB = Utils.findRequiredView(source, R.id.bike_bottom_sheet_view, "field 'mBikeBSB'");
    target.mBikeDetailBSB = Utils.findRequiredView(source, R.id.bike_info_bottom_sheet, "field 'mBikeDetailBSB'");
    target.mOneBikeBSB = Utils.findRequiredView(source, R.id.one_bike_bsb, "field 'mOneBikeBSB'");
    target.mOneBikeTitleVw = Utils.findRequiredView(source, R.id.one_bike_title_vw, "field 'mOneBikeTitleVw'");
    // A tap on the single-bike info item calls OnOneBikeViewClick without passing the view.
    view = Utils.findRequiredView(source, R.id.one_bike_info_item, "field 'mOneBikeInfoItem' and method 'OnOneBikeViewClick'");
    target.mOneBikeInfoItem = view;
    oneBikeInfoItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnOneBikeViewClick();
      }
    });
    // The four status views are plain fields with no listener.
    target.mStatusNormal = Utils.findRequiredView(source, R.id.status_normal, "field 'mStatusNormal'");
    target.mStatusNoCar = Utils.findRequiredView(source, R.id.status_no_car, "field 'mStatusNoCar'");
    target.mStatusNoDock = Utils.findRequiredView(source, R.id.status_no_dock, "field 'mStatusNoDock'");
    target.mStatusNotOpen = Utils.findRequiredView(source, R.id.status_not_open, "field 'mStatusNotOpen'");
    target.mMoreInfoTitleVw = Utils.findRequiredView(source, R.id.bike_more_info_title, "field 'mMoreInfoTitleVw'");
    target.mSearBarObjVw = Utils.findRequiredView(source, R.id.searchbar_objVw, "field 'mSearBarObjVw'");
    // textvw and mNearByBikeStationNum are checked as TextView so the target can set text on them
    // directly.
    target.textvw = Utils.findRequiredViewAsType(source, R.id.textvw, "field 'textvw'", TextView.class);
    target.mPSTitleVw = Utils.findRequiredView(source, R.id.nearby_menu_title, "field 'mPSTitleVw'");
    target.stats_bar_mask = Utils.findRequiredView(source, R.id.stats_bar_mask, "field 'stats_bar_mask'");
    target.bs_frame_layout = Utils.findRequiredView(source, R.id.bs_frame_layout, "field 'bs_frame_layout'");
    target.mNearbyMoreBtn = Utils.findRequiredView(source, R.id.nearby_more_btn, "field 'mNearbyMoreBtn'");
    target.mNearbyBikeStationVw = Utils.findRequiredView(source, R.id.nearby_station_layout, "field 'mNearbyBikeStationVw'");
    target.mNearByBikeStationNum = Utils.findRequiredViewAsType(source, R.id.nearby_station_text, "field 'mNearByBikeStationNum'", TextView.class);
    // From here on, views are bound only for their clicks; the target has no field for them, so
    // this class holds the sole references.
    view = Utils.findRequiredView(source, R.id.circle_my_location, "method 'onBikeBackToNowLocation'");
    circleMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBikeBackToNowLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_more_info, "method 'onClickBikeMoreInfoBt'");
    circleMoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBikeMoreInfoBt();
      }
    });
    // The retry view calls OnAPIErrorRetry.
    view = Utils.findRequiredView(source, R.id.re_search_clickable, "method 'OnAPIErrorRetry'");
    reSearchClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAPIErrorRetry();
      }
    });
  }

  /**
   * Tears down in the reverse direction of the constructor: target fields first, then listeners on
   * the views this class kept.
   */
  @Override
  public void unbind() {
    // The target is copied into a local before this.target is cleared, so the rest of the method
    // can still reach it while any second call throws.
    SmileBikeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds none of the views set in the constructor,
    // including those that only ever had a field and no listener.
    target.circle_section = null;
    target.mSearchNoDataTv = null;
    target.mReSearchVw = null;
    target.mBikeBlackTransparentView = null;
    target.mMoreInfoView = null;
    target.mAvailableView = null;
    target.mMapDetailTitle1 = null;
    target.mRoadVw = null;
    target.mRoadWithPeoVw = null;
    target.mRoadWithoutPeoVw = null;
    target.mMapDetailTitle2 = null;
    target.mBikeDoorVw = null;
    target.mBikeRentVw = null;
    target.mBikeEmergencyBikeVw = null;
    target.mBikeEmergencyCarVw = null;
    target.mBikeAttractionVw = null;
    target.mBikeHolidayVw = null;
    target.mMapDetailMRT = null;
    target.mMapDetailBUS = null;
    target.mMapDetailTrainStation = null;
    target.mMapDetailTransfer = null;
    target.mMapDetailUBike = null;
    target.mSearchNearByIcon = null;
    target.mBikeBSB = null;
    target.mBikeDetailBSB = null;
    target.mOneBikeBSB = null;
    target.mOneBikeTitleVw = null;
    target.mOneBikeInfoItem = null;
    target.mStatusNormal = null;
    target.mStatusNoCar = null;
    target.mStatusNoDock = null;
    target.mStatusNotOpen = null;
    target.mMoreInfoTitleVw = null;
    target.mSearBarObjVw = null;
    target.textvw = null;
    target.mPSTitleVw = null;
    target.stats_bar_mask = null;
    target.bs_frame_layout = null;
    target.mNearbyMoreBtn = null;
    target.mNearbyBikeStationVw = null;
    target.mNearByBikeStationNum = null;

    // Each kept view has its listener removed before its reference is dropped, so a tap after
    // unbind no longer reaches the target.
    bikeBlackTransparentView.setOnClickListener(null);
    bikeBlackTransparentView = null;
    bikeRoadView.setOnClickListener(null);
    bikeRoadView = null;
    bikeRoadWithPeopleView.setOnClickListener(null);
    bikeRoadWithPeopleView = null;
    bikeRoadWithoutPeopleView.setOnClickListener(null);
    bikeRoadWithoutPeopleView = null;
    bikeDoorView.setOnClickListener(null);
    bikeDoorView = null;
    bikeRentView.setOnClickListener(null);
    bikeRentView = null;
    bikeEmergencyBikeView.setOnClickListener(null);
    bikeEmergencyBikeView = null;
    bikeEmergencyCarView.setOnClickListener(null);
    bikeEmergencyCarView = null;
    bikeAttractionView.setOnClickListener(null);
    bikeAttractionView = null;
    bikeHolidayOnView.setOnClickListener(null);
    bikeHolidayOnView = null;
    // This is the uncast view behind mSearchNearByIcon, so clearing its listener also stops that
    // button from calling onSearchNearByClick.
    transitSearchCurrentArea.setOnClickListener(null);
    transitSearchCurrentArea = null;
    oneBikeInfoItem.setOnClickListener(null);
    oneBikeInfoItem = null;
    // These last three views had no target field, so this is the only place their listeners are
    // removed.
    circleMyLocation.setOnClickListener(null);
    circleMyLocation = null;
    circleMoreInfo.setOnClickListener(null);
    circleMoreInfo = null;
    reSearchClickable.setOnClickListener(null);
    reSearchClickable = null;
  }
}
