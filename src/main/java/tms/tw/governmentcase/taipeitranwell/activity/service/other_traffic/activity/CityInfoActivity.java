/*
 * Shows a tabbed city traffic screen: a ViewPager of rail, high-speed rail and bus dynamic info
 * pages with a TabLayout over it, plus an overlay menu whose items move the pager to a page index.
 * doOnCreate registers a page-change listener first and then calls initView, which fills the
 * adapter, menu items and tabs. While the pager scrolls, the listener hides the title-bar
 * navigation icon or, at the airport index, calls updateNavInfo. updateNavInfo caches a NavInfo
 * that onRightImgClick later reads to start transit planning from the current location.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.draranix.base.base.BaseActivity;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.adapter.ViewPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page.CityBusDynInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page.CityNorthAirport;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page.CityTaiwanHSR;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page.CityTaiwanRail;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitPlanActivity;
import tms.tw.governmentcase.taipeitranwell.ga.FirebaseAnalyticsMgr;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class CityInfoActivity extends BaseActivity {
    /**
     * Page indices shared by the scroll listener, the tab loop and the menu clicks; the first
     * three follow the order in which setupViewPager adds fragments, e.g. TRA is 0 because
     * CityTaiwanRail is added first.
     */
    private static final int TRA = 0;
    private static final int THSR = 1;
    private static final int BUSDYNAMICINFO = 2;
    private static final int BUSSTATION = 3;
    private static final int NORTHAIRPORT = 4;

    @BindView(R.id.tabs)
    public TabLayout mTabLayout;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    @BindView(R.id.title)
    public ConstraintLayout mTitleLayout;
    /**
     * Dimmed overlay that holds the five menu items; each item click and the cancel button close
     * the menu by hiding this view.
     */
    @BindView(R.id.black_transparent)
    View mMenu;
    @BindView(R.id.item1)
    View mItem1;
    @BindView(R.id.item2)
    View mItem2;
    @BindView(R.id.item3)
    View mItem3;
    @BindView(R.id.item4)
    View mItem4;
    @BindView(R.id.item5)
    View mItem5;
    /**
     * Navigation icon in the title bar; its image is set once in initView, and only the scroll
     * listener and updateNavInfo change its visibility.
     */
    @BindView(R.id.right_img)
    ImageView mRightImg;

    private ViewPagerAdapter mViewPagerAdapter;
    private int mCurrentPageSelected;
    private FirebaseAnalyticsMgr mFbAMgr;

    /**
     * Page whose getNavInfo supplies the destination that updateNavInfo caches.
     */
    private CityNorthAirport mCityNorthAirport;
    /**
     * Last NavInfo read from the airport page; a lat or lng of -1 counts as no location, both here
     * and in onRightImgClick.
     */
    CityNorthAirport.NavInfo mNavInfo;

    @Override
    public void doOnCreate() {
        mFbAMgr = new FirebaseAnalyticsMgr(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost page on screen, so this runs many times during a drag
                // rather than once when a page settles; e.g. dragging from index 4 toward 3
                // reports 3 and hides the icon. With no default case, any other index leaves the
                // icon as it is.
                switch (position) {
                    case CityInfoActivity.NORTHAIRPORT:
                        updateNavInfo();
                        break;
                    case CityInfoActivity.TRA:
                    case CityInfoActivity.THSR:
                    case CityInfoActivity.BUSDYNAMICINFO:
                    case CityInfoActivity.BUSSTATION:
                        mRightImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Remember the position of the current page.
                mCurrentPageSelected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the listener is registered, so the listener is already attached when initView
        // sets the adapter and moves to the first page.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen on every resume, so each return to the foreground is recorded, not only
        // the first launch.
        setGA();
    }

    /**
     * Creates a new adapter with three pages in TRA, THSR, BUSDYNAMICINFO order, titled with the
     * same strings the tab loop uses later.
     */
    private void setupViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.addFragment(new CityTaiwanRail(), getString(R.string.other_traffic_twn_rail));
        mViewPagerAdapter.addFragment(new CityTaiwanHSR(), getString(R.string.other_traffic_twn_hsr));
        mViewPagerAdapter.addFragment(new CityBusDynInfo(), getString(R.string.other_traffic_bus_dyn_info));
        viewPager.setAdapter(mViewPagerAdapter);
    }

    /**
     * The order matters: the adapter must be set before setupWithViewPager so that tabs are built
     * from its pages, and the custom tab views are applied afterwards because setupWithViewPager
     * creates the tabs.
     */
    void initView() {
        setupViewPager(mViewPager);
        // Starts on the rail page.
        mViewPager.setCurrentItem(TRA);
        ((TextView) mTitleLayout.findViewById(R.id.title_view)).setText(R.string.other_traffic_city_info);
        //mItem1
        ImageView im = mItem1.findViewById(R.id.img);
        im.setImageResource(R.drawable.city_info_menu_tra);
        // Each menu item contains an img and a title child, and each gets a fixed icon and label
        // here.
        TextView tv;
        tv = mItem1.findViewById(R.id.title);
        tv.setText(R.string.other_traffic_twn_rail);
        //mItem2
        im = mItem2.findViewById(R.id.img);
        im.setImageResource(R.drawable.city_info_menu_thsr);
        tv = mItem2.findViewById(R.id.title);
        tv.setText(R.string.other_traffic_twn_hsr);
        //mItem3
        im = mItem3.findViewById(R.id.img);
        im.setImageResource(R.drawable.city_info_menu_bus);
        tv = mItem3.findViewById(R.id.title);
        tv.setText(R.string.other_traffic_bus_dyn_info);
        //mItem4
        im = mItem4.findViewById(R.id.img);
        im.setImageResource(R.drawable.city_info_menu_transfer_station);
        tv = mItem4.findViewById(R.id.title);
        tv.setText(R.string.other_traffic_bus_station_info);
        //mItem5
        im = mItem5.findViewById(R.id.img);
        im.setImageResource(R.drawable.city_info_north_airport);
        tv = mItem5.findViewById(R.id.title);
        tv.setText(R.string.other_traffic_north_airport);

        mTabLayout.setupWithViewPager(mViewPager);
        // Picks each tab's label by its index; an index with no case keeps the empty string.
        // getTabAt can return null, which the check below skips.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabs = mTabLayout.getTabAt(i);
            String strText = "";
            switch (i) {
                case TRA:
                    strText = getString(R.string.other_traffic_twn_rail);
                    break;
                case THSR:
                    strText = getString(R.string.other_traffic_twn_hsr);
                    break;
                case BUSDYNAMICINFO:
                    strText = getString(R.string.other_traffic_bus_dyn_info);
                    break;
            }
            if (tabs != null) {
                tabs.setCustomView(ToolUtil.setTabItem(this, strText, R.color.tablayout_text_color));
            }
        }
        mRightImg.setImageResource(R.drawable.navi_to_transit_plain_icon);
    }

    /**
     * Tapping the dimmed background closes the menu without changing the page.
     */
    @OnClick(R.id.black_transparent)
    void OnBlackBgClick() {
        mMenu.setVisibility(View.GONE);
    }

    /**
     * Items 1 to 5 move the pager to their index and close the menu, and cancel only closes it.
     * R.id.menu is routed here too but matches no case, so this method does nothing for it.
     */
    @OnClick({R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.menu, R.id.cancel_bt})
    public void OnCityMenuItemClick(View v) {
        switch (v.getId()) {
            case R.id.item1:
                mViewPager.setCurrentItem(TRA);
                mMenu.setVisibility(View.GONE);
                break;
            case R.id.item2:
                mViewPager.setCurrentItem(THSR);
                mMenu.setVisibility(View.GONE);
                break;
            case R.id.item3:
                mViewPager.setCurrentItem(BUSDYNAMICINFO);
                mMenu.setVisibility(View.GONE);
                break;
            case R.id.item4:
                mViewPager.setCurrentItem(BUSSTATION);
                mMenu.setVisibility(View.GONE);
                break;
            case R.id.item5:
                mViewPager.setCurrentItem(NORTHAIRPORT);
                mMenu.setVisibility(View.GONE);
                break;
            case R.id.cancel_bt:
                mMenu.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_city_info;
    }

    /**
     * Starts navigation only when a cached NavInfo has both coordinates set; otherwise the click
     * is ignored.
     */
    @OnClick(R.id.right_layout)
    void onRightImgClick(View v) {
        if (mNavInfo != null && mNavInfo.lat != -1 && mNavInfo.lng != -1) {
            TransitPlanActivity.navFromCurToTarget(this, mNavInfo.name, mNavInfo.lat, mNavInfo.lng);
        }
    }

    /**
     * Reads the NavInfo again on every call and caches it. The icon is shown only when both lat
     * and lng differ from -1; e.g. lat 25.06 with lng -1 hides it.
     */
    private void updateNavInfo() {
        mNavInfo = mCityNorthAirport.getNavInfo();
        if (mNavInfo != null && mNavInfo.lat != -1 && mNavInfo.lng != -1) {
            mRightImg.setVisibility(View.VISIBLE);
        } else {
            mRightImg.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the screen under the city info title string.
     */
    private void setGA() {
        mFbAMgr.setScreen(mActivity, getString(R.string.other_traffic_city_info));
    }

    /**
     * Public entry point that runs updateNavInfo for callers outside this class.
     */
    public void updateNavInfoFromFragment() {
        updateNavInfo();
    }
}
