/*
 * Supplies a FragmentPagerAdapter's pages from two parallel lists built once in the constructor:
 * page titles and fragment instances, in matching order. Which pages exist depends on
 * StartApplication.local_language: four when it equals "ZH", and two otherwise.
 */
package tms.tw.governmentcase.taipeitranwell.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.draranix.base.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.WebFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.navigation.NavigationFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.NearbyMainFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment.TaxiInfoFragment;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;

public class TrafficFuncViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Titles share their indexes with mFragments; getPageTitle relies on both lists having the
     * same length and order.
     */
    List<CharSequence> mTitles = new ArrayList<>();
    List<BaseFragment> mFragments = new ArrayList<>();

    public TrafficFuncViewPagerAdapter(FragmentManager fm) {
        super(fm);

        // With "ZH" the pager shows four pages; otherwise it shows only the first and last of
        // those four, so positions shift. For example, Navigation sits at position 3 in one case
        // and at position 1 in the other.
        if (StartApplication.local_language.equals("ZH")) {
            mTitles.add("NearBy");
            mTitles.add("Rehabus");
            mTitles.add("Taxi");
            mTitles.add("Navigation");
        } else {
            mTitles.add("NearBy");
            mTitles.add("Navigation");
        }

        if (StartApplication.local_language.equals("ZH")) {
            mFragments.add(new NearbyMainFragment());
            mFragments.add(new WebFragment());
            mFragments.add(new TaxiInfoFragment());
            mFragments.add(new NavigationFragment());
        } else {
            mFragments.add(new NearbyMainFragment());
            mFragments.add(new NavigationFragment());
        }

    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance created in the constructor, the same object on every call for that
        // position.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public String getPageTitle(int position) {
        return mTitles.get(position).toString();
    }

    public BaseFragment getFragment(int position) {
        return mFragments.get(position);
    }

    /**
     * Returns the backing list itself, so any change a caller makes to it changes what the adapter
     * serves.
     */
    public List<BaseFragment> getFragments() {
        return mFragments;
    }
}
