/*
 * Serves a fixed set of prebuilt page views to a ViewPager and titles each page with the favourite
 * group at the same index. The page count comes from the views list and the titles come from the
 * groups list. The two lists must therefore line up by position, and groups needs at least as many
 * entries as pages.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.room.vi_table.JoinVIFavorite;

/**
 * One page a favourite group, titled with the group's name.
 */
public class VIFavoritePagerAdapter extends PagerAdapter {
    private final List<View> mPages;
    private final List<JoinVIFavorite> mGroups;

    public VIFavoritePagerAdapter(List<View> pages, List<JoinVIFavorite> groups) {
        mPages = pages;
        mGroups = groups;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page View itself is the key object that instantiateItem returns, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = mPages.get(position);
        // A page may still sit in the layout it was found in.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mGroups.get(position).mVIFavoriteGroup.groupName;
    }
}
