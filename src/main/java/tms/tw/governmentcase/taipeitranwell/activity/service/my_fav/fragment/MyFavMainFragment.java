/*
 * Embeds the same three-tab favourites hub as a fragment, with its pages kept by the child
 * fragment manager. It differs from MyFavMainActivity in three ways: editors are started with
 * plain startActivity, so no result comes back here; bus and bike dynamics are read from
 * trafficFavFragment's getters instead of StartApplication; and it always opens on the first tab.
 * The outer page index plus trafficFavFragment.getCurrentPageSelected() choose both whether Edit
 * is shown and which editor opens.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.draranix.base.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.adapter.ViewPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.activity.BikeFavoriteEditActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationDynamics;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FavoriteEditActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDyanamicInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CctvFavoriteEditActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment.CctvFavoriteFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitPocketActivity;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class MyFavMainFragment extends BaseFragment {

    @BindView(R.id.tabs)
    public TabLayout mTabLayout;
    @BindView(R.id.pager)
    public ViewPager mViewPager;

    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Outer tab index in setupViewPager's order (0 public transport, 1 transit plans, 2 CCTV),
     * kept in step by the page-change listener.
     */
    private int mCurrentPageSelected = 0;
    @BindView(R.id.textEdit)
    public TextView textEdit;
    TransitPocketFavFragment transitPocketFavFragment;
    AppDatabase mDB = AppDatabase.getInstance(getContext());
    /**
     * Created in setupViewPager. showEditBtn and editClick ask it for its inner page (0 bus, 1
     * bike) and for the dynamics passed to the editors.
     */
    TrafficFavFragment trafficFavFragment;

    /**
     * This is a separate nested type from MyFavMainActivity.ShowEditBtnEvent, so only posts of
     * this class reach onMessageEvent here.
     */
    public static class ShowEditBtnEvent {
        public boolean show;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowEditBtnEvent event) {
        showEditBtn();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop. The immediate refresh shows favourites changed while
        // the fragment was stopped.
        EventBus.getDefault().register(this);
        showEditBtn();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void doOnViewCreated() {
        super.doOnViewCreated();

        // The listener is added before the adapter is set, and it updates the index before
        // re-checking the button.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPageSelected = position;
                showEditBtn();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must come before setupWithViewPager, which creates the tabs from this adapter, and
        // before showEditBtn reads trafficFavFragment.
        setupViewPager(mViewPager);

        mTabLayout.setupWithViewPager(mViewPager);
        // Gives each tab a fixed-size custom title chosen by its index. An index outside 0–2 would
        // get an empty title.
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
                tab.setCustomView(ToolUtil.setTabItemFixSize(getActivity(), text, R.color.tablayout_text_color, 20));
            }
        }
        // Unlike the activity, no extra is read here, so the fragment always starts on the public
        // transport tab.
        mViewPager.setCurrentItem(0);

    }


    private void showEditBtn() {
        switch (mCurrentPageSelected) {
            case 0://大眾運輸最愛
                // Inner indexes other than 0 and 1 leave the visibility unchanged.
                switch (trafficFavFragment.getCurrentPageSelected()) {
                    case 0:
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
                // The transit tab's visibility follows the plan list from
                // TransitPocketFavFragment.getPocketPlans, not a Room count.
                boolean isEmpty = TransitPocketFavFragment.getPocketPlans(getActivity()).isEmpty();
                textEdit.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                break;
            case 2:
                boolean noData = mDB.CctvFavoriteDao().countAll() == 0;
                textEdit.setVisibility(noData ? View.GONE : View.VISIBLE);
                break;

        }

    }


    /**
     * Opens the editor for the visible page. Because startActivity returns no result, refreshing
     * after an edit depends on onStart's showEditBtn and on whatever the editors post.
     */
    @OnClick(R.id.textEdit)
    void editClick() {
        switch (mCurrentPageSelected) {
            case 0:
                try {
                    Intent intent;
                    switch (trafficFavFragment.getCurrentPageSelected()) {
                        case 0:
                            ArrayList<BusDyanamicInfo.DynamicInfoBean> dynamicInfoBeans =
                                    trafficFavFragment.getBusDynamicInfo()
                                            .getDynamicInfo();
                            intent = new Intent(getActivity(), FavoriteEditActivity.class);
                            intent.putParcelableArrayListExtra("dynamicInfo", dynamicInfoBeans);
                            break;
                        case 1:
                            ArrayList<BikeStationDynamics.DynamicInfoBean> bikeList =
                                    trafficFavFragment.getBikeStationDynamics(BikeFavoriteEditActivity.BIKE_TYPE_2)
                                            .getDynamicInfo();
                            intent = new Intent(getActivity(), BikeFavoriteEditActivity.class);
                            intent.putExtra("type", BikeFavoriteEditActivity.BIKE_TYPE_2);
                            intent.putParcelableArrayListExtra("dynamicInfo", bikeList);
                            break;
                        default:
                            // Thrown inside the try, so the catch below takes it and no editor is
                            // started.
                            throw new IllegalStateException("Unexpected value: " + trafficFavFragment.getCurrentPageSelected());
                    }
                    intent.putExtra("language", StartApplication.local_language);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Transit plans are edited in TransitPocketActivity itself, opened with isEditMode
                // set.
                Intent intent = new Intent(getActivity(), TransitPocketActivity.class);
                intent.putExtra("isEditMode", true);
                startActivity(intent);
                break;
            case 2:
                // Reuses the intent variable declared in case 1, which is legal because the cases
                // share one switch scope.
                intent = new Intent(getActivity(), CctvFavoriteEditActivity.class);
                intent.putExtra("language", StartApplication.local_language);
                startActivity(intent);
                break;

        }

    }


    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager is used because these pages live inside this fragment rather
        // than directly in an activity.
        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        Bundle bikeBundle = new Bundle();
        bikeBundle.putBoolean("FROM_FAV_PAGE", true);
        trafficFavFragment = new TrafficFavFragment();
        // Added in this order, the three pages fix the outer indexes 0, 1 and 2 that showEditBtn,
        // editClick and the title loop branch on.
        transitPocketFavFragment = new TransitPocketFavFragment();
        mViewPagerAdapter.addFragment(trafficFavFragment, getString(R.string.main_public_traffic));
        mViewPagerAdapter.addFragment(transitPocketFavFragment, getString(R.string.transit_pocket_icon_title));

        mViewPagerAdapter.addFragment(new CctvFavoriteFragment(), getString(R.string.main_cctv));

        viewPager.setAdapter(mViewPagerAdapter);

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_fav_main;
    }


}
