/*
 * Reports itself as always selected, so a TextView whose ellipsize mode is marquee keeps scrolling
 * its text without having to be focused or selected.
 */
package com.draranix.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isSelected() {
        // To make MarqueeTextView scrollable automatically
        return true;
    }
}
