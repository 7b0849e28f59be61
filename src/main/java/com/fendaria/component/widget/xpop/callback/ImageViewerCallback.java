package com.fendaria.component.widget.xpop.callback;

import com.fendaria.component.widget.xpop.core.ImageViewerPopupView;

/**
 * Told the viewer's new position after each page change, so the caller can hand the viewer the
 * view of that picture in its own list with {@link ImageViewerPopupView#updateSrcView}.
 */
public interface ImageViewerCallback {

    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
