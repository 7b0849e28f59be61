/*
 * Draws a bar along its bottom edge whose horizontal extent is interpolated between the bounds of
 * the title at position and the next one, using the last scroll position and offset. The bounds
 * come from setTitleBounds after each layout of the navigator, and each change of bounds, height
 * or position invalidates the view so onDraw recomputes the bar. The default height is 3dp and the
 * colour is red.
 */
package com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A line along the bottom of the selected title that slides to the next title while the pager is
 * dragged. A line height of 0 draws nothing.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineHeight;
    private List<Rect> titleBounds = new ArrayList<>();
    /**
     * Both set by the last onPageScrolled; the bar is drawn from these alone.
     */
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.RED);
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Moves the bar only when no drag offset is pending; mid-drag the scroll events already
        // carry the position, and jumping here would make the bar flicker.
        if (positionOffset == 0) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void setTitleBounds(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lineHeight <= 0 || titleBounds.isEmpty()) {
            return;
        }
        // Both indexes are clamped, so an out-of-range position uses the nearest title, and at the
        // last title current and next are the same.
        Rect current = titleBounds.get(Math.min(Math.max(position, 0), titleBounds.size() - 1));
        Rect next = titleBounds.get(Math.min(Math.max(position + 1, 0), titleBounds.size() - 1));
        float left = current.left + (next.left - current.left) * positionOffset;
        float right = current.right + (next.right - current.right) * positionOffset;
        // For example, current 0..100, next 100..260 and offset 0.25 give 25..140; with a view
        // height of 60 and a line height of 6, the bar covers y 54..60.
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
