/*
 * Receives the navigator's page events and the laid-out title views; CommonNavigator calls
 * onPageScrolled with offset 0 right after each onPageSelected.
 */
package com.draranix.widget.ftit_tab.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * 导航器中的指示器，随 ViewPager 滚动而移动
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * 各 title 的 View，指示器依其位置绘制
     */
    void onPositionDataProvide(List<View> titleViews);
}
