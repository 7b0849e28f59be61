/*
 * Keeps two pieces of state: the checked flag, which changes at once, and a drawing position that
 * follows it. setChecked updates the flag, starts animateThumb and then calls the listener.
 * animateThumb eases position toward 0 or 1, and onDraw turns position into both the track color
 * and the thumb's x. performClick goes through toggle into setChecked, so the equality check there
 * filters out every change that is not one.
 */
package com.fendaria.component.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A click toggles it; every change
 * of state, by click or by setChecked, goes to the OnCheckedChangeListener with the switch itself.
 * A disabled switch is drawn faded and takes no clicks.
 */
public class SwitchButton extends View implements Checkable {

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFE5E5E5;
    private static final int COLOR_THUMB = 0xFFFFFFFF;
    private static final int COLOR_THUMB_EDGE = 0xFFD0D0D0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    /** 0 draws the thumb at the off end, 1 at the on end. */
    private float position;
    /**
     * Only the latest animator is kept, so a new change can cancel one still running.
     */
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A plain View takes no clicks by default; without this, a tap never reaches performClick.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so a click listener set on the view already
        // sees the new value.
        toggle();
        return super.performClick();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state does nothing: no animation and no listener call.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        animateThumb(checked ? 1f : 0f);
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    private void animateThumb(float target) {
        // Cancelling first keeps two animators from writing position. The new one starts wherever
        // the thumb stopped, so reversing halfway animates from 0.5.
        if (animator != null) {
            animator.cancel();
        }
        // Before attachment, for example when set while a page is being built, the thumb jumps
        // straight to its end, so the first draw already matches the state.
        if (!isAttachedToWindow()) {
            position = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(position, target);
        // The time is fixed, so a half-way reversal also takes the full 200 ms.
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted size unless the parent fixes or caps it; at density 2 this
        // asks for 102 by 62 px plus padding.
        int width = resolveSize((int) (51 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (31 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        paint.setAlpha(255);
        float radius = height / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(COLOR_OFF, COLOR_ON, position));
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = height * 0.06f;
        float thumbRadius = radius - inset;
        // The thumb centre moves from one radius in at the left to one radius in at the right. For
        // a width of 102 and a height of 62, that is 40 px of travel, so position 0.5 puts it at
        // left + 51.
        float cx = left + radius + (width - height) * position;
        float cy = top + radius;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, cy, thumbRadius, paint);
        // The edge is drawn over the filled thumb with the same paint, which is why the style is
        // switched only after the fill.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(COLOR_THUMB_EDGE);
        canvas.drawCircle(cx, cy, thumbRadius, paint);

        // The half-transparent overlay is drawn last, so it fades the thumb as well as the track.
        if (!isEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x80FFFFFF);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    /**
     * Each 8-bit channel is interpolated on its own and truncated: a channel going from 0 to 200
     * at fraction 0.5 gives 100. Fraction 0 returns from and 1 returns to.
     */
    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * fraction);
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * fraction);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * fraction);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Told of every change of state.
     */
    public interface OnCheckedChangeListener {
        /**
         * Called inside setChecked, while the thumb is still moving, with isChecked already
         * updated.
         */
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
