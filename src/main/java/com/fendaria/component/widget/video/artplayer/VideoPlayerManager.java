package com.fendaria.component.widget.video.artplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

/**
 * The one media player of the app. A {@link VideoView} plays through it; starting another view
 * stops the one before. Player events are reported to the {@link VideoPlayerListener} set here.
 * All calls are made on the main thread.
 */
public class VideoPlayerManager implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public enum PlaybackState {
        ERROR, IDLE, PREPARING, PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED
    }

    /** Interval of the progress reports while playing, in milliseconds. */
    private static final long PROGRESS_INTERVAL = 300;

    private static VideoPlayerManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private VideoView currentVideoView;
    private PlaybackState currentState = PlaybackState.IDLE;
    private VideoPlayerListener playerListener;
    private boolean progressTimerRunning;
    /** Whether playback starts once the player is prepared; a pause while preparing clears it. */
    private boolean playWhenPrepared;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (!progressTimerRunning) {
                return;
            }
            if (currentState == PlaybackState.PLAYING && playerListener != null) {
                long duration = getDuration();
                long position = getCurrentPosition();
                int progress = duration <= 0 ? 0 : (int) (position * 100 / duration);
                playerListener.onProgressUpdate(progress, position, duration);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private VideoPlayerManager() {
    }

    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    /**
     * The listener that receives the player's events; null removes it.
     */
    public void setPlayerListener(VideoPlayerListener listener) {
        this.playerListener = listener;
    }

    public PlaybackState getCurrentState() {
        return currentState;
    }

    /**
     * The view that the player plays for, or null.
     */
    public VideoView getCurrentVideoView() {
        return currentVideoView;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && currentState == PlaybackState.PLAYING;
    }

    /**
     * Length of the loaded video in milliseconds; 0 before it is prepared.
     */
    public long getDuration() {
        if (mediaPlayer == null || !hasMedia()) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    /**
     * Played time in milliseconds; 0 before the video is prepared.
     */
    public long getCurrentPosition() {
        if (mediaPlayer == null || !hasMedia()) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public void seekTo(long millis) {
        if (mediaPlayer != null && hasMedia()) {
            mediaPlayer.seekTo((int) millis);
        }
    }

    public void pause() {
        if (currentState == PlaybackState.PREPARING) {
            playWhenPrepared = false;
        }
        if (mediaPlayer != null && currentState == PlaybackState.PLAYING) {
            mediaPlayer.pause();
            cancelProgressTimer();
            setState(PlaybackState.PAUSED);
        }
    }

    /**
     * Releases the player if the view it plays for belongs to context (the closing screen);
     * playback of another screen is left alone.
     */
    public void release(Context context) {
        if (currentVideoView != null && currentVideoView.getContext() != context) {
            return;
        }
        releasePlayer();
        currentVideoView = null;
        currentState = PlaybackState.IDLE;
    }

    public void startProgressTimer() {
        cancelProgressTimer();
        progressTimerRunning = true;
        handler.post(progressTask);
    }

    public void cancelProgressTimer() {
        progressTimerRunning = false;
        handler.removeCallbacks(progressTask);
    }

    /**
     * Plays the source of videoView: resumes it when it is the view already loaded, otherwise
     * stops the current view and loads this one.
     */
    void play(VideoView videoView) {
        if (videoView == currentVideoView && mediaPlayer != null) {
            switch (currentState) {
                case PREPARED:
                case PAUSED:
                    startPlayer();
                    return;
                case PLAYBACK_COMPLETED:
                    mediaPlayer.seekTo(0);
                    startPlayer();
                    return;
                case PREPARING:
                    playWhenPrepared = true;
                    return;
                case PLAYING:
                    return;
                default:
                    break;
            }
        }
        VideoView previous = currentVideoView;
        releasePlayer();
        if (previous != null && previous != videoView) {
            previous.setKeepScreenOn(false);
        }
        if (previous != null && previous != videoView && previous.getControlPanel() != null) {
            previous.getControlPanel().onStateIdle();
        }
        currentVideoView = videoView;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(videoView.getContext(), Uri.parse(videoView.getDataSourceUrl()));
            playWhenPrepared = true;
            mediaPlayer.prepareAsync();
            setState(PlaybackState.PREPARING);
        } catch (Exception e) {
            setState(PlaybackState.ERROR);
        }
    }

    /**
     * Sets the surface that videoView offers for drawing; null when its surface is gone.
     */
    void setSurface(VideoView videoView, Surface newSurface) {
        if (videoView != currentVideoView) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(newSurface);
        }
    }

    /**
     * Moves the loaded video to target, which then shows it and gets its events.
     */
    void moveTo(VideoView target) {
        currentVideoView = target;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        target.attachDisplay();
        setState(currentState);
    }

    private void startPlayer() {
        mediaPlayer.start();
        setState(PlaybackState.PLAYING);
        startProgressTimer();
    }

    private boolean hasMedia() {
        return currentState == PlaybackState.PREPARED || currentState == PlaybackState.PLAYING
                || currentState == PlaybackState.PAUSED
                || currentState == PlaybackState.PLAYBACK_COMPLETED;
    }

    private void releasePlayer() {
        cancelProgressTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(PlaybackState state) {
        currentState = state;
        if (currentVideoView != null) {
            currentVideoView.setKeepScreenOn(state == PlaybackState.PLAYING);
        }
        if (playerListener != null) {
            playerListener.onStateChanged(state);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setState(PlaybackState.PREPARED);
        if (playWhenPrepared) {
            startPlayer();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        cancelProgressTimer();
        setState(PlaybackState.PLAYBACK_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        cancelProgressTimer();
        setState(PlaybackState.ERROR);
        // Handled here, so the player does not also report completion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (playerListener != null) {
            playerListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (playerListener != null) {
            playerListener.onSeekComplete();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (currentVideoView != null) {
            currentVideoView.onVideoSizeChanged(width, height);
        }
        if (playerListener != null) {
            playerListener.onVideoSizeChanged(width, height);
        }
    }
}
