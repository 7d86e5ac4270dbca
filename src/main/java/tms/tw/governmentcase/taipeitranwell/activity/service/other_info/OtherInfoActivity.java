/*
 * Shows a two-page tabbed screen for the blue-way and pedestrian pages, with a black screen title
 * and an analytics screen report each time it resumes. doOnCreate registers a page listener and
 * fills the pager through setupViewPager. It then attaches the tab bar to the pager and replaces
 * each tab's view with one built by ToolUtil.setTabItem. The tab bar is attached after the adapter
 * is set so that it has tabs to loop over, and the pager opens on the first page.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_info;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.draranix.base.base.BaseActivity;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.adapter.ViewPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_info.page.OtherInfoBlueWay;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_info.page.OtherInfoPedestrian;
import tms.tw.governmentcase.taipeitranwell.ga.FirebaseAnalyticsMgr;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class OtherInfoActivity extends BaseActivity {
    private static final int BLUE_WAY = 0;
    private static final int PEDESTRIAN = 1;
    private static final int TPE_NAVI = 2;//臺北導航

    private ViewPagerAdapter mViewPagerAdapter;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    @BindView(R.id.tabs)
    public TabLayout mTabLayout;
    public @BindView(R.id.title)
    ConstraintLayout mTitleLayout;

    /**
     * The page listener updates this to the index of the page most recently selected.
     */
    private int mCurrentPageSelected = 0;
    private FirebaseAnalyticsMgr mFbAMgr;

    @Override
    public void doOnCreate() {
        mFbAMgr = new FirebaseAnalyticsMgr(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPageSelected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setupViewPager(mViewPager);
        // setupWithViewPager creates one tab per adapter page, so getTabCount here is two,
        // matching the BLUE_WAY and PEDESTRIAN cases below.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            String title = "";
            // Tab indices follow the order of the addFragment calls in setupViewPager, and a tab
            // index with no case keeps an empty title.
            switch (i) {
                case BLUE_WAY:
                    title = getString(R.string.other_info_blueway);
                    break;
                case PEDESTRIAN:
                    title = getString(R.string.other_info_pedestrian);
                    break;
            }
            if (tab != null) {
                tab.setCustomView(ToolUtil.setTabItem(this, title, R.color.tablayout_text_color));
            }
        }
        mViewPager.setCurrentItem(BLUE_WAY);
        TextView titleView = mTitleLayout.findViewById(R.id.title_view);
        titleView.setTextColor(getResources().getColor(R.color.black));
        titleView.setText(R.string.menu_other_info);
    }

    @Override
    public void onResume() {
        super.onResume();
        sendGA();
    }

    /**
     * The order of the fragments here fixes the page order: blue way at index 0 and pedestrian at
     * 1, matching BLUE_WAY and PEDESTRIAN.
     */
    private void setupViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.addFragment(new OtherInfoBlueWay(), getString(R.string.other_info_blueway));
        mViewPagerAdapter.addFragment(new OtherInfoPedestrian(), getString(R.string.other_info_pedestrian));
        viewPager.setAdapter(mViewPagerAdapter);
    }


    /**
     * Reports the screen to analytics under the other-items string, and runs from onResume so
     * every return to the screen is reported.
     */
    private void sendGA() {
        mFbAMgr.setScreen(this, getString(R.string.main_item_other));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_other_info;
    }
}
