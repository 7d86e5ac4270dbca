/*
 * On each selection, CommonNavigator tells every title whether it is the selected one.
 */
package com.draranix.widget.ftit_tab.buildins.commonnavigator.abs;

/**
 * 导航器中的一个 title
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
