/*
 * Wraps another tab title in a frame so badges can sit over it. setInnerPagerTitleView replaces
 * the child view and keeps the title. Selection calls are forwarded to that title and do nothing
 * until one is set.
 */
package com.draranix.widget.ftit_tab.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.draranix.widget.ftit_tab.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 包裹一个 title，可在其上加角标；选中状态转交给内层 title
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView mInnerPagerTitleView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        mInnerPagerTitleView = innerPagerTitleView;
        // Clearing first means a second call replaces the old title instead of stacking on it; a
        // title that is not a View is still kept for forwarding but is not shown.
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }
}
