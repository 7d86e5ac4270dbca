/*
 * Supplies a ViewPager2 with fragments from a fixed array: page i shows fragments[i], and the page
 * count is the array's length.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Pages of the taxi screen, one fragment a tab.
 */
public class VITaxiPagerAdapter extends FragmentStateAdapter {

    private final Fragment[] fragments;

    public VITaxiPagerAdapter(@NonNull FragmentActivity activity, Fragment[] fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the prebuilt instance each time instead of making a new fragment.
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }
}
