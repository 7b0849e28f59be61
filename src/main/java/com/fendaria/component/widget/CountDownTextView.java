package com.fendaria.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.Locale;

/**
 * A text view that counts down whole seconds. It shows the normal text while idle; while counting,
 * each second goes to the tick listener (or is shown as it comes when none is set), and when the
 * count reaches zero the normal text, text size and clickable state come back before the finish
 * listener runs.
 * <p>
 * The end of the count is fixed when it starts, so a count that was paused while the view was
 * detached picks up the right time when the view is attached again.
 * <p>
 * Text set from outside ends a count started earlier (a list row bound anew), except while the
 * caller that started the count is still running. Hiding the view ends its count too, without the
 * finish listener.
 */
@SuppressLint("AppCompatCustomView")
public class CountDownTextView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private String normalText = "";
    /** Text size in sp while counting; 0 keeps the view's own size. */
    private int countDownTextSize;
    private boolean closeKeepCountDown;
    private boolean countDownClickable;
    private boolean showFormatTime;
    private OnCountDownTickListener tickListener;
    private CountDownTextEndListener finishListener;

    /** elapsedRealtime at which the running count ends; 0 when no count runs. */
    private long endTime;
    private boolean ticking;
    private float normalTextSizePx;
    private boolean normalClickable;
    /** True while the count sets its own text, and from a start until the starting caller is done. */
    private boolean ownText;
    private boolean justStarted;
    private final Runnable started = () -> justStarted = false;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text shown while no count runs. It is shown at once when the view is idle.
     */
    public CountDownTextView setNormalText(String normalText) {
        this.normalText = normalText == null ? "" : normalText;
        if (endTime == 0) {
            setText(this.normalText);
        }
        return this;
    }

    /**
     * Text size in sp used while counting. The view's own size comes back when the count ends.
     */
    public CountDownTextView setCountDownTextSize(int size) {
        this.countDownTextSize = size;
        if (endTime != 0 && size > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        return this;
    }

    /**
     * true keeps the count (its ticks and its finish) running while the view is detached, such as
     * after its page is closed; false pauses it on detach and resumes it on the next attach.
     */
    public CountDownTextView setCloseKeepCountDown(boolean keep) {
        this.closeKeepCountDown = keep;
        return this;
    }

    /**
     * Whether the view takes clicks while counting. Its earlier clickable state comes back when the
     * count ends.
     */
    public CountDownTextView setCountDownClickable(boolean clickable) {
        this.countDownClickable = clickable;
        if (endTime != 0) {
            setClickable(clickable);
        }
        return this;
    }

    /**
     * true gives the time as "HH:mm:ss" (for example 5400 seconds as "01:30:00"); false gives the
     * plain number of seconds.
     */
    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    public CountDownTextView setOnCountDownTickListener(OnCountDownTickListener listener) {
        this.tickListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(CountDownTextEndListener listener) {
        this.finishListener = listener;
        return this;
    }

    /**
     * Starts counting down from the given number of seconds, replacing any count already running.
     * A count of zero or less finishes at once.
     */
    public void startCountDown(long seconds) {
        handler.removeCallbacks(tickRunnable);
        if (endTime == 0) {
            normalTextSizePx = getTextSize();
            normalClickable = isClickable();
        }
        justStarted = true;
        handler.post(started);
        if (seconds <= 0) {
            endTime = 1;
            finishCountDown();
            return;
        }
        endTime = SystemClock.elapsedRealtime() + seconds * 1000;
        if (countDownTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, countDownTextSize);
        }
        setClickable(countDownClickable);
        ticking = true;
        tick();
    }

    private void tick() {
        if (endTime == 0) {
            return;
        }
        long remainMillis = endTime - SystemClock.elapsedRealtime();
        if (remainMillis <= 0) {
            finishCountDown();
            return;
        }
        // Rounds up, so a count of 60 shows 60 first and 1 in its last second.
        long remainSeconds = (remainMillis + 999) / 1000;
        String time = formatTime(remainSeconds);
        ownText = true;
        if (tickListener != null) {
            tickListener.onTick(remainSeconds, time, this);
        } else {
            setText(time);
        }
        ownText = false;
        long delay = remainMillis % 1000;
        handler.postDelayed(tickRunnable, delay == 0 ? 1000 : delay);
    }

    private void finishCountDown() {
        endCount();
        setText(normalText);
        if (finishListener != null) {
            finishListener.end();
        }
    }

    /** Stops the count and gives back the normal text size and clickable state. */
    private void endCount() {
        handler.removeCallbacks(tickRunnable);
        endTime = 0;
        ticking = false;
        if (normalTextSizePx > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSizePx);
        }
        setClickable(normalClickable);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (endTime != 0 && !ownText && !justStarted) {
            endCount();
        }
        super.setText(text, type);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility != VISIBLE && endTime != 0) {
            endCount();
            setText(normalText);
        }
        super.setVisibility(visibility);
    }

    private String formatTime(long seconds) {
        if (!showFormatTime) {
            return String.valueOf(seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A count paused on detach picks up against its fixed end time.
        if (endTime != 0 && !ticking) {
            ticking = true;
            tick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (endTime != 0 && !closeKeepCountDown) {
            handler.removeCallbacks(tickRunnable);
            ticking = false;
        }
    }

    /**
     * Called once a second while counting.
     */
    public interface OnCountDownTickListener {
        /**
         * @param time seconds left
         * @param text the time as text, formatted as set by setShowFormatTime
         * @param view the counting view
         */
        void onTick(long time, String text, CountDownTextView view);
    }

    /**
     * Called when the count reaches zero.
     */
    public interface CountDownTextEndListener {
        void end();
    }
}
