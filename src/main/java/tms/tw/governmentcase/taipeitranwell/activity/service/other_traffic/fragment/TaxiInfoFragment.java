/*
 * Shows taxi information in two swipeable pages, Taipei and New Taipei, under a fixed title bar.
 * onCreateView inflates the layout and binds views; onViewCreated then runs doOnCreate. doOnCreate
 * builds the pager and tabs and starts the taxi info request. The response is parsed into mTaxi,
 * and classify sorts it into four lists, which the pages can read through the public getters.
 * onResume reports the screen to analytics through the manager created in doOnCreate.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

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

public class TaxiInfoFragment extends BaseFragment {
    @BindView(R.id.tabs)
    public TabLayout mTablayout;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    @BindView(R.id.title)
    public ConstraintLayout mTitleLayout;
    /**
     * These four lists are only cleared and refilled, never replaced, so a list obtained from a
     * getter stays current after each classify.
     */
    private List<Taxi> mTaipeiTaxi = new ArrayList<>();
    private List<Taxi> mDrinkingTaxi = new ArrayList<>();
    private List<Taxi> mLoveTaipeiTaxi = new ArrayList<>();
    private List<Taxi> mNewTaipeiCityTaxi = new ArrayList<>();
    /**
     * The full parsed response, replaced on every successful load; classify iterates it.
     */
    private List<Taxi> mTaxi;

    private int mCurrentPageSelected;
    /**
     * Page positions, which also index mTabResId; they must match the order pages are added in
     * setupViewPager.
     */
    private static final int TAIPEI = 0;
    private static final int NEWTAIPEI = 1;
    private int[] mTabResId = {R.string.taxi_taipei, R.string.taxi_new_taipei};
    private FirebaseAnalyticsMgr mFbAMgr;
    private Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        // Views are bound before the title bar is used, since mTitleLayout is a bound field.
        unbinder = ButterKnife.bind(this, view);

        TextView title = (TextView) mTitleLayout.findViewById(R.id.title_view);
        FrameLayout leftFL = (FrameLayout) mTitleLayout.findViewById(R.id.left_layout);
        // INVISIBLE hides the left slot but keeps its space, so the title keeps its position.
        leftFL.setVisibility(View.INVISIBLE);

        title.setText(R.string.other_traffic_taxi_info);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // doOnCreate is called here, after the view exists, because it uses the bound pager and
        // tab layout.
        doOnCreate();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_taxi_info;
    }


    @Override
    public void doOnCreate() {
        // Without an attached activity there are no strings, child fragment manager or request
        // context, so setup is skipped.
        if (getActivity() == null) return;

        mFbAMgr = new FirebaseAnalyticsMgr(getActivity());

        if (mViewPager != null) {
            setupViewPager(mViewPager);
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
            mTablayout.setupWithViewPager(mViewPager);
            // Tab i takes its label from mTabResId[i], so this loop depends on the adapter holding
            // no more pages than mTabResId has entries (two).
            for (int i = 0; i < mTablayout.getTabCount(); i++) {
                TabLayout.Tab tab = mTablayout.getTabAt(i);
                String title = getActivity().getString(mTabResId[i]);
                if (tab != null) {
                    tab.setCustomView(ToolUtil.setTabItem(getActivity(), title, R.color.tablayout_text_color));
                }
            }
            mViewPager.setCurrentItem(TAIPEI);

        }
        mCurrentPageSelected = TAIPEI;

        // The request starts after the pages exist; its result only fills the lists and does not
        // touch the pager.
        getTaxiInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendGA();
    }

    private void setupViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPagerAdapter.addFragment(new TaxiTaipei(), getActivity().getString(mTabResId[TAIPEI]));
        mViewPagerAdapter.addFragment(new TaxiNewTaipei(), getActivity().getString(mTabResId[NEWTAIPEI]));
        viewPager.setAdapter(mViewPagerAdapter);
    }

    /**
     * 取得Taxi資訊
     */
    void getTaxiInfo() {
        // Only a "zh" locale sends "ZH"; any other language, including a missing one, sends "EN".
        // The code is substituted into the GET_TAXI_INFO format string.
        String language = "EN";
        if (getActivity().getResources().getConfiguration().locale.getLanguage().equals("zh")) {
            language = "ZH";
        }
        String address = String.format(ApiList.GET_TAXI_INFO, language);
        ApiRequest.connectionApi(getActivity(), address, null, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    // This endpoint returns a top-level JSON array, not an object with "results";
                    // a parse error is caught and only logged.
                    JsonArray results = JsonParser.parseString(requestResult).getAsJsonArray();
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Taxi>>() {
                    }.getType();
                    mTaxi = gson.fromJson(results, type);
                    classify();
                } catch (Exception e) {
                    LogUtil.e("TaxiInfoFragment.class", "常用公車站牌等候時間查詢錯誤", e);
                }
            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                LogUtil.w("TaxiInfoFragment", "error status = " + status);
                LogUtil.w("TaxiInfoFragment", "error requestResult = " + requestResult);
                // Sample data stands in for the response only when the debug flag is on; otherwise
                // the lists keep their previous contents.
                if (BusFakeData.isDebugData) {
                    requestResult = BusFakeData.FakeTaxiInfo;

                    JsonArray results = new JsonParser().parse(requestResult).getAsJsonArray();
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Taxi>>() {
                    }.getType();
                    mTaxi = gson.fromJson(results, type);
                    classify();
                }
            }
        }, ApiRequest.HttpConnectType.HTTP_GET, null);
    }

    void classify() {
        // All four lists are cleared first, so reloading replaces entries instead of adding
        // duplicates.
        mLoveTaipeiTaxi.clear();
        mDrinkingTaxi.clear();

        mTaipeiTaxi.clear();
        mNewTaipeiCityTaxi.clear();

        // One taxi can land in several lists: the love and drinking-driving lists are independent
        // flags, and each taxi also goes into exactly one of the two city lists.
        for (Taxi taxi : mTaxi) {
            //build  list
            //台北計程車愛心行
            if (taxi.isTaxiLove()) {
                mLoveTaipeiTaxi.add(taxi);
            }
            //台北市防酒駕聯盟提供
            if (taxi.isDrinkingDriving()) {
                mDrinkingTaxi.add(taxi);
            }
            //台北計程車
            if (taxi.getCity().equals("63")) {
                // A city of "63" goes to the Taipei list and any other value to the New Taipei
                // list; a null city throws here.
                mTaipeiTaxi.add(taxi);
            } else {
                mNewTaipeiCityTaxi.add(taxi);
            }

        }
        LogUtil.d("this","");
    }


    //send GA
    private void sendGA() {
        mFbAMgr.setScreen(getActivity(), getActivity().getString(R.string.other_traffic_taxi_info));
    }

    /**
     * The getters return the live lists, not copies, so callers see later changes and share their
     * edits with this fragment.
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
}
