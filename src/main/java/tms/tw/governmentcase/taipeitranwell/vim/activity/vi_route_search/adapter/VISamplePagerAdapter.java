/*
 * Feeds a ViewPager prebuilt page views and titles from two parallel lists: position i takes the
 * view and the title at index i. Each page's key is the view itself, so isViewFromObject matches
 * them by identity.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages given as views, with their titles.
 */
public class VISamplePagerAdapter extends PagerAdapter {
    private final List<View> mPages;
    private final List<String> mTitles;

    public VISamplePagerAdapter(List<View> pages, List<String> titles) {
        mPages = pages;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view instance is added every time its page is instantiated, which works only
        // because destroyItem removed it first; a view can have just one parent.
        container.addView(mPages.get(position));
        return mPages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Needs at least as many titles as pages, or this index is out of range.
        return mTitles.get(position);
    }
}
