/*
 * Shows New Taipei taxis under three tabs (all, designated drive and care fleet) in one
 * RecyclerView whose adapter data is swapped per tab. onViewCreated looks up the views, fills the
 * tab titles in that order and calls initTabLayout, which builds the tabs, the adapter and the
 * selection listener. Each resume starts dataPollRunnable, which fetches the list from the host
 * activity or parent fragment once a second until it is non-null. It then splits the list with
 * classify and shows the part for the last chosen tab. The tab listener and the poll share mData,
 * mDrink, mLove and prevTabIndex; pausing cancels polling.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.draranix.widget.ftit_tab.FragmentContainerHelper;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.TaxiInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.TaxiAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment.TaxiInfoFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.Taxi;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

/**
 * 新北 - 愛心、代駕、全部
 */
public class TaxiNewTaipei extends Fragment {
    private TaxiAdapter mAdapter;
    /**
     * Full list, empty until a poll succeeds, so the adapter and the size checks in the tab
     * listener always have a list to read.
     */
    private List<Taxi> mData = new ArrayList();
    private List<Taxi> mDrink = new ArrayList<>();
    private List<Taxi> mLove  = new ArrayList<>();
    /**
     * Titles in tab order; title i belongs to tab position i, which the tab listener, prevTabIndex
     * and the custom tab views rely on.
     */
    private List<String> mTaxiTitle = new ArrayList<>();

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.no_data_img)
    ImageView mNodataImg;
    @BindView(R.id.no_data_txt)
    TextView mNoDataTv;
    @BindView(R.id.taxi_tab)
    public TabLayout mTabLayout;

    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Last selected position: 0 all, 1 designated drive, 2 care fleet; the poll uses it to pick
     * which list to show when data arrive.
     */
    private int prevTabIndex = 0;
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_page_taxi_taipei, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mTabLayout = view.findViewById(R.id.taxi_tab);
        mNodataImg = view.findViewById(R.id.no_data_img);
        mNoDataTv = view.findViewById(R.id.no_data_txt);

        // The fragment object can outlive its view, so without this clear a recreated view would
        // add the titles again and initTabLayout would build six tabs.
        mTaxiTitle.clear();
        mTaxiTitle.add(getResources().getString(R.string.taxi_all));
        mTaxiTitle.add(getResources().getString(R.string.taxi_designated_drive));
        mTaxiTitle.add(getResources().getString(R.string.taxi_care_fleet));

        if (savedInstanceState != null) {
            prevTabIndex = savedInstanceState.getInt("prevTabIndex");
        }

        initTabLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        mHandler.postDelayed(dataPollRunnable, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(dataPollRunnable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("preIndex",prevTabIndex);
    }

    private Runnable dataPollRunnable = new Runnable() {
        @Override
        public void run() {
            // When hosted directly by TaxiInfoActivity it asks the activity, otherwise it expects
            // a TaxiInfoFragment parent; with no activity attached mData keeps its last value.
            if (getActivity() != null) {
                if(getActivity() instanceof TaxiInfoActivity){
                    mData = ((TaxiInfoActivity) getActivity()).getNewTaipeiTaxi();
                }else{
                    mData = ((TaxiInfoFragment) getParentFragment()).getNewTaipeiTaxi();
                }
            }
            // A null list means the source has not loaded yet, so the poll retries after one
            // second.
            if (mData == null) {
                mHandler.postDelayed(dataPollRunnable, 1000);
            } else {
                classify();

                // Any index other than 0 or 1 falls through to the care-fleet list.
                if (prevTabIndex == 0) {
                    mAdapter.setData(mData);
                } else if (prevTabIndex == 1) {
                    mAdapter.setData(mDrink);
                } else {
                    mAdapter.setData(mLove);
                }
                mHandler.removeCallbacks(dataPollRunnable);
            }
        }
    };

    /**
     * Rebuilds both sub-lists from mData on each call. The two flags are checked independently, so
     * a taxi can land in both lists or in neither; e.g. flags (love, drink) of (true,true),
     * (true,false), (false,false) give mLove two taxis and mDrink one, while the all tab shows
     * three.
     */
    void classify() {
        mLove.clear();
        mDrink.clear();
        for (Taxi taxi : mData) {
            if (taxi.isTaxiLove()) {
                mLove.add(taxi);
            }
            if (taxi.isDrinkingDriving()) {
                mDrink.add(taxi);
            }
        }
    }

    void initTabLayout() {
        for (int i = 0; i < mTaxiTitle.size(); i++) {
            // The tag stores the same position the listener later reads with getPosition.
            mTabLayout.addTab(mTabLayout.newTab().setText(mTaxiTitle.get(i)).setTag(i));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new TaxiAdapter(getContext(), mData);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Selecting a tab swaps the adapter's list and shows the no-data image and text only when
        // that list is empty; e.g. picking tab 1 with mDrink empty shows both placeholders, and
        // picking tab 0 with three taxis hides them.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                mFragmentContainerHelper.handlePageSelected(index);
                switch (index) {
                    case 0:
                        mAdapter.setData(mData);
                        prevTabIndex = 0;
                        if (mData.size() == 0) {
                            mNodataImg.setVisibility(View.VISIBLE);
                            mNoDataTv.setVisibility(View.VISIBLE);
                        } else {
                            mNodataImg.setVisibility(View.GONE);
                            mNoDataTv.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        mAdapter.setData(mDrink);
                        prevTabIndex = 1;
                        if (mDrink.size() == 0) {
                            mNodataImg.setVisibility(View.VISIBLE);
                            mNoDataTv.setVisibility(View.VISIBLE);
                        } else {
                            mNodataImg.setVisibility(View.GONE);
                            mNoDataTv.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        mAdapter.setData(mLove);
                        prevTabIndex = 2;
                        if (mLove.size() == 0) {
                            mNodataImg.setVisibility(View.VISIBLE);
                            mNoDataTv.setVisibility(View.VISIBLE);
                        } else {
                            mNodataImg.setVisibility(View.GONE);
                            mNoDataTv.setVisibility(View.GONE);
                        }
                        break;
                    // Only positions 0 to 2 are created here, so this branch is not reached by
                    // these tabs.
                    default:
                        mAdapter.setData(mData);
                        if (mData.size() == 0) {
                            mNodataImg.setVisibility(View.VISIBLE);
                            mNoDataTv.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Replaces each tab's view with a fixed-size text item built by ToolUtil from the same
        // title list, keeping text and position aligned; the null check skips any position with no
        // tab.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            String tabText = mTaxiTitle.get(i);
            if (tabAt != null) {
                tabAt.setCustomView(ToolUtil.setTabItemFixSize(getActivity(), tabText, R.color.tablayout_text_color_2, 18));
            }
        }
    }

}
