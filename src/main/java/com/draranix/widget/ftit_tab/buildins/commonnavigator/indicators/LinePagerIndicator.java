/*
 * Draws one filled rounded rectangle near the bottom of the view, under the current title. Its
 * position comes only from onPageScrolled, which blends the left and right edges of the current
 * and next title by the scroll offset, using the title views handed over in onPositionDataProvide.
 * Selection and scroll-state events are ignored.
 */
package com.draranix.widget.ftit_tab.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.draranix.widget.ftit_tab.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 直线指示器：在选中的 title 下画一条圆角线，滚动时随之移动
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<View> mTitleViews = new ArrayList<>();
    private float mLineHeight;
    private float mRoundRadius;
    private float mYOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        // The default thickness is 3dp, converted to pixels with the display density.
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleViews.isEmpty()) {
            return;
        }
        // Both indexes are clamped, so on the last title next equals cur and the line stays put.
        View cur = mTitleViews.get(Math.min(Math.max(position, 0), mTitleViews.size() - 1));
        View next = mTitleViews.get(Math.min(Math.max(position + 1, 0), mTitleViews.size() - 1));
        // This is a linear blend: with cur spanning 0 to 100, next spanning 100 to 180 and an
        // offset of 0.5, the line spans 50 to 140.
        mLineRect.left = cur.getLeft() + (next.getLeft() - cur.getLeft()) * positionOffset;
        mLineRect.right = cur.getRight() + (next.getRight() - cur.getRight()) * positionOffset;
        // The line sits mYOffset above the bottom edge and is mLineHeight tall.
        mLineRect.bottom = getHeight() - mYOffset;
        mLineRect.top = mLineRect.bottom - mLineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitleViews = titleViews;
    }

    /**
     * These setters only store values: line height and offset take effect at the next
     * onPageScrolled, and the radius at the next draw.
     */
    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        // Only the first color is used.
        mPaint.setColor(colors[0]);
    }
}
