package com.fendaria.component.widget.video.artplayer;

/**
 * Receives the events of the shared player and hands them to the control panel of the video view
 * that is playing, so the panel shows each state. Installed with
 * {@link VideoPlayerManager#setPlayerListener(VideoPlayerListener)}; subclasses may override any
 * event and call super to keep the panel updated.
 */
public class VideoPlayerListener {

    public void onStateChanged(VideoPlayerManager.PlaybackState state) {
        AbsControlPanel panel = currentPanel();
        if (panel == null) {
            return;
        }
        switch (state) {
            case ERROR:
                panel.onStateError();
                break;
            case IDLE:
                panel.onStateIdle();
                break;
            case PREPARING:
                panel.onStatePreparing();
                break;
            case PREPARED:
                panel.onStatePrepared();
                break;
            case PLAYING:
                panel.onStatePlaying();
                break;
            case PAUSED:
                panel.onStatePaused();
                break;
            case PLAYBACK_COMPLETED:
                panel.onStatePlaybackCompleted();
                break;
            default:
                break;
        }
    }

    public void onBufferingUpdate(int percent) {
        AbsControlPanel panel = currentPanel();
        if (panel != null) {
            panel.onBufferingUpdate(percent);
        }
    }

    public void onSeekComplete() {
        AbsControlPanel panel = currentPanel();
        if (panel != null) {
            panel.onSeekComplete();
        }
    }

    public void onVideoSizeChanged(int width, int height) {
        AbsControlPanel panel = currentPanel();
        if (panel != null) {
            panel.onVideoSizeChanged(width, height);
        }
    }

    /**
     * @param progress played share of the video in percent
     * @param position played time in milliseconds
     * @param duration length of the video in milliseconds
     */
    public void onProgressUpdate(int progress, long position, long duration) {
        AbsControlPanel panel = currentPanel();
        if (panel != null) {
            panel.notifyProgressUpdate(progress, position, duration);
        }
    }

    private AbsControlPanel currentPanel() {
        VideoView videoView = VideoPlayerManager.getInstance().getCurrentVideoView();
        return videoView == null ? null : videoView.getControlPanel();
    }
}
