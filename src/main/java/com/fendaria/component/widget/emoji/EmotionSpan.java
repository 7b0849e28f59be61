/*
 * Draws an emotion image inline with text. getSize reports a line box exactly as tall as the
 * drawable, split around the baseline. draw centres the drawable vertically between the line's top
 * and bottom.
 */
package com.fendaria.component.widget.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

 public class EmotionSpan extends ImageSpan {

	public EmotionSpan(Drawable b) {
		super(b);
	}

	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			// 获取字体的高度
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;

			int top = drHeight / 2 - fontHeight / 4;
			// 确定文本的顶部
			int bottom = drHeight / 2 + fontHeight / 4;

			// With a 40-pixel drawable and a 48-pixel font, top is 20-12=8 and bottom is 20+12=32,
			// so ascent is -32 and descent 8; the span's total height is 40.
			fm.ascent = -bottom;
			fm.top = -bottom;
			fm.bottom = top;
			fm.descent = top;
		}
		// Bounds start at x=0 (applyEmotion sets them that way), so right is the width.
		return rect.right;
	}

	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		canvas.save();
		// 获取字体高度
		int fontHeight = bottom - top;
		int drawHeight = b.getBounds().bottom;
		// 居中对齐
		int transY = top + (fontHeight - drawHeight) / 2;
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}


}
