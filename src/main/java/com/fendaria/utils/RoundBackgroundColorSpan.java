/*
 * Replaces its text range with a tag: a rounded rectangle in the background colour with the text
 * drawn on it in the text colour. Padding is a quarter of the text size.
 */
package com.fendaria.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a tag: in the text colour on a rounded rectangle of the background colour.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text plus three paddings, two inside the rectangle and one as a gap
        // after it: text size 40 gives padding 10, so text 100 wide takes 130.
        return (int) (paint.measureText(text, start, end) + padding(paint) * 3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int originalColor = paint.getColor();
        float padding = padding(paint);
        float width = paint.measureText(text, start, end);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The rectangle spans the font's ascent to descent around baseline y, not the line's top
        // and bottom.
        RectF rect = new RectF(x, y + metrics.ascent, x + width + padding * 2, y + metrics.descent);
        float radius = rect.height() / 4;
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // Restores the colour so later text drawn with this paint is not tinted.
        paint.setColor(originalColor);
    }

    /**
     * Space on each side of the text, and after the tag.
     */
    private static float padding(Paint paint) {
        return paint.getTextSize() / 4;
    }
}
