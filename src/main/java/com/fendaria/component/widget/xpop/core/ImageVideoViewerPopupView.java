/*
 * Lets the picture viewer also page through videos. createPage builds a VideoView with a
 * VideoPagePanel for an ImagesEntity that is not an image and has a video URL, and leaves every
 * other item to the parent's zoomable picture page. Each VideoView made here is kept in a weakly
 * held set, so that at close onDismissed can tell whether the shared VideoPlayerManager's current
 * video belongs to this viewer, by view ancestry or by set membership, before releasing it. The
 * panel follows the player's state callbacks to show or hide its cover, play button and spinner.
 */
package com.fendaria.component.widget.xpop.core;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.fendaria.component.widget.video.artplayer.AbsControlPanel;
import com.fendaria.component.widget.video.artplayer.VideoPlayerListener;
import com.fendaria.component.widget.video.artplayer.VideoPlayerManager;
import com.fendaria.component.widget.video.artplayer.VideoView;
import com.fendaria.component.widget.xpop.ImageViewerImageLoader;
import com.fendaria.model.entity.ImagesEntity;
import com.fendaria.utils.FixValues;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * An image viewer whose items may also be videos: an {@link ImagesEntity} that is not an image
 * shows its picture with a play button and plays its video through the app's
 * {@link VideoPlayerManager}. Leaving the page pauses the video; closing the viewer releases it.
 */
public class ImageVideoViewerPopupView extends ImageViewerPopupView {

    /**
     * Told the list index, 0 to items.size() - 1, after each page change, right after
     * OnSrcViewUpdateListener.
     */
    public interface PositionListener {
        void onPositionChanged(ImageVideoViewerPopupView popupView, int position);
    }

    /**
     * Gets the same call as PositionListener and runs first; the Builder's asImageViewer passes
     * this one and asImageVideoViewer passes the other.
     */
    public interface OnSrcViewUpdateListener {
        void onSrcViewUpdate(ImageVideoViewerPopupView popupView, int position);
    }

    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private final PositionListener positionListener;
    /**
     * Backed by a WeakHashMap, so a VideoView that the pager has destroyed and nothing else holds
     * drops out instead of piling up while the viewer stays open.
     */
    private final Set<VideoView> videoViews = Collections.newSetFromMap(new WeakHashMap<VideoView, Boolean>());

    /**
     * Takes the arguments of {@link ImageViewerPopupView}, with the two listeners (either may be
     * null) in place of its callback.
     */
    public ImageVideoViewerPopupView(Context context, ImageView srcView, int position, List<?> items,
                                     boolean infinite, boolean showPlaceholder, int placeholderColor,
                                     int placeholderStroke, int placeholderRadius, boolean showSaveButton,
                                     OnSrcViewUpdateListener srcViewUpdateListener,
                                     PositionListener positionListener, ImageViewerImageLoader imageLoader,
                                     boolean shadowBg, boolean dismissOnTouchOutside, boolean fullScreen) {
        // The parent gets a null callback, so its onPageChanged reports nothing; this class
        // reports through its own two listeners instead.
        super(context, srcView, position, items, infinite, showPlaceholder, placeholderColor,
                placeholderStroke, placeholderRadius, showSaveButton, null, imageLoader, shadowBg,
                dismissOnTouchOutside, fullScreen);
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.positionListener = positionListener;
    }

    @Override
    protected View createPage(int position) {
        Object item = items.get(position);
        // A video page needs all three: an ImagesEntity, isimg false and a non-empty videourl. A
        // plain String item, or an entity with isimg true, gets the picture page.
        if (!(item instanceof ImagesEntity) || ((ImagesEntity) item).isimg
                || TextUtils.isEmpty(((ImagesEntity) item).videourl)) {
            return super.createPage(position);
        }
        VideoView videoView = new VideoView(getContext());
        // Recorded so that onDismissed still recognises this view after the pager has taken it out
        // of the hierarchy.
        videoViews.add(videoView);
        videoView.setUp(FixValues.fixVideoPath(((ImagesEntity) item).videourl));
        VideoPagePanel panel = new VideoPagePanel(getContext());
        // The loader receives the whole entity, so the cover shows the entity's img picture.
        imageLoader.loadImage(position, item, panel.cover);
        videoView.setControlPanel(panel);
        return videoView;
    }

