/*
 * Pager adapter whose pages are centered red TextViews, one per string in the list, with the same
 * string used as the tab title.
 */
package com.draranix.widget.ftit_tab;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 简单 的 pager adapter
 */

public class ExamplePagerAdapter extends PagerAdapter {
    private List<String> mDataList;

    public ExamplePagerAdapter(List<String> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(container.getContext());
        textView.setText(mDataList.get(position));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.RED);
        // Size is in sp, the unit setTextSize uses by default.
        textView.setTextSize(24);
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Finds a page again by its text after notifyDataSetChanged. indexOf returns the first match,
     * so with duplicate strings those pages all map to the first index. Text no longer in the list
     * gives POSITION_NONE, so the pager drops that page.
     */
    @Override
    public int getItemPosition(Object object) {
        String title = ((TextView) object).getText().toString();
        int index = mDataList.indexOf(title);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object returned by instantiateItem is the view itself.
        return view == o;    }
}
