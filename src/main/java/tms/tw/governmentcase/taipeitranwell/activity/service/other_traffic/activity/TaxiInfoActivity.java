/*
 * Shows taxi information in two swipeable tabs and sorts a downloaded taxi list into four lists
 * that callers read through public getters. doOnCreate starts the request, builds the pager with
 * one fragment per tab, and then gives each tab its title. The request callback parses the JSON
 * array into mTaxi and calls classify, which refills the four lists in place. The screen name is
 * sent to analytics on every resume.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.adapter.ViewPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FakeData.BusFakeData;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page.TaxiNewTaipei;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page.TaxiTaipei;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.Taxi;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.ga.FirebaseAnalyticsMgr;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class TaxiInfoActivity extends BaseActivity {

    @BindView(R.id.tabs)
    public TabLayout mTablayout;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    @BindView(R.id.title)
    public ConstraintLayout mTitleLayout;

    private FirebaseAnalyticsMgr mFbAMgr;

    /**
     * Only classify fills these lists, and it clears and refills these same instances, so a
     * reference taken from a getter also sees later results.
     */
    private List<Taxi> mTaipeiTaxi = new ArrayList<>();
    private List<Taxi> mDrinkingTaxi = new ArrayList<>();
    private List<Taxi> mLoveTaipeiTaxi = new ArrayList<>();
    private List<Taxi> mNewTaipeiCityTaxi = new ArrayList<>();

    /**
     * Tab titles, indexed by tab position. TAIPEI and NEWTAIPEI index into this array, and
     * setupViewPager adds fragments in the same order. A new tab therefore needs an entry here, or
     * the title loop in doOnCreate reads past the end of the array.
     */
    private int[] mTabResId = {R.string.taxi_taipei, R.string.taxi_new_taipei};
    /**
     * Holds the raw parsed response. It stays null until the first successful parse or debug
     * fallback.
     */
    private List<Taxi> mTaxi;
    /**
     * Set by the page listener below and reset to TAIPEI at the end of setup.
     */
    private int mCurrentPageSelected;

    private ViewPagerAdapter mViewPagerAdapter;

    private static final int TAIPEI = 0;

    private static final int NEWTAIPEI = 1;

    @Override
    public void doOnCreate() {
        mFbAMgr = new FirebaseAnalyticsMgr(this);
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // The lists are filled inside the request callback through classify, not directly by this
        // call.
        getTaxiInfo();
        // The adapter must be set before setupWithViewPager, because the tabs are created from the
        // adapter's pages. The loop below then finds one tab per added fragment.
        setupViewPager(mViewPager);
        mTablayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTablayout.getTabAt(i);
            // Tab i gets mTabResId[i], which matches the order in which setupViewPager added the
            // fragments.
            String tabTitle = getString(mTabResId[i]);
            if (tab != null) {
                tab.setCustomView(ToolUtil.setTabItem(this, tabTitle, R.color.tablayout_text_color));
            }
        }
        mViewPager.setCurrentItem(TAIPEI);
        // Set directly so the field is correct even if no page-selected callback fires for the
        // initial page.
        mCurrentPageSelected = TAIPEI;

        TextView mTitleTxtView = this.mTitleLayout.findViewById(R.id.title_view);
        // If the title layout has no title_view, setup ends here and the title text is left
        // unchanged.
        if (mTitleTxtView == null) return;
        mTitleTxtView.setText(R.string.other_traffic_taxi_info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at first launch, so returning to this screen logs it
        // again.
        this.sendGA();
    }

    private void setupViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.addFragment(new TaxiTaipei(), getString(mTabResId[TAIPEI]));
        mViewPagerAdapter.addFragment(new TaxiNewTaipei(), getString(mTabResId[NEWTAIPEI]));
        viewPager.setAdapter(mViewPagerAdapter);
    }

    /**
     * Builds the taxi-info URL for the device language and requests it. Both the success path and
     * the debug fallback end in classify.
     */
    void getTaxiInfo() {
        String lang = "";
        Locale locale = getResources().getConfiguration().locale;
        // Only the language part of the locale is tested. zh-TW and zh-CN both request ZH, while
        // ja, en or any other language requests EN.
        if (locale.getLanguage().equals("zh"))
            lang = "ZH";
        else
            lang = "EN";
        // The chosen code is passed to String.format as the single argument for GET_TAXI_INFO.
        String url = String.format(ApiList.GET_TAXI_INFO, lang);

        ApiRequest.connectionApi(this, url, null, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {

                // Any exception is caught and logged here, including a body that is not a JSON
                // array and any failure inside classify.
                try {
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(requestResult).getAsJsonArray();
                    Gson gson = new Gson();
                    mTaxi = gson.fromJson(jsonArray, new TypeToken<List<Taxi>>() {
                    }.getType());

                    classify();
                } catch (Exception e) {
                    LogUtil.e("TaxiInfoActivity.class", "常用公車站牌等候時間查詢錯誤", e);
                }
            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                LogUtil.w("TaxiInfoActivity", "error status = " + status);
                LogUtil.w("TaxiInfoActivity", "error requestResult = " + requestResult);
                // Without the debug flag, a connection error leaves mTaxi and the lists unchanged.
                // With it, the sample JSON goes through the same parse-and-classify steps, but
                // outside a try block.
                if (BusFakeData.isDebugData) {
                    String jsonArrayStr = BusFakeData.FakeTaxiInfo;
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(jsonArrayStr).getAsJsonArray();
                    Gson gson = new Gson();
                    mTaxi = gson.fromJson(jsonArray, new TypeToken<List<Taxi>>() {
                    }.getType());
                    classify();
                }
            }
        }, ApiRequest.HttpConnectType.HTTP_GET, null);
    }

    /**
     * Sorts mTaxi into the four lists. The love and drinking lists are independent flags, while
     * the two city lists are either/or. For example, a taxi with isTaxiLove true,
     * isDrinkingDriving false and city "63" ends up in mLoveTaipeiTaxi and mTaipeiTaxi only.
     */
    void classify() {
        // Clearing first stops a repeated response or fallback from adding duplicates.
        mLoveTaipeiTaxi.clear();
        mDrinkingTaxi.clear();
        mTaipeiTaxi.clear();
        mNewTaipeiCityTaxi.clear();
        for (Taxi taxi : mTaxi) {
            if (taxi.isTaxiLove()) mLoveTaipeiTaxi.add(taxi);
            if (taxi.isDrinkingDriving()) mDrinkingTaxi.add(taxi);
            // The match is exact on the string "63". Every other value goes to the New Taipei
            // list, and a null city throws here.
            if (taxi.getCity().equals("63")) {
                mTaipeiTaxi.add(taxi);
            } else {
                mNewTaipeiCityTaxi.add(taxi);
            }
        }
    }

    private void sendGA() {
        mFbAMgr.setScreen(this, getString(R.string.other_traffic_taxi_info));
    }

    /**
     * These getters return the live lists rather than copies, so their contents change whenever
     * classify runs.
     */
    public List<Taxi> getTaipeiTaxi() {
        return mTaipeiTaxi;
    }

    public List<Taxi> getNewTaipeiTaxi() {
        return mNewTaipeiCityTaxi;
    }

    public List<Taxi> getDrinkingTaxi() {
        return mDrinkingTaxi;
    }

    public List<Taxi> getLoveTaxi() {
        return mLoveTaipeiTaxi;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_taxi_info;
    }
}
