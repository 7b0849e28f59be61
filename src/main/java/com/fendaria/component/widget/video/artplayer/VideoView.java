package com.fendaria.component.widget.video.artplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view that plays one video through {@link VideoPlayerManager}: the picture is drawn on a
 * TextureView fitted to the video's aspect ratio, and an {@link AbsControlPanel} lies on top.
 */
public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public enum WindowType {
        NORMAL, TINY, FULLSCREEN
    }

    private String dataSourceUrl;
    private AbsControlPanel controlPanel;
    private TextureView textureView;
    private Surface surface;
    private WindowType windowType = WindowType.NORMAL;
    /** The view in the page that this one stands in for while in a second window. */
    private VideoView parentVideoView;
    private int videoWidth;
    private int videoHeight;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Sets the address of the video (a URL or a file:// URI); playback starts with {@link #start()}.
     */
    public void setUp(String url) {
        this.dataSourceUrl = url;
        if (controlPanel != null && !isCurrentPlay()) {
            controlPanel.onStateIdle();
        }
    }

    String getDataSourceUrl() {
        return dataSourceUrl;
    }

    /**
     * Lays panel over the video, replacing the panel set before.
     */
    public void setControlPanel(AbsControlPanel panel) {
        if (controlPanel != null) {
            removeView(controlPanel);
        }
        controlPanel = panel;
        if (panel == null) {
            return;
        }
        ViewGroup oldParent = (ViewGroup) panel.getParent();
        if (oldParent != null) {
            oldParent.removeView(panel);
        }
        panel.setTarget(this);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!isCurrentPlay()) {
            panel.onStateIdle();
        }
    }

    public AbsControlPanel getControlPanel() {
        return controlPanel;
    }

    public WindowType getWindowType() {
        return windowType;
    }

    public VideoView getParentVideoView() {
        return parentVideoView;
    }

    /**
     * Plays this view's video, stopping any other view that is playing.
     */
    public void start() {
        if (dataSourceUrl == null) {
            return;
        }
        VideoPlayerManager.getInstance().play(this);
        attachDisplay();
    }

    /**
     * Pauses the video if this view is the one playing.
     */
    public void pause() {
        if (isCurrentPlay()) {
            VideoPlayerManager.getInstance().pause();
        }
    }

    /**
     * Whether the shared player is loaded with this view's video.
     */
    public boolean isCurrentPlay() {
        return VideoPlayerManager.getInstance().getCurrentVideoView() == this;
    }

    /**
     * Closes the tiny window: this view leaves the screen, and a video it was playing goes back to
     * the view in the page.
     */
    public void exitTinyWindow() {
        if (windowType != WindowType.TINY) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (parentVideoView != null) {
            if (isCurrentPlay()) {
                VideoPlayerManager.getInstance().moveTo(parentVideoView);
            }
            if (parentVideoView.getControlPanel() != null) {
                parentVideoView.getControlPanel().onExitSecondScreen();
            }
        }
    }

    /**
     * Adds the TextureView the video is drawn on, once; its surface goes to the player when ready.
     */
    void attachDisplay() {
        if (textureView == null) {
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else if (surface != null) {
            VideoPlayerManager.getInstance().setSurface(this, surface);
        }
    }

    void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        fitTexture(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitTexture(w, h);
    }

    /**
     * Sizes the TextureView to the largest box of the video's aspect ratio inside width x height.
     */
    private void fitTexture(int width, int height) {
        if (textureView == null || videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        int fittedWidth = width;
        int fittedHeight = (int) ((long) width * videoHeight / videoWidth);
        if (fittedHeight > height) {
            fittedHeight = height;
            fittedWidth = (int) ((long) height * videoWidth / videoHeight);
        }
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        if (params.width != fittedWidth || params.height != fittedHeight) {
            params.width = fittedWidth;
            params.height = fittedHeight;
            params.gravity = Gravity.CENTER;
            textureView.setLayoutParams(params);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        VideoPlayerManager.getInstance().setSurface(this, surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        VideoPlayerManager.getInstance().setSurface(this, null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
