/*
 * Turns touch gestures on a video control panel into player actions. onDown records the target
 * VideoView's position and size and resets the per-gesture flags. onScroll then drags or
 * pinch-resizes the view when it is a tiny window. In fullscreen it locks the direction of the
 * first scroll: horizontal scrolls seek, and vertical scrolls change brightness in the left third
 * or volume in the right third. onTouch ends each gesture on ACTION_UP by clearing the brightness
 * and volume bases, scheduling the overlay to hide, committing any pending seek and pulling a tiny
 * window back inside its parent.
 */
package com.fendaria.component.widget.video.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.component.widget.video.artplayer.AbsControlPanel;
import com.fendaria.component.widget.video.artplayer.ArtPlayerOptions;
import com.fendaria.component.widget.video.artplayer.VideoPlayerManager;
import com.fendaria.component.widget.video.artplayer.VideoView;

public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    private AudioManager audioManager;
    /**
     * initialVolume of -1 means the current gesture has not yet read its base volume. adjustVolume
     * reads it once, and onTouch sets it back to -1 on release.
     */
    private int maxVolume, initialVolume = - 1;
    /**
     * initialBrightness uses the same -1 marker as initialVolume. startViewWidth and
     * startViewHeight are recorded in onDown and act as the base for zone, seek, brightness and
     * pinch calculations until the next down.
     */
    private float initialBrightness = - 1F, startViewWidth, startViewHeight;
    private float startViewX, startViewY; // 被操作视图的初始坐标
    /**
     * Zero means no two-finger baseline has been recorded for this gesture yet.
     */
    private float lastPinchDistance;
    private AbsControlPanel controlPanel;
    /**
     * firstScroll makes the direction decision happen only once per gesture. After it,
     * horizontalScroll, brightnessGesture and volumeGesture stay fixed until the next onDown.
     */
    private boolean firstScroll,horizontalScroll, brightnessGesture, volumeGesture;
    public ImageView operationIcon;
    public LinearLayout operationLayout;
    public ProgressBar operationProgress;
    private LinearLayout progressTimeLayout;
    private TextView progressTimeText;
    private SeekBar seekBar;
    /**
     * Seek position as a percentage from 0 to 100, worked out while scrolling and written to the
     * seek bar only on release.
     */
    private int seekTarget;

    private VideoGestureListener() {
    }

    /**
     * The overlay, seek bar and time views are looked up inside the panel, so the panel layout
     * must contain these ids. The maximum music volume is read only once, here.
     */
    public VideoGestureListener(AbsControlPanel controlPanel) {
        this.controlPanel = controlPanel;
        operationLayout = this.controlPanel.findViewById(R.id.llOperation);
        operationProgress = this.controlPanel.findViewById(R.id.pbOperation);
        operationIcon = this.controlPanel.findViewById(R.id.imgOperation);
        audioManager = (AudioManager) this.controlPanel.getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		seekBar = controlPanel.findViewById(R.id.bottom_seek_progress);
		progressTimeLayout = controlPanel.findViewById(R.id.llProgressTime);
		progressTimeText = controlPanel.findViewById(R.id.tvProgressTime);
    }

    /**
     * Without a target nothing is recorded. Otherwise it cancels any pending hide of the overlay,
     * so a gesture started within 500 ms of the last release keeps the overlay on screen.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        final VideoView currentTarget = controlPanel.getTarget(); // Cache the target for performance and safety
        if (currentTarget == null) return false; // 如果没有目标视图，则不处理任何拖动或缩放

        // Cleared so that the first two-finger move of this gesture records a new pinch baseline.
        lastPinchDistance = 0F;
        // 在按下时记录被操作视图的初始位置和尺寸
        startViewX = currentTarget.getX();
        startViewY = currentTarget.getY();
        startViewWidth = currentTarget.getWidth();
        startViewHeight = currentTarget.getHeight();

        // 取消尚未执行的隐藏操作界面（亮度/音量提示）任务
        operationLayout.getHandler().removeCallbacks(hideOverlayTask);

        //重置滑动状态
        firstScroll = true;
        horizontalScroll = false;
        brightnessGesture = false;
        volumeGesture = false;

        return true;
    }


	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// This only fires once a second tap is ruled out, so a double tap toggles playback without
		// also clicking the panel.
		controlPanel.performClick();
		return false;
	}

	/**
	 * A single shared instance, so the removeCallbacks call in onDown can cancel exactly the
	 * Runnable that onTouch posted.
	 */
	private Runnable hideOverlayTask = new Runnable() { // 将 Runnable 定义为成员变量，以便于引用
         @Override
         public void run() {
             operationLayout.setVisibility(View.GONE);
             progressTimeLayout.setVisibility(View.GONE);
         }
     };

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFling(e1, e2, velocityX, velocityY);
	}

    /**
     * Both drag and pinch work from the down event e1 and the values recorded in onDown, not from
     * the per-call distances. Other window types, and fullscreen scrolls with more than one
     * finger, return false.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // 调用getTarget()一次并缓存到局部变量
        final VideoView currentTarget = this.controlPanel.getTarget();
        if (currentTarget == null) return false; // 如果没有目标视图，则不处理任何拖动或缩放

        // 小窗模式下的缩放和拖动逻辑
        if (currentTarget.getWindowType() == VideoView.WindowType.TINY) {
            if (e2.getPointerCount() == 1) {
                // 单指时执行拖动
                return dragWindow(currentTarget, e1, e2);
            } else if (e2.getPointerCount() == 2) {
                // 双指时执行缩放
                return scaleWindow(currentTarget, e1, e2);
            }
        }
        // 全屏模式下的亮度/音量/进度调节逻辑
        else if (currentTarget.getWindowType() == VideoView.WindowType.FULLSCREEN) {
            if (e2.getPointerCount() == 1) {
                // oldX and oldY are the down point within the view, while x and y are the current
                // raw screen coordinates.
                float oldX = e1.getX(), oldY = e1.getY();
                int x = (int) e2.getRawX();
                int y = (int) e2.getRawY();
                if (firstScroll) {
                    // The first step decides the direction: distanceX -12 against distanceY 5
                    // gives horizontal. A tie also counts as horizontal.
                    horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                    if (!horizontalScroll) {
                        // For a width of 900, a vertical scroll starting past x 600 controls
                        // volume and one starting below x 300 controls brightness. A start in the
                        // middle third sets neither flag, so the vertical scroll does nothing.
                        if (oldX > startViewWidth * 2.0 / 3.0) {
                            // 右侧音量操作
                            volumeGesture = true;
                        } else if (oldX < startViewWidth / 3.0) {
                            // 左侧亮度操作
                            brightnessGesture = true;
                        }
                    }
                    firstScroll = false;
                }
                if (horizontalScroll) {
                    adjustSeek(x - oldX);
                } else {
                    // Moving upward gives a positive value. An offset of half the recorded height
                    // gives 1.0, which is the full range of brightness or volume.
                    float percent = 2 * (oldY - y) / startViewHeight;
                    if (brightnessGesture) {
                        adjustBrightness(percent);
                    } else if (volumeGesture) {
                        adjustVolume(percent);
                    }
                }

                return true; // 已由全屏模式处理，消费事件
			}
        }

        return false;
    }

	/**
	 * Only previews the seek by updating seekTarget and the time label. Example: progress 50 and a
	 * drag of half the width gives 50 + 15 = 65, because a full width is worth 30 points. The
	 * label then shows 65% of the duration.
	 */
	private void adjustSeek(float delta) {
		if (VideoPlayerManager.getInstance().getCurrentState() == VideoPlayerManager.PlaybackState.PLAYING ||
				VideoPlayerManager.getInstance().getCurrentState() == VideoPlayerManager.PlaybackState.PAUSED) {
			//滑过整个视图宽度调整30%的进度
			seekTarget = seekBar.getProgress() + (int) (delta / startViewWidth * 30F);
			if (seekTarget > 100) {
				seekTarget = 100;
			} else if (seekTarget < 0) {
				seekTarget = 0;
			}
			// Multiplies before dividing, so the long duration keeps precision; 65 × 200000 / 100
			// gives 130000.
			long target = seekTarget * VideoPlayerManager.getInstance().getDuration() / 100L;
			if (progressTimeLayout.getVisibility() == View.GONE) {
				progressTimeLayout.setVisibility(View.VISIBLE);
			}
			progressTimeText.setText(ArtPlayerOptions.formatTime(target) + "/" + ArtPlayerOptions.formatTime(VideoPlayerManager.getInstance().getDuration()));
		}
	}

    /**
     * Sets the absolute volume from the gesture's base volume, not step by step. With maxVolume
     * 15, a base of 5 and delta 0.4, the volume becomes 11. The progress bar uses a maximum of
     * 1500 and is set to 1100, so it moves more smoothly than the whole volume steps.
     */
    private void adjustVolume(float delta) {
        operationProgress.setMax(maxVolume * 100);
        if (initialVolume == - 1) {
            if (initialVolume < 0) initialVolume = 0;
            initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            operationIcon.setImageResource(R.mipmap.salient_volume);
            operationLayout.setVisibility(View.VISIBLE);
        }
        float i = initialVolume + delta * maxVolume;
        if (i > maxVolume) {
            i = maxVolume;
        } else if (i < 0) {
            i = 0;
        }
        // The flags value 0 asks the system not to show its own volume UI, because this overlay
        // shows the level instead.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) i, 0);
        operationProgress.setProgress((int) (i * 100));
    }


    /**
     * Changes only this activity's window brightness, so the context must be an Activity. The
     * value is the gesture's base plus delta, limited to 0.01–1. A base of 0.5 with delta 0.3
     * gives 0.8 and progress 80.
     */
    private void adjustBrightness(float delta) {
        operationProgress.setMax(100);
        if (initialBrightness < 0) {
            initialBrightness = ((Activity) controlPanel.getContext()).getWindow().getAttributes().screenBrightness;
            // A negative screenBrightness means the window has no override, so the base starts at
            // the midpoint, 0.5.
            if (initialBrightness <= 0.00f) {
                initialBrightness = 0.50f;
            }
            if (initialBrightness < 0.01f) {
                initialBrightness = 0.01f;
            }
            operationIcon.setImageResource(R.mipmap.salient_brightness);
            operationLayout.setVisibility(View.VISIBLE);
        }
        WindowManager.LayoutParams layoutParams = ((Activity) controlPanel.getContext()).getWindow().getAttributes();
        layoutParams.screenBrightness = initialBrightness + delta;
        if (layoutParams.screenBrightness > 1) {
            layoutParams.screenBrightness = 1;
        } else if (layoutParams.screenBrightness < 0.01f) {
            layoutParams.screenBrightness = 0.01f;
        }
        ((Activity) controlPanel.getContext()).getWindow().setAttributes(layoutParams);
        // Shown on a 0–100 scale, matching the setMax(100) above.
        operationProgress.setProgress((int) (layoutParams.screenBrightness * 100));
    }

    /**
     * Runs alongside gesture detection and acts only on ACTION_UP, which ends every gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            initialVolume = - 1; // 重置音量
            // Posted with the shared hideOverlayTask, so a new onDown within 500 ms can cancel it.
            operationLayout.postDelayed(hideOverlayTask, 500); // 延迟隐藏操作界面
            initialBrightness = - 1F; // 重置亮度

            // 进度条操作完成
            if (horizontalScroll) {
                if (seekBar != null) {
                    // The seek is only committed here. The last preview value goes to the seek
                    // bar, and the panel's onStopTrackingTouch handles it as if the user had
                    // released the bar.
                    seekBar.setProgress(seekTarget);
                    this.controlPanel.onStopTrackingTouch(seekBar);
                }
            }

            if (view instanceof AbsControlPanel) { // 如果 view 是控制面板
                VideoView videoView = ((AbsControlPanel) view).getTarget(); // 从控制面板获取目标 VideoView
                if (videoView != null && videoView.getWindowType() == VideoView.WindowType.TINY) {
                    // 小窗模式下，松手后把小窗拉回父容器边界内
                    keepWindowInBounds(videoView);
                }
            }
        }

        return false; // 返回 false，允许事件继续传递或被其他 GestureDetector 或 OnClickListener 处理
    }

    /**
     * 单指拖动窗口
     */
    private boolean dragWindow(VideoView videoView, MotionEvent e1, MotionEvent e2) {
        // Moves the window by the raw finger movement since the down event, starting from the
        // position recorded in onDown. The result is limited to the range from 0 to the parent
        // size minus the view size.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        int parentW = parent.getWidth();
        int parentH = parent.getHeight();

        // 如果最后一次事件是 ACTION_MOVE
        if (e2.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: the view started at x 100 and the finger moved from raw x 300 to 380, so
            // newX is 180.
            float newX = startViewX + e2.getRawX() - e1.getRawX();
            float newY = startViewY + e2.getRawY() - e1.getRawY();

            // 限制在父容器的边界内
            if(newX < 0) newX = 0;
            if(newX > parentW - videoView.getWidth()) newX = parentW - videoView.getWidth();
            if(newY < 0) newY = 0;
            if(newY > parentH - videoView.getHeight()) newY = parentH - videoView.getHeight();

            // 在ACTION_MOVE时移动小窗控件
            videoView.setX(newX);
            videoView.setY(newY);
        }
        return true; // 已处理拖动事件
    }

    /**
     * 双指缩放视图
     */
    private boolean scaleWindow(VideoView videoView, MotionEvent e1, MotionEvent e2) {
        // Scales the size recorded in onDown by the ratio of the current finger spread to the
        // first two-finger spread of the gesture. The baseline is not updated afterwards, so the
        // scale is always measured from that first spread.
        if (e2.getPointerCount() == 2 && e2.getAction() == MotionEvent.ACTION_MOVE) {
            float x1 = e2.getX(0) - e2.getX(1);
            float y1 = e2.getY(0) - e2.getY(1);
            float distance = (float) Math.sqrt(y1 * y1 + x1 * x1);

            if (lastPinchDistance == 0) {
                lastPinchDistance = distance;
            } else if (Math.abs(distance - lastPinchDistance) >= 2.0f) { // 设置一个缩放阈值，避免抖动
                // Example: a baseline of 200 and a spread of 300 give scale 1.5, so a 600×338
                // window becomes 900×507 before the limits apply.
                float scale = distance / lastPinchDistance;
                // 确保缩放不是由于极小的波动，例如缩放因子大于某个值
                if (Math.abs(scale) > 0.05) {
                    ViewGroup.LayoutParams textureParams = videoView.getLayoutParams();
                    float newHeight = startViewHeight * scale;
                    float newWidth = startViewWidth * scale;
                    // 缩放前的宽高比，限制尺寸时保持不变
                    float ratio = newWidth / newHeight;
                    // Minimum width is ratio × 400 and minimum height is 400 / ratio. Both sizes
                    // are also capped at the parent's size.
                    float minWidth = ratio * 400;
                    if (newWidth < minWidth) newWidth = minWidth;
                    ViewGroup parent = (ViewGroup) videoView.getParent();
                    int parentWidth = parent.getWidth();
                    if (newWidth > parentWidth) newWidth = parentWidth;
                    float minHeight = 400 / ratio;
                    if (newHeight < minHeight) newHeight = minHeight;
                    int parentHeight = parent.getHeight();
                    if (newHeight > parentHeight) newHeight = parentHeight;
                    // Restores the original aspect ratio from whichever side limits it. Example: a
                    // 16:9 window in a 1080×1920 parent is wider in ratio than the parent, so the
                    // height is recalculated as width / ratio.
                    if (ratio > ((float) parentWidth / parentHeight)) {
                        newHeight = newWidth / ratio;
                    } else {
                        newWidth = newHeight * ratio;
                    }
                    textureParams.width = (int) newWidth;
                    textureParams.height = (int) newHeight;
                    videoView.requestLayout(); // 更新布局
                }
            }
        }
        return true; // 已处理缩放事件
    }

    /**
     * 确保小窗视图在父容器的边界内
     */
    private void keepWindowInBounds(VideoView videoView) {
        // A pinch can enlarge the window after it was placed, leaving it partly outside the
        // parent. On release the position is clamped again, the same way dragWindow clamps it.
        float x = videoView.getX();
        float y = videoView.getY();

        // 如果小窗在父容器的左外部
        if (x < 0) {
            x = 0;
        }
        ViewGroup parent = (ViewGroup) videoView.getParent();
        int parentW = parent.getWidth();
        // 如果小窗在父容器的右外部
        if (x > parentW - videoView.getWidth()) {
            x = parentW - videoView.getWidth();
        }
        // 如果小窗在父容器的上外部
        if (y < 0) {
            y = 0;
        }
        // 如果小窗在父容器的下外部
        int parentH = parent.getHeight();

        if (y > parentH - videoView.getHeight()) {
            y = parentH - videoView.getHeight();
        }

        videoView.setY(y);
        videoView.setX(x);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Toggles between pause and start only when the panel's target is the video currently
        // playing. Otherwise the double tap is consumed and does nothing.
        if (controlPanel.getTarget() != null && controlPanel.getTarget().isCurrentPlay()) {
            if (VideoPlayerManager.getInstance().isPlaying()) {
                controlPanel.getTarget().pause();
            } else {
                controlPanel.getTarget().start();
            }
        }
        return true;
    }
}
