package com.fendaria.component.widget.xpop;

import android.content.Context;
import android.widget.ImageView;

import com.fendaria.component.widget.xpop.callback.ImageViewerCallback;
import com.fendaria.component.widget.xpop.core.ImageVideoViewerPopupView;
import com.fendaria.component.widget.xpop.core.ImageViewerPopupView;

import java.util.List;

/**
 * Entry to the full-screen picture viewers: set the look on a {@link Builder}, then build an image
 * viewer or an image-and-video viewer and show it.
 */
public class ImageViewerPopup {

    private ImageViewerPopup() {
    }

    public static class Builder {

        private final Context context;
        private boolean shadowBg;
        private boolean dismissOnTouchOutside = true;
        private boolean fullScreen;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Whether the backdrop is opaque black instead of translucent.
         */
        public Builder hasShadowBg(boolean shadowBg) {
            this.shadowBg = shadowBg;
            return this;
        }

        /**
         * Whether a tap on the picture closes the viewer; true by default.
         */
        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside == null || dismissOnTouchOutside;
            return this;
        }

        /**
         * Whether the status bar is hidden while the viewer is open.
         */
        public Builder setEnableFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        /**
         * A viewer of pictures; see {@link ImageViewerPopupView} for the arguments.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int position, List<?> urls,
                                                  boolean infinite, boolean showPlaceholder,
                                                  int placeholderColor, int placeholderStroke,
                                                  int placeholderRadius, boolean showSaveButton,
                                                  ImageViewerCallback callback,
                                                  ImageViewerImageLoader imageLoader) {
            return new ImageViewerPopupView(context, srcView, position, urls, infinite, showPlaceholder,
                    placeholderColor, placeholderStroke, placeholderRadius, showSaveButton, callback,
                    imageLoader, shadowBg, dismissOnTouchOutside, fullScreen);
        }

        /**
         * A viewer of pictures and videos, told each new position through listener.
         */
        public ImageVideoViewerPopupView asImageViewer(ImageView srcView, int position, List<?> items,
                                                       boolean infinite, boolean showPlaceholder,
                                                       int placeholderColor, int placeholderStroke,
                                                       int placeholderRadius, boolean showSaveButton,
                                                       ImageVideoViewerPopupView.OnSrcViewUpdateListener listener,
                                                       ImageViewerImageLoader imageLoader) {
            return new ImageVideoViewerPopupView(context, srcView, position, items, infinite,
                    showPlaceholder, placeholderColor, placeholderStroke, placeholderRadius,
                    showSaveButton, listener, null, imageLoader, shadowBg, dismissOnTouchOutside,
                    fullScreen);
        }

        /**
         * A viewer of pictures and videos, told each new position through listener.
         */
        public ImageVideoViewerPopupView asImageVideoViewer(ImageView srcView, int position, List<?> items,
                                                            boolean infinite, boolean showPlaceholder,
                                                            int placeholderColor, int placeholderStroke,
                                                            int placeholderRadius, boolean showSaveButton,
                                                            ImageVideoViewerPopupView.PositionListener listener,
                                                            ImageViewerImageLoader imageLoader) {
            return new ImageVideoViewerPopupView(context, srcView, position, items, infinite,
                    showPlaceholder, placeholderColor, placeholderStroke, placeholderRadius,
                    showSaveButton, null, listener, imageLoader, shadowBg, dismissOnTouchOutside,
                    fullScreen);
        }
    }
}
