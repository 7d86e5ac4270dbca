/*
 * Supplies CommonNavigator with the title count, each title view by index and one indicator, all
 * read again on every rebuild.
 */
package com.draranix.widget.ftit_tab.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * CommonNavigator 的 title 与指示器来源
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
