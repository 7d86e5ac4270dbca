package com.draranix.widget.ftit_tab.abs;

/**
 * 抽象的 ViewPager 导航器，由 MagicIndicator 承载
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * 当 IPagerNavigator 被添加到 MagicIndicator 时调用
     */
    void onAttachToMagicIndicator();

    /**
     * 当 IPagerNavigator 从 MagicIndicator 上移除时调用
     */
    void onDetachFromMagicIndicator();

    /**
     * 数据变化时，重建各 title 与指示器
     */
    void notifyDataSetChanged();
}
