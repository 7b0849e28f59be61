package com.fendaria.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A font size slider: a line with one stop per size, a small "A" at the left end, a large "A" at
 * the right end and "标准" over the standard size. The thumb follows a drag and snaps to the
 * nearest stop when let go; a change of stop goes to the OnFontChangeListener as the font scale of
 * that stop (1.0 is the standard size).
 */
public class FontSizeView extends View {

    /** Font scale of each stop, from the smallest to the largest. */
    private static final float[] SCALES = {0.875f, 1.0f, 1.125f, 1.25f, 1.375f, 1.5f};
    private static final int STANDARD_INDEX = 1;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int currentIndex = STANDARD_INDEX;
    /** x of the thumb while dragging; negative when it sits on a stop. */
    private float dragX = -1;
    private OnFontChangeListener fontChangeListener;

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFF999999);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbPaint.setShadowLayer(2 * density, 0, density, 0x66000000);
        setLayerType(LAYER_TYPE_SOFTWARE, thumbPaint);
    }

    public void setOnFontChangeListener(OnFontChangeListener listener) {
        this.fontChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (300 * density), widthMeasureSpec);
        int height = resolveSize((int) (90 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float lineLeft() {
        return getPaddingLeft() + 30 * density;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - 30 * density;
    }

    private float stopX(int index) {
        return lineLeft() + (lineRight() - lineLeft()) * index / (SCALES.length - 1);
    }

    private float lineY() {
        return getHeight() * 0.65f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = lineY();
        float tick = 5 * density;
        canvas.drawLine(lineLeft(), y, lineRight(), y, linePaint);
        for (int i = 0; i < SCALES.length; i++) {
            float x = stopX(i);
            canvas.drawLine(x, y - tick, x, y + tick, linePaint);
        }
        float textY = y - 18 * density;
        textPaint.setTextSize(14 * density);
        canvas.drawText("A", stopX(0), textY, textPaint);
        textPaint.setTextSize(16 * density);
        canvas.drawText("标准", stopX(STANDARD_INDEX), textY, textPaint);
        textPaint.setTextSize(22 * density);
        canvas.drawText("A", stopX(SCALES.length - 1), textY, textPaint);
        float thumbX = dragX >= 0 ? dragX : stopX(currentIndex);
        canvas.drawCircle(thumbX, y, 12 * density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = Math.max(lineLeft(), Math.min(lineRight(), event.getX()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                dragX = x;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragX = -1;
                float step = (lineRight() - lineLeft()) / (SCALES.length - 1);
                int index = step <= 0 ? currentIndex : Math.round((x - lineLeft()) / step);
                if (index != currentIndex) {
                    currentIndex = index;
                    if (fontChangeListener != null) {
                        fontChangeListener.onFontChange(SCALES[index]);
                    }
                }
                invalidate();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Told when the slider settles on another stop.
     */
    public interface OnFontChangeListener {
        /**
         * @param progressValue font scale of the chosen stop; 1.0 is the standard size
         */
        void onFontChange(float progressValue);
    }
}
