/*
 * Forwards a selected index to every attached MagicIndicator, so the indicators can follow page
 * changes without a ViewPager.
 */
package com.draranix.widget.ftit_tab;

import java.util.ArrayList;
import java.util.List;

/**
 * 不用 ViewPager 时 (如切换 Fragment 或内容)，由它把选中的页面告诉所绑定的 MagicIndicator
 */
public class FragmentContainerHelper {
    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageSelected(selectedIndex);
            // A zero offset right after selection puts the indicator directly on the selected
            // title.
            magicIndicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }
}
