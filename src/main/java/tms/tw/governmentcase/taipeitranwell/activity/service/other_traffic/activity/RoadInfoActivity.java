/*
 * Hosts a road information screen with two pages, simple search and map search, in a ViewPager
 * with a TabLayout over it. doOnCreate sets the title and calls initView. initView creates both
 * fragments, keeps references to them, sets up the adapter, listener and tabs, and starts on the
 * simple search page. Each selection of the map search page calls the map fragment's
 * OnMoreInfoClick, and onResume logs the screen to Firebase Analytics.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.draranix.base.base.BaseActivity;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.adapter.ViewPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment.MapSearchFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment.SimpleSearchFragment;
import tms.tw.governmentcase.taipeitranwell.ga.FirebaseAnalyticsMgr;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class RoadInfoActivity extends BaseActivity {
    private static final int SIMPLE_SEARCH = 0;
    private static final int MAP_SEARCH = 1;

    @BindView(R.id.road_info_tabs)
    public TabLayout mTabLayout;
    @BindView(R.id.road_info_viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.title)
    public ConstraintLayout mTitleLayout;

    /**
     * Tab titles indexed by the page constants. The tab loop reads this array by tab index, so it
     * needs one entry for each tab; e.g. index 1 gives road_info_map_search.
     */
    private int[] mTabResId = {R.string.road_info_simplified_search, R.string.road_info_map_search};
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * References kept so the page listener can call the map fragment after the adapter owns it.
     */
    private MapSearchFragment mMapSearchFragment;
    private SimpleSearchFragment mSimpleSearchFragment;
    private int mCurrentPageSelected;

    private FirebaseAnalyticsMgr mFbAMgr;

    @Override
    public void doOnCreate() {
        mFbAMgr = new FirebaseAnalyticsMgr(this);
        ((TextView) mTitleLayout.findViewById(R.id.title_view)).setText(R.string.other_traffic_road_info);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendGA();
    }

    void initView() {
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mSimpleSearchFragment = new SimpleSearchFragment();
        mMapSearchFragment = new MapSearchFragment();

        mViewPagerAdapter.addFragment(mSimpleSearchFragment, getResources().getString(mTabResId[SIMPLE_SEARCH]));
        mViewPagerAdapter.addFragment(mMapSearchFragment, getResources().getString(mTabResId[MAP_SEARCH]));
        mViewPager.setAdapter(mViewPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                LogUtil.e("iisi", "onPageScrolled");
            }

            @Override
            public void onPageSelected(int i) {
                LogUtil.e("iisi", "onPageSelected");
                mCurrentPageSelected = i;
                // Runs on each selection of the map page, not while scrolling, and the null check
                // skips the call if the fragment is not set.
                if (i == MAP_SEARCH && mMapSearchFragment != null) {
                    mMapSearchFragment.OnMoreInfoClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                LogUtil.e("iisi", "onPageScrollStateChanged");
            }
        });
        // Tabs are built from the adapter set above, so this must follow setAdapter, and the
        // custom views are applied afterwards.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabs = mTabLayout.getTabAt(i);
            String strText = getString(mTabResId[i]);
            if (tabs != null) {
                tabs.setCustomView(ToolUtil.setTabItem(this, strText, R.color.tablayout_text_color));
            }
        }
        mViewPager.setCurrentItem(SIMPLE_SEARCH);
        // Set explicitly, so the field is SIMPLE_SEARCH whether or not the listener fires for the
        // initial page.
        mCurrentPageSelected = SIMPLE_SEARCH;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_road_info;
    }

    private void sendGA() {
        mFbAMgr.setScreen(this, getString(R.string.main_item_road));
    }
}