    @Override
    protected void onPageChanged(int position) {
        super.onPageChanged(position);
        // Pauses whatever the shared manager is playing, which stops a video left on the previous
        // page before the listeners hear of the new one.
        VideoPlayerManager.getInstance().pause();
        if (srcViewUpdateListener != null) {
            srcViewUpdateListener.onSrcViewUpdate(this, position);
        }
        if (positionListener != null) {
            positionListener.onPositionChanged(this, position);
        }
    }

    @Override
    protected void onDismissed() {
        VideoView playing = VideoPlayerManager.getInstance().getCurrentVideoView();
        // The manager is a single shared instance, so a video is released only if it is still a
        // descendant of this viewer or one of the views created here; any other player is left
        // alone.
        if (playing != null && (isAncestorOf(playing) || videoViews.contains(playing))) {
            VideoPlayerManager.getInstance().release(playing.getContext());
        }
    }

    private boolean isAncestorOf(View view) {
        // Climbs until the chain ends in null or in a parent that is not a View, such as the
        // window's root.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }

    /**
     * The controls of a video page: its picture until playback starts, a play button and a
     * loading spinner. A tap plays or pauses.
     */
    private static class VideoPagePanel extends AbsControlPanel {

        /**
         * Package-visible so that createPage can load the item's picture into it.
         */
        ImageView cover;
        private ImageView playButton;
        private ProgressBar loading;

        VideoPagePanel(Context context) {
            super(context);
        }

        @Override
        protected int getResourceId() {
            // No layout id is given; the children are built in code in init.
            return 0;
        }

        @Override
        protected void init(Context context) {
            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            playButton = new ImageView(context);
            playButton.setImageResource(android.R.drawable.ic_media_play);
            playButton.setBackgroundColor(0x66000000);
            // 56 dp in pixels, e.g. 168 px square at density 3.0.
            int size = (int) (56 * context.getResources().getDisplayMetrics().density);
            addView(playButton, new LayoutParams(size, size, Gravity.CENTER));
            loading = new ProgressBar(context);
            loading.setVisibility(GONE);
            addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setBackgroundColor(Color.TRANSPARENT);
            setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            VideoView target = getTarget();
            if (target == null) {
                return;
            }
            // Pauses only when this view is the manager's current one and the manager reports
            // playing. In every other case, including another video playing, a fresh
            // VideoPlayerListener is set on the manager and this view starts.
            if (target.isCurrentPlay() && VideoPlayerManager.getInstance().isPlaying()) {
                target.pause();
            } else {
                VideoPlayerManager.getInstance().setPlayerListener(new VideoPlayerListener());
                target.start();
            }
        }

        @Override
        public void onStateError() {
            // Error and idle both return to the resting look: cover and play button, no spinner.
            hide(loading);
            show(cover, playButton);
        }

        @Override
        public void onStateIdle() {
            hide(loading);
            show(cover, playButton);
        }

        @Override
        public void onStatePreparing() {
            // While preparing, the spinner takes the play button's place.
            hide(playButton);
            show(loading);
        }

        @Override
        public void onStatePrepared() {
            // The cover stays until playing begins.
            hide(loading);
        }

        @Override
        public void onStatePlaying() {
            // Clears every overlay so that the video itself is seen.
            hide(cover, playButton, loading);
        }

        @Override
        public void onStatePaused() {
            // Only the play button comes back; the cover stays hidden.
            show(playButton);
        }

        @Override
        public void onStatePlaybackCompleted() {
            show(playButton);
        }

        /**
         * This panel has no seek bar, progress text or second-screen controls, so these callbacks
         * and the seek bar ones below do nothing.
         */
        @Override
        public void onSeekComplete() {
        }

        @Override
        public void onEnterSecondScreen() {
        }

        @Override
        public void onExitSecondScreen() {
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
        }

        @Override
        public void onBufferingUpdate(int percent) {
        }

        @Override
        public void notifyProgressUpdate(int progress, long currentPosition, long duration) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Consumes no touch event.
            return false;
        }
    }
}
