/*
 * A text view with a rounded badge painted over its top edge. The constructor reads the badge
 * color, size, text and visibility from BadgeButton attributes into a private GradientDrawable.
 * onMeasure places the badge at the right edge of the centered top icon, or of the first text line
 * when there is no icon. draw paints it after the button's own content so it sits on top.
 */
package com.fendaria.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fendaria.R;

public final class BadgeButton extends AppCompatTextView {

    private BadgeDrawable badge;

    public BadgeButton(Context context) {
        this(context, null);
    }

    public BadgeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeButton);
        // attribute indices within R.styleable.BadgeButton
        String text = typedArray.getString(2);
        int color = typedArray.getColor(0, 0xFFFF4081);
        // The default size is 12 dp in pixels, for example 36 px at density 3.
        int size = typedArray.getDimensionPixelSize(1, (int) (getResources().getDisplayMetrics().density * 12));
        boolean visible = typedArray.getBoolean(3, false);
        typedArray.recycle();

        badge = new BadgeDrawable(size, color);
        badge.setBadgeVisible(visible);
        badge.setBadgeText(text);

        setTopDrawable(getCompoundDrawables()[1]);
    }

    public BadgeButton setTopDrawable(Drawable drawable) {
        // setCompoundDrawables uses bounds as given, so a drawable with empty bounds first gets
        // its intrinsic size; the left, right and bottom drawables are kept.
        if (drawable != null && drawable.getBounds().isEmpty())
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
        return this;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (getCompoundDrawables()[1] != null) {
            // (width + iconWidth) / 2 is the right edge of a horizontally centered icon: a width
            // of 200 and an icon of 48 give x = 124, where the badge is centered.
            badge.positionBadge((width + getCompoundDrawables()[1].getIntrinsicWidth()) / 2, getPaddingTop(), width);
        } else {
            badge.positionBadge((width + (int) getLayout().getLineWidth(0)) / 2, getPaddingTop(), width);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        badge.draw(canvas);
    }

    private static class BadgeDrawable extends GradientDrawable {

        private TextPaint textPaint;
        private String text;
        private int size = 0;
        private boolean visible;

        public BadgeDrawable(int size, int color) {
            super();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            setColor(color);
            textPaint.setColor(0xFFFFFFFF);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(size * 0.8f);
            this.size = size;
        }

        void positionBadge(int centerX, int paddingTop, int width) {
            Rect rect = getBounds();
            // The left edge centers the badge on centerX but is capped so the badge ends 0.2 ×
            // size inside the right border, and the top centers it on the padding line but never
            // goes above 0. Example: size 36, badge 23 wide, centerX 124 and width 200 give
            // min(113, 170) = 113; paddingTop 10 gives max(0, -1) = 0.
            rect.offsetTo(Math.min(centerX - rect.width() / 2, width - rect.width() - (int) (size * 0.2f)), Math.max(0, paddingTop - rect.height() / 2));
            setBounds(rect);
        }

        void resize(int width, int height) {
            Rect rect = getBounds();
            setBounds(rect.left, rect.top, rect.left + width, rect.top + height);
            invalidateSelf();
        }

        public void setBadgeText(String text) {
            this.text = text;
            if (TextUtils.isEmpty(this.text)) {
                // Without text the badge is a square dot of 0.65 × size, 23 px for a size of 36.
                resize((int) (size * 0.65), (int) (size * 0.65));
            } else {
                double width = textPaint.measureText(this.text);
                // With text the width is the text width plus 0.8 × size, but at least size, and
                // the height is size. Text 20 px wide at size 36 gives a 48 × 36 badge.
                resize((int) Math.max(width + size * 0.8, size), size);
            }
        }

        public void setBadgeVisible(boolean visible) {
            if (this.visible != visible) {
                invalidateSelf();
            }
            this.visible = visible;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Using half the height as the radius turns the rectangle into a circle or a pill,
            // whatever its width.
            setCornerRadius(getBounds().height() / 2.0f);
        }

        @Override
        public void draw(Canvas canvas) {
            if (!visible) return;
            super.draw(canvas);
            if (TextUtils.isEmpty(text)) return;
            // Subtracting half of descent plus ascent shifts the baseline so the glyphs are
            // centered vertically on the badge.
            canvas.drawText(text, getBounds().exactCenterX(), getBounds().exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
