/*
 * Shows a ViewPager2 page for each fragment in the array given to the constructor, in array order.
 * createFragment hands back those same instances instead of building new ones, so the page count
 * is the array's length.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * 下車提醒-去程/返程車牌頁
 */
public class BusCarNumberPagerAdapter extends FragmentStateAdapter {

    private final Fragment[] mFragments;

    public BusCarNumberPagerAdapter(@NonNull FragmentActivity activity, Fragment[] fragments) {
        super(activity);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments[position];
    }

    @Override
    public int getItemCount() {
        return mFragments.length;
    }
}
