/*
 * A single-line, centred tab title that changes its text colour on selection. setTextColor records
 * the normal colour and setClipColor the selected one. onSelected and onDeselected then repaint
 * with one colour or the other.
 */
package com.draranix.widget.ftit_tab.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.draranix.widget.ftit_tab.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 选中时文字改用 clipColor (画在指示器之上)，未选中时用 textColor
 */
public class ClipPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private int mTextColor;
    private int mClipColor;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
        super.setTextColor(color);
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Calls super so mTextColor keeps the normal colour for onDeselected to restore.
        super.setTextColor(mClipColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.setTextColor(mTextColor);
    }
}
