/*
 * A video control panel for a goods item that maps player states to which overlays are visible,
 * and routes taps, gestures and seek-bar drags to the player. init binds the views from the layout
 * given by getResourceId and wires the click and touch listeners. The onState methods then show
 * and hide views as the player changes state. Starting playback and window changes go through
 * videoView, while seeking, state queries and the progress timer go through the VideoPlayerManager
 * singleton. The alert layout is shared by the error prompt and the non-WiFi prompt, and each of
 * them rebinds the confirm button.
 */
package com.fendaria.component.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.component.widget.video.artplayer.AbsControlPanel;
import com.fendaria.component.widget.video.artplayer.VideoView;
import com.fendaria.component.widget.video.artplayer.VideoPlayerManager;
import com.fendaria.component.widget.video.artplayer.ArtPlayerOptions;
import com.fendaria.component.widget.video.ui.VideoGestureListener;

public class GoodsControlPanel extends AbsControlPanel {

    private final String TAG = GoodsControlPanel.class.getSimpleName();

    protected GestureDetector gestureDetector;

    private ImageView startButton;
    private ProgressBar loadingBar;

    private View topLayout;
    private LinearLayout alertLayout;
    private TextView alertText;
    private TextView confirmButton;
    private LinearLayout progressTimeLayout;
    private ImageView leftButton;
    private ImageView rightButton;
    private TextView titleView;
    private ImageView coverView;
    private LinearLayout operationLayout;

    private int videoWidth;
    private int videoHeight;

    private final long hideDelay = 3000;

    public GoodsControlPanel(Context context) {
        super(context);
        this.context = context;
    }

    public GoodsControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GoodsControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    /**
     * Kept separately from getContext so the back button can finish the hosting activity in
     * fullscreen. It is assigned only after the super constructor returns.
     */
    Context context;

