/*
 * Hosts the favourites hub as a screen with three tabs in a ViewPager: public transport, saved
 * transit plans and CCTV. It shows the Edit text only when the visible page has stored favourites,
 * and tapping it opens the matching edit screen. The outer tab index and trafficFavFragment's
 * inner index (0 bus, 1 bike) together choose both the visibility check and the editor. Editors
 * return through updateLauncher, whose "page" extra picks which EventBus message tells a list to
 * reload. Between onStart and onStop, ShowEditBtnEvent posts re-run the visibility check.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.draranix.base.base.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.adapter.ViewPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.activity.BikeFavoriteEditActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationDynamics;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FavoriteEditActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment.FavoriteFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDyanamicInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CctvFavoriteEditActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment.CctvFavoriteFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitPocketActivity;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class MyFavMainActivity extends BaseActivity {

    @BindView(R.id.tabs)
    public TabLayout mTabLayout;
    @BindView(R.id.pager)
    public ViewPager mViewPager;

    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Outer tab index in setupViewPager's order (0 public transport, 1 transit plans, 2 CCTV). The
     * page listener writes it, and showEditBtn and editClick branch on it.
     */
    private int mCurrentPageSelected = 0;
    @BindView(R.id.textEdit)
    public TextView textEdit;
    AppDatabase mDB = AppDatabase.getInstance(mActivity);
    /**
     * Created in setupViewPager and read for its mCurrentPageSelected (0 bus, 1 bike). Any code
     * that touches it must therefore run after setupViewPager.
     */
    TrafficFavFragment trafficFavFragment;


    /**
     * Every editor is launched through this launcher, so the screen learns when an edit finishes
     * and can post the matching reload event.
     */
    ActivityResultLauncher<Intent> updateLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Results that are cancelled or carry no intent are ignored, so lists are only
                    // refreshed after an editor returns RESULT_OK with data.
                    if (result.getData() != null) {
                        if (result.getResultCode() == RESULT_OK) {
                            String page = result.getData().getStringExtra("page");
                            switch (page) {
                                case PAGE_TRANSIT:
                                    EventBus.getDefault().post(new TransitPocketFavFragment.MessageEvent(true));
                                    break;
                                // Bus and bike results fall through to one case and both post
                                // FavoriteFragment.MessageEvent.
                                case PAGE_BIKE:
                                case PAGE_BUS:
                                    EventBus.getDefault().post(new FavoriteFragment.MessageEvent(true));
                                    break;
                                case PAGE_CCTV:
                                    EventBus.getDefault().post(new CctvFavoriteFragment.MessageEvent(true));
                                    break;
                            }
                        }
                    }
                }
            });


    /**
     * Values compared with the "page" extra of an editor's result in updateLauncher.
     */
    public static final String PAGE_BUS = "PAGE_BUS";
    public static final String PAGE_BIKE = "PAGE_BIKE";
    public static final String PAGE_CCTV = "PAGE_CCTV";
    public static final String PAGE_TRANSIT = "PAGE_TRANSIT";


    @Override
    protected void doOnDestroy() {
        super.doOnDestroy();
        // Clears the application-wide bus and bike dynamics that editClick hands to the edit
        // screens, so they are not kept once this screen is destroyed.
        StartApplication.mBikeStationDynamics = null;
        StartApplication.mBusDyanamicInfo = null;
    }

    public static class ShowEditBtnEvent {
        public boolean show;
    }

    /**
     * The handler recomputes visibility from stored data instead of reading the event's field, so
     * any posted ShowEditBtnEvent has the same effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowEditBtnEvent event) {
        showEditBtn();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so events only arrive while the screen
        // is started. The refresh right after catches favourites changed while it was stopped.
        EventBus.getDefault().register(this);
        showEditBtn();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void doOnCreate() {
        super.doOnCreate();
        StartApplication.mMyFavMainActivity = this;

        findViewById(R.id.title_left_img).setOnClickListener(v -> finish());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping or tapping a tab updates the index first, so showEditBtn checks the page
                // now shown.
                mCurrentPageSelected = position;
                showEditBtn();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must run before setupWithViewPager, which builds tabs from this adapter. It must also
        // run before the "value" handling below, which needs trafficFavFragment.
        setupViewPager(mViewPager);

        mTabLayout.setupWithViewPager(mViewPager);
        // Replaces each generated tab with a fixed-size custom view titled by its index. An index
        // outside 0–2 would get an empty title.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            String text = "";
            switch (i) {
                case 0:
                    text = getString(R.string.main_public_traffic);
                    break;
                case 1:
                    text = getString(R.string.transit_pocket_icon_title);
                    break;
                case 2:
                    text = getString(R.string.main_cctv);
                    break;

            }
            if (tab != null) {
                tab.setCustomView(ToolUtil.setTabItemFixSize(mActivity, text, R.color.tablayout_text_color, 20));
            }
        }
        // The "value" extra picks the opening page. "0" opens the bus list and "1" the bike list,
        // both on tab 0, and "2" opens tab 1 (transit plans). Other values leave the default tab
        // 0.
        if (getIntent().getStringExtra("value").equals("0")) {
            mViewPager.setCurrentItem(0);
            trafficFavFragment.mCurrentPageSelected = 0;

        } else if (getIntent().getStringExtra("value").equals("1")) {
            mViewPager.setCurrentItem(0);
            trafficFavFragment.mCurrentPageSelected = 1;

        } else if (getIntent().getStringExtra("value").equals("2")) {
            mViewPager.setCurrentItem(1);

        }
    }


    public void showEditBtn() {
        switch (mCurrentPageSelected) {
            case 0://大眾運輸最愛
                // Inner indexes other than 0 and 1 leave textEdit's visibility as it was.
                switch (trafficFavFragment.mCurrentPageSelected) {
                    case 0:
                        // Counts stored bus favourites in Room on the calling thread. This is the
                        // main thread for the listener, onStart and the MAIN-mode subscriber.
                        boolean noRecord =
                                mDB.FavoriteBusDao().loadAllRecordsCount() == 0;

                        textEdit.setVisibility(!noRecord ? View.VISIBLE : View.GONE);
                        break;
                    case 1:
                        boolean isEmpty = mDB.Bike2FavoriteDao().countAll() == 0;
                        textEdit.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
                        break;
                }
                break;
            case 1:
                // Transit plans are not counted in Room. The button follows whatever list
                // TransitPocketFavFragment.getPocketPlans returns for this activity.
                boolean isEmpty = TransitPocketFavFragment.getPocketPlans(mActivity).isEmpty();
                textEdit.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                break;
            case 2:
                boolean noData = mDB.CctvFavoriteDao().countAll() == 0;
                textEdit.setVisibility(noData ? View.GONE : View.VISIBLE);
                break;

        }
    }

    /**
     * Sends the visible page's favourites to the matching editor and adds the current language
     * where the editor uses it.
     */
    @OnClick(R.id.textEdit)
    void editClick() {
        switch (mCurrentPageSelected) {
            case 0:
                try {
                    Intent intent;
                    switch (trafficFavFragment.mCurrentPageSelected) {
                        case 0:
                            // Reads the bus dynamics cached in StartApplication. If doOnDestroy or
                            // other code has cleared the cache, the exception is caught below and
                            // no editor opens.
                            ArrayList<BusDyanamicInfo.DynamicInfoBean> dynamicInfoBeans =
                                    StartApplication.mBusDyanamicInfo.getDynamicInfo();
                            intent = new Intent(mActivity, FavoriteEditActivity.class);
                            intent.putParcelableArrayListExtra("dynamicInfo", dynamicInfoBeans);
                            break;
                        case 1:
                            ArrayList<BikeStationDynamics.DynamicInfoBean> bikeList =
                                    StartApplication.mBikeStationDynamics.getDynamicInfo();
                            intent = new Intent(mActivity, BikeFavoriteEditActivity.class);
                            intent.putExtra("type", BikeFavoriteEditActivity.BIKE_TYPE_2);
                            intent.putParcelableArrayListExtra("dynamicInfo", bikeList);
                            break;
                        default:
                            // This exception is thrown inside the try, so the catch below also
                            // takes it, and an unknown inner index only prints a stack trace.
                            throw new IllegalStateException("Unexpected value: " + trafficFavFragment.getCurrentPageSelected());
                    }
                    intent.putExtra("language", StartApplication.local_language);
                    updateLauncher.launch(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // The transit plan list has no separate editor: TransitPocketActivity is opened
                // with isEditMode set.
                Intent intent = new Intent(mActivity, TransitPocketActivity.class);
                intent.putExtra("isEditMode", true);
                updateLauncher.launch(intent);
                break;
            case 2:
                // Reuses the intent variable declared in case 1, which Java allows because every
                // case shares one switch scope.
                intent = new Intent(mActivity, CctvFavoriteEditActivity.class);
                intent.putExtra("language", StartApplication.local_language);
                updateLauncher.launch(intent);
                break;

        }
    }


    /**
     * Pages are added in the order that defines the outer indexes 0, 1 and 2 used by showEditBtn,
     * editClick and the tab-title loop.
     */
    private void setupViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        Bundle bikeBundle = new Bundle();
        bikeBundle.putBoolean("FROM_FAV_PAGE", true);
        trafficFavFragment = new TrafficFavFragment();
        mViewPagerAdapter.addFragment(trafficFavFragment, getString(R.string.main_public_traffic));
        mViewPagerAdapter.addFragment(new TransitPocketFavFragment(), getString(R.string.transit_pocket_icon_title));

        mViewPagerAdapter.addFragment(new CctvFavoriteFragment(), getString(R.string.main_cctv));
        viewPager.setAdapter(mViewPagerAdapter);

    }

    @Override
    public int getContentViewId() {
        // Layout whose tabs, pager and textEdit the generated binding looks up.
        return R.layout.activity_my_fav_main;
    }

}
