/*
 * Builds a tab strip from a CommonNavigatorAdapter: a row of title views with one indicator
 * layered behind them. The titles either stretch to share the width or sit in a horizontal scroll
 * view. init tears down and rebuilds the whole strip, and it runs on setAdapter, on attaching to a
 * MagicIndicator and on notifyDataSetChanged. Page events are forwarded to the indicator, and each
 * selection also tells every title whether it is the selected one.
 */
package com.draranix.widget.ftit_tab.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.draranix.widget.ftit_tab.abs.IPagerNavigator;
import com.draranix.widget.ftit_tab.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.draranix.widget.ftit_tab.buildins.commonnavigator.abs.IPagerIndicator;
import com.draranix.widget.ftit_tab.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的 ViewPager 导航器：一排 title 加一个指示器，内容由 CommonNavigatorAdapter 提供
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<View> mTitleViews = new ArrayList<>();
    private boolean mAdjustMode;   // 自适应模式，title 平分整个宽度
    private int mSelectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * This is read only by init, so a change shows after the next setAdapter or
     * notifyDataSetChanged.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        init();
    }

    /**
     * Returns the last index passed to onPageSelected, or 0 before any.
     */
    public int getItemSelectCount() {
        return mSelectedIndex;
    }

    private void init() {
        removeAllViews();
        mTitleViews.clear();
        // With a null adapter, the navigator is left empty and page events reach no indicator.
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        // 自适应模式不滚动；否则 title 放在可横向滚动的容器里
        FrameLayout content = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        FrameLayout indicatorContainer = new FrameLayout(getContext());
        // The indicator container is added first, so the titles are drawn over it.
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the row to the scroll view's width when the titles are
            // narrower than it.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // count also bounds the restored selection. With mSelectedIndex 5 and three titles, the
        // strip reselects index 2; with no titles, it uses 0.
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so positions in mTitleViews can differ from
            // adapter indexes.
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
                mTitleViews.add((View) title);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            indicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The indicator receives the navigator's own title list and reads title positions from
            // it when scrolled.
            mIndicator.onPositionDataProvide(mTitleViews);
        }
        // 标题排好后再定位指示器
        post(() -> onPageSelected(Math.min(mSelectedIndex, Math.max(count - 1, 0))));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before anything else, so init can restore the selection after a
        // rebuild.
        mSelectedIndex = position;
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleViews.get(i);
            // Each title gets its own index and the total. For example, with three titles and
            // position 1, titles 0 and 2 get onDeselected(i, 3).
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
            // A zero offset snaps the indicator to the selected title without waiting for a scroll
            // event.
            mIndicator.onPageScrolled(position, 0f, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    /**
     * Nothing is torn down on detach, and the views stay until the next init.
     */
    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        init();
    }
}
