/*
 * Holds one IPagerNavigator and forwards the three ViewPager page-change callbacks to it, doing
 * nothing while none is set. setNavigator swaps navigators: the old one is told it is detached and
 * all children are removed. A navigator that is a View is then added as the only child, filling
 * the container, and told it is attached.
 */
package com.draranix.widget.ftit_tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.draranix.widget.ftit_tab.abs.IPagerNavigator;

/**
 * 指示器容器类，管理一个 IPagerNavigator(核心)
 */
public class MagicIndicator extends FrameLayout{
    private IPagerNavigator mNavigator;                     //核心

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewPager OnPageChangeListener
     * 伴随 ViewPager滚动过程中，页面选中状态和位置的变更
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * ViewPager OnPageChangeListener
     */
    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    /**
     * ViewPager OnPageChangeListener
     * 随 ViewPager选中页面发生变更，提供 ViewPager 滚动状态回调
     */
    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    /**
     * 设置 Navigator
     *
     * @param navigator 可以为各种不同样式的 Navigator
     */
    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same instance again is a no-op, so it is not detached and re-added.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        // Children are cleared even when the new navigator is null or not a View, leaving the
        // container empty.
        removeAllViews();
        // A navigator that is not a View still gets the forwarded callbacks but never receives
        // onAttachToMagicIndicator.
        if (mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView((View) mNavigator, lp); 	    //navigator 是 View 类型时，将它作为唯一子View添加进行
            mNavigator.onAttachToMagicIndicator();  //attached
        }
    }
}
