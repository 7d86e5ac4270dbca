/*
 * Shows the Taipei taxi list in a RecyclerView under three tabs: all taxis, designated-drive taxis
 * and care-fleet taxis. Once the view exists, the tab titles are loaded and the tabs, adapter and
 * tab listener are built around them. From onResume a handler asks the host activity or parent
 * fragment for the list once a second until one comes back, then splits it into two sub-lists and
 * shows the one for the remembered tab. Choosing a tab swaps the adapter's data among the three
 * lists and records the choice in prevTabIndex, which the poll also reads.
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

public class TaxiTaipei extends Fragment {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.taxi_tab)
    public TabLayout mTabLayout;
    /**
     * Made visible from the tab listener when the selected tab's list is null.
     */
    @BindView(R.id.no_data_img) ImageView mNodataImg;
    @BindView(R.id.no_data_txt) TextView mNoDataTv;

    private TaxiAdapter mAdapter;
    /**
     * Full list from the host; it starts as an empty list and is replaced by whatever the host
     * returns on each poll, so it can become null.
     */
    private List<Taxi> mData = new ArrayList<>();
    /**
     * Taxis flagged for drinking-driving, taken from mData by classify().
     */
    private List<Taxi> mDrink = new ArrayList<>();
    /**
     * Taxis flagged as care fleet, taken from mData by classify().
     */
    private List<Taxi> mLove = new ArrayList<>();
    /**
     * A no-argument Handler is bound to the looper of the thread that constructs the fragment, so
     * mRefreshRunnable runs on that thread.
     */
    private Handler mHandler = new Handler();

    private List<String> mTaxiTitle = new ArrayList<>();
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * 0 is all, 1 is designated drive, 2 is care fleet; set on tab selection and read by the poll
     * to pick which list to show.
     */
    private int prevTabIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.view_page_taxi_taipei, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mTabLayout = view.findViewById(R.id.taxi_tab);
        mNodataImg = view.findViewById(R.id.no_data_img);
        mNoDataTv = view.findViewById(R.id.no_data_txt);
        // Cleared first so a recreated view does not add a second set of titles; the order added
        // here fixes tab positions 0, 1 and 2 used by the listener and the poll.
        mTaxiTitle.clear();
        mTaxiTitle.add(getResources().getString(R.string.taxi_all)); // Taxi Tab Title
        mTaxiTitle.add(getResources().getString(R.string.taxi_designated_drive));
        mTaxiTitle.add(getResources().getString(R.string.taxi_care_fleet));
        // Bundle.getInt returns 0 for a missing key, which selects the all tab.
        if (savedInstanceState != null) {
            prevTabIndex = savedInstanceState.getInt("prevTabIndex");
        }
        // Must come after the titles are loaded, since one tab is created per title.
        initTabLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first poll runs one second after the fragment resumes.
        mHandler.postDelayed(mRefreshRunnable, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a pending poll while paused; the next onResume schedules a new one.
        mHandler.removeCallbacks(mRefreshRunnable);
    }

    // Polls every second until the taxi data is available, then shows it for the current tab
    private Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // With no activity attached, mData keeps its last value, which starts as an empty
            // list, so the non-null branch below still runs.
            if (getActivity() != null) {
                if (getActivity() instanceof TaxiInfoActivity) {
                    mData = ((TaxiInfoActivity) getActivity()).getTaipeiTaxi();
                }
                else {
                    // Any other host is taken to be nested in TaxiInfoFragment, and the parent
                    // fragment is cast to it.
                    mData = ((TaxiInfoFragment) getParentFragment()).getTaipeiTaxi();
                }
            }
            // A null list means the data is not ready, so the runnable schedules itself again one
            // second later.
            if (mData == null) {
                mHandler.postDelayed(mRefreshRunnable, 1000);
            }
            else {
                // The sub-lists are rebuilt from the new mData before one of them is handed to the
                // adapter.
                classify(); //分類

                if (prevTabIndex == 0) {
                    mAdapter.setData(mData);
                }
                else if (prevTabIndex == 1) {
                    mAdapter.setData(mDrink);
                }
                else {
                    mAdapter.setData(mLove);
                }

                // Clears any queued copy of the runnable, so polling stops once data has been
                // shown.
                mHandler.removeCallbacks(mRefreshRunnable);
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("preIndex", prevTabIndex);
    }

    /**
     * 分類資料
     */
    void classify() {
        // Both lists are cleared first so repeated polls do not duplicate entries; each taxi is
        // tested against both flags, so three taxis flagged love, neither, and love plus drink
        // give mLove two entries and mDrink one.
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
        // Each tab is tagged with its own index; at this point mData is still the initial empty
        // list, so the list stays empty until a poll calls setData.
        for (int i = 0; i < mTaxiTitle.size(); i++) {
            mTabLayout.addTab(mTabLayout
                    .newTab()
                    .setText(mTaxiTitle.get(i))
                    .setTag(i));
        }

        // Set LinearLayoutManager on mRecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter is created once here and later receives other lists only through setData.
        mAdapter = new TaxiAdapter(getContext(), mData);
        mRecyclerView.setAdapter(mAdapter);

        // The layout manager is replaced by a default vertical one and the same adapter is set
        // again.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        //ClickListener Set On Every Tab
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabPosition = tab.getPosition();
                // The position is passed to the container helper before the list is swapped.
                mFragmentContainerHelper.handlePageSelected(tabPosition);

                // Positions follow the title order from onViewCreated; storing prevTabIndex makes
                // the next poll show the same tab.
                switch (tabPosition) {
                    case 1://Drink
                        mAdapter.setData(mDrink);
                        prevTabIndex = 1;
                        if (mDrink == null) {
                            mNodataImg.setVisibility(View.VISIBLE);
                            mNoDataTv.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 2:
                        //Love
                        mAdapter.setData(mLove);
                        prevTabIndex = 2;
                        if (mLove == null) {
                            mNodataImg.setVisibility(View.VISIBLE);
                            mNoDataTv.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 0: //All
                        mAdapter.setData(mData);
                        prevTabIndex = 0;
                        if (mData == null) {
                            mNodataImg.setVisibility(View.VISIBLE);
                            mNoDataTv.setVisibility(View.VISIBLE);
                        }

                        break;
                    // Not reached with the three tabs created here; falls back to the full list
                    // and leaves prevTabIndex unchanged.
                    default:
                        if (mData == null) {
                            mNodataImg.setVisibility(View.VISIBLE);
                            mNoDataTv.setVisibility(View.VISIBLE);
                        }

                        mAdapter.setData(mData);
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

        //Set the View to TabLayout
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // Each tab's default view is replaced by one built by ToolUtil from its title, a
            // colour resource and a text size of 18; tab index i matches mTaxiTitle because the
            // tabs were added from the same list in order.
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            String tabTitle = mTaxiTitle.get(i);
            if (tab != null) {
                tab.setCustomView(ToolUtil.setTabItemFixSize(getActivity(), tabTitle
                        , R.color.tablayout_text_color_2, 18.0F));
            }
        }
    }
}