    @Override
    protected void init(Context context) {
        super.init(context);
        startButton = (ImageView) findViewById(R.id.start);

        topLayout = findViewById(R.id.layout_top);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        leftButton = (ImageView) findViewById(R.id.ivLeft);
        coverView = (ImageView) findViewById(R.id.video_cover);
        alertLayout = (LinearLayout) findViewById(R.id.llAlert);
        alertText = (TextView) findViewById(R.id.tvAlert);
        confirmButton = (TextView) findViewById(R.id.tvConfirm);
        rightButton = (ImageView) findViewById(R.id.ivRight);
        titleView = (TextView) findViewById(R.id.tvTitle);
        operationLayout = (LinearLayout) findViewById(R.id.llOperation);
        progressTimeLayout = (LinearLayout) findViewById(R.id.llProgressTime);

        // The panel itself handles these three clicks in onClick, branching on the view id.
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        VideoGestureListener gestureListener = new VideoGestureListener(this);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        // Each touch goes to the gesture detector first, and only events it does not consume reach
        // the gesture listener's own onTouch.
        setOnTouchListener(new OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // 首先交给手势识别器处理
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                // 未处理时交给手势监听器
                return gestureListener.onTouch(v, event);
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.view_goods_video_control;
    }

    @Override
    public void onStateError() {
        // The error prompt reuses the alert layout and hides the start button, top bar and loading
        // bar, so only the prompt is left on screen.
        hide(new View[]{startButton, topLayout, loadingBar});
        show(alertLayout);
        alertText.setText("\u54ce\u54df~~ \u51fa\u9519\u55bd");
        confirmButton.setText("retry");
        // Retry starts playback directly and does not repeat the connectivity checks that onClick
        // performs.
        confirmButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (videoView != null) {
                    hide(alertLayout);
                    videoView.start();
                }
            }
        });
    }

    @Override
    public void onStateIdle() {
        // Idle shows the cover and the start button and clears any alert or loading state left
        // from before.
        hide(new View[]{topLayout, loadingBar, alertLayout});
        show(coverView, startButton);

        // 设置视频标题
        if (videoView != null && videoView.getParentVideoView() != null
                && videoView.getParentVideoView().getControlPanel() != null) {
            // The title is copied from the tvTitle view in the parent video view's control panel,
            // so this window shows the same title. A null text becomes an empty string.
            TextView textView = (TextView) videoView.getParentVideoView().getControlPanel().findViewById(R.id.tvTitle);
            titleView.setText((textView.getText() == null) ? "" : textView.getText());
        }
    }

    @Override
    public void onStatePreparing() {
        show(loadingBar);
    }

    @Override
    public void onStatePrepared() {
        hide(new View[]{loadingBar});
    }

    @Override
    public void onStatePlaying() {
        // While playing, only the top bar stays visible; the cover, start button, alert and
        // progress views are all hidden.
        show(topLayout);
        hide(startButton, coverView, loadingBar, operationLayout, progressTimeLayout, alertLayout);
    }

    @Override
    public void onStatePaused() {
        // Pause hides the cover, so the current frame stays visible, and brings back only the
        // start button.
        hide(coverView, loadingBar, operationLayout, progressTimeLayout);
        show(startButton);
    }

    @Override
    public void onStatePlaybackCompleted() {
        hide(loadingBar);
        show(startButton);
        // On completion the top bar, which holds the back button, comes back only in fullscreen or
        // tiny windows.
        if (videoView.getWindowType() == VideoView.WindowType.FULLSCREEN ||
                videoView.getWindowType() == VideoView.WindowType.TINY) {
            show(topLayout);
        }
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onEnterSecondScreen() {
        if (videoView != null) {
            VideoView.WindowType windowType = videoView.getWindowType();
            if (windowType == VideoView.WindowType.FULLSCREEN) {
            }
        }

        // The left button is shown for every second-screen window type.
        show(leftButton);
    }

    @Override
    public void onExitSecondScreen() {
        // In a tiny window the left button stays visible, because onClick uses it there to exit
        // the tiny window.
        if (videoView != null && videoView.getWindowType() != VideoView.WindowType.TINY) {
            leftButton.setVisibility(GONE);
        }
        show(rightButton);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void notifyProgressUpdate(int duration, long currentPosition, long totalPosition) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.i(TAG, "bottomProgress onStartTrackingTouch [" + this.hashCode() + "] ");
        // Stops the manager's progress timer for the length of the drag; onStopTrackingTouch
        // starts it again.
        VideoPlayerManager.getInstance().cancelProgressTimer();
        ViewParent parent = getParent();
        // Each ancestor up to the root is told not to intercept touches, so a scrolling container
        // cannot take over the drag.
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.i(TAG, "bottomProgress onStopTrackingTouch [" + this.hashCode() + "] ");
        VideoPlayerManager.getInstance().startProgressTimer();
        ViewParent parent = getParent();
        while (parent != null) {
            // Interception is switched back on along the same chain of ancestors.
            parent.requestDisallowInterceptTouchEvent(false);
            parent = parent.getParent();
        }
        // The seek is applied only while playing or paused. In any other state the drag is
        // dropped, after the timer has already restarted.
        if (VideoPlayerManager.getInstance().getCurrentState() != VideoPlayerManager.PlaybackState.PLAYING &&
                VideoPlayerManager.getInstance().getCurrentState() != VideoPlayerManager.PlaybackState.PAUSED) {
            return;
        }
        // The progress is read as a percentage of the duration. The 1.0 factor forces
        // floating-point division, because integer progress/100 would be 0 for any value below
        // 100. For example, progress 25 with a duration of 200000 seeks to 50000.
        long time = (long) (1.0 * seekBar.getProgress()/100
                * VideoPlayerManager.getInstance().getDuration());
        VideoPlayerManager.getInstance().seekTo(time);
        Log.i(TAG, "seekTo " + time + " [" + this.hashCode() + "] ");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Taps are dispatched by view id: the back button, the right button, or start.
        int i = v.getId();
        if (i == R.id.ivLeft) {
            if (videoView == null) {
                return;
            }
            // In fullscreen the back button finishes the activity held in context, so that context
            // has to be an Activity. In a tiny window the back button leaves the tiny window
            // instead.
            if (videoView.getWindowType() == VideoView.WindowType.FULLSCREEN) {
                ((Activity)context).finish();
            } else if (videoView.getWindowType() == VideoView.WindowType.TINY) {
                videoView.exitTinyWindow();
            }
        } else if (i == R.id.ivRight) {
            if (videoView == null) {
                return;
            }
            com.socks.library.KLog.e("ivRight");
        } else if (i == R.id.start) {
            if (videoView == null) {
                return;
            }
            // A tap on start is ignored when this view is the current one and the manager is
            // already playing.
            if (videoView.isCurrentPlay() && VideoPlayerManager.getInstance().isPlaying()) {
                return;
            }
            // The checks run in order. With no network the error prompt is shown, and with a
            // non-WiFi connection the continue prompt is shown. Playback starts at once only on
            // WiFi.
            if (!ArtPlayerOptions.isConnected(getContext())) {
                this.onStateError();
                return;
            }
            if (!ArtPlayerOptions.isWifiConnected(getContext())) {
                showNonWifiPrompt();
                return;
            }
            videoView.start();

        }
    }

    /**
     * Shows the non-WiFi prompt in the shared alert layout. Continue hides the prompt and starts
     * the video without checking the network again.
     */
    public void showNonWifiPrompt() {
        hide(new View[]{startButton, topLayout, loadingBar});
        show(alertLayout);
        alertText.setText("Is in non-WIFI");
        confirmButton.setText("continue");
        confirmButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (videoView != null) {
                    hide(alertLayout);
                    videoView.start();
                }
            }
        });
    }
}
