/*
 * Shows a single blue-way page inside a pager, reusing the other-info layout, with a black title
 * set to the river info string. doOnCreate registers a page listener, installs the one-page
 * adapter and selects page 0, and no tab bar is bound here. Each onResume reports the screen to
 * analytics under the same river info string.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_info;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.draranix.base.base.BaseActivity;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.adapter.ViewPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_info.page.OtherInfoBlueWay;
import tms.tw.governmentcase.taipeitranwell.ga.FirebaseAnalyticsMgr;

public class RiverCruiseActivity extends BaseActivity {
    private static final int BLUE_WAY = 0;
    private static final int PEDESTRIAN = 1;
    private static final int TPE_NAVI = 2;//臺北導航

    private ViewPagerAdapter mViewPagerAdapter;
    @BindView(R.id.pager)
    public ViewPager mViewPager;

    public @BindView(R.id.title)
    ConstraintLayout mTitleLayout;

    /**
     * The page listener sets this, and with a single page it can only report index 0.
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
        // BLUE_WAY is 0, the index of the only fragment added in setupViewPager.
        mViewPager.setCurrentItem(BLUE_WAY);

        TextView titleView = mTitleLayout.findViewById(R.id.title_view);
        titleView.setTextColor(getResources().getColor(R.color.black));
        titleView.setText(R.string.menu_river_info);

    }

    @Override
    public void onResume() {
        super.onResume();
        sendGA();
    }

    /**
     * Adds just the blue-way fragment, so the pager holds exactly one page, and the title comes
     * from the layout's title view rather than a tab.
     */
    private void setupViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.addFragment(new OtherInfoBlueWay(), getString(R.string.other_info_blueway));
        viewPager.setAdapter(mViewPagerAdapter);
    }


    private void sendGA() {
        mFbAMgr.setScreen(this, getString(R.string.menu_river_info));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_other_info;
    }
}
