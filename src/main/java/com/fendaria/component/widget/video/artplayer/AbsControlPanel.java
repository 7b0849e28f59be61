package com.fendaria.component.widget.video.artplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * Base of the controls laid over a {@link VideoView}. A subclass names its layout in
 * {@link #getResourceId()}, finds its views in {@link #init(Context)} and shows each playback state
 * in the state callbacks, which {@link VideoPlayerListener} calls for the view that is playing.
 */
public abstract class AbsControlPanel extends FrameLayout implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, View.OnTouchListener {

    /** The video view this panel is set on; null until {@link VideoView#setControlPanel}. */
    protected VideoView videoView;

    public AbsControlPanel(Context context) {
        super(context);
        init(context);
    }

    public AbsControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout inflated into this panel.
     */
    protected abstract int getResourceId();

    /**
     * Inflates {@link #getResourceId()} into this panel; subclasses call super first, then find
     * their views.
     */
    protected void init(Context context) {
        inflate(context, getResourceId(), this);
    }

    /**
     * The video view this panel controls.
     */
    public VideoView getTarget() {
        return videoView;
    }

    void setTarget(VideoView target) {
        this.videoView = target;
    }

    protected void show(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }
    }

    protected void hide(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
    }

    public abstract void onStateError();

    public abstract void onStateIdle();

    public abstract void onStatePreparing();

    public abstract void onStatePrepared();

    public abstract void onStatePlaying();

    public abstract void onStatePaused();

    public abstract void onStatePlaybackCompleted();

    public abstract void onSeekComplete();

    /**
     * The panel's video view left the normal window (fullscreen or tiny window).
     */
    public abstract void onEnterSecondScreen();

    /**
     * The panel's video view is back from fullscreen or the tiny window.
     */
    public abstract void onExitSecondScreen();

    public abstract void onVideoSizeChanged(int width, int height);

    public abstract void onBufferingUpdate(int percent);

    /**
     * @param progress        played share of the video in percent
     * @param currentPosition played time in milliseconds
     * @param duration        length of the video in milliseconds
     */
    public abstract void notifyProgressUpdate(int progress, long currentPosition, long duration);
}
