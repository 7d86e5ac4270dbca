/*
 * Shows the bus and bike favourite lists as two pages of a ViewPager, with two buttons that act as
 * tabs. doOnViewCreated attaches a page listener before it builds the adapter and restores the
 * remembered page. The listener records the selected index in mCurrentPageSelected and restyles
 * both buttons. The getters reach into the adapter by index, so page 0 must stay the bus
 * FavoriteFragment and page 1 the BikeFavoriteFragment, in the order setupViewPager adds them.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.draranix.base.base.BaseFragment;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.adapter.ViewPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.BikeFavoriteFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationDynamics;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment.FavoriteFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDyanamicInfo;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;

public class TrafficFavFragment extends BaseFragment {

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.busBtn)
    TextView busBtn;
    @BindView(R.id.bike2Btn)
    TextView bike2Btn;

    private ViewPagerAdapter mViewPagerAdapter;
    FavoriteFragment favoriteFragment;
    BikeFavoriteFragment bike2FavoriteFragment;
    /**
     * Index of the shown page, updated by onPageSelected and reapplied through setCurrentItem once
     * the adapter is set.
     */
    public int mCurrentPageSelected = 0;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_traffic_fav;
    }

    public int getCurrentPageSelected(){
        return this.mCurrentPageSelected;
    }

    public BusDyanamicInfo getBusDynamicInfo() {
        // Needs doOnViewCreated to have built the adapter first; the cast holds only while the bus
        // fragment is added first.
        return ((FavoriteFragment) mViewPagerAdapter.getItem(0)).getBusDynamicInfo();
    }

    public BikeStationDynamics getBikeStationDynamics(int bikeTypePos) {
        // Page 1 is the bike fragment added second in setupViewPager.
        return ((BikeFavoriteFragment) mViewPagerAdapter.getItem(1)).getBikeStationDynamics();
    }

    @Override
    protected void doOnViewCreated() {
        super.doOnViewCreated();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPageSelected = position;
                // ContextCompat.getColor needs a context, so styling is skipped while the fragment
                // is detached; mCurrentPageSelected is still recorded.
                if (getActivity() != null) {
                    // The selected page's button gets the purple fill and white text, the other
                    // the border and date_color; for position 1 the bus button turns outlined and
                    // the bike button filled.
                    busBtn.setBackgroundResource(position == 0 ? R.drawable.corners_bg_button_purple_r30 : R.drawable.ellipse_border_main_r30);
                    busBtn.setTextColor(ContextCompat.getColor(getActivity(), position == 0 ? R.color.white : R.color.date_color));
                    bike2Btn.setBackgroundResource(position == 1 ? R.drawable.corners_bg_button_purple_r30 : R.drawable.ellipse_border_main_r30);
                    bike2Btn.setTextColor(ContextCompat.getColor(getActivity(), position == 1 ? R.color.white : R.color.date_color));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        setupViewPager(mViewPager);
        mViewPager.setCurrentItem(mCurrentPageSelected);
    }

    @OnClick(R.id.busBtn)
    void busBtnClick() {
        mViewPager.setCurrentItem(0);
        // Relies on StartApplication.mMyFavMainActivity being set while this fragment is shown.
        StartApplication.mMyFavMainActivity.showEditBtn();
    }

    @OnClick(R.id.bike2Btn)
    public void bike2BtnClick() {
        mViewPager.setCurrentItem(1);
        StartApplication.mMyFavMainActivity.showEditBtn();
    }

    private void setupViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

        Bundle bundle = new Bundle();
        // Both children get FROM_FAV_PAGE set to true, and the bike page also receives BIKE_TYPE
        // 2.
        bundle.putBoolean("FROM_FAV_PAGE", true);
        favoriteFragment = new FavoriteFragment();
        favoriteFragment.setArguments(bundle);

        Bundle bikeBundle = new Bundle();
        bikeBundle.putBoolean("FROM_FAV_PAGE", true);
        bikeBundle.putInt("BIKE_TYPE", 2);
        bike2FavoriteFragment = new BikeFavoriteFragment();
        bike2FavoriteFragment.setArguments(bikeBundle);

        // This add order fixes the page indices 0 and 1 that the click handlers, getters and
        // button styling depend on.
        mViewPagerAdapter.addFragment(favoriteFragment, getString(R.string.main_bus_info));
        mViewPagerAdapter.addFragment(bike2FavoriteFragment, getString(R.string.you_bike_2));
        viewPager.setAdapter(mViewPagerAdapter);
    }

}
