/*
 * Stand-in for RefreshInternal of SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no
 * Maven registry serves: what a SmartRefreshLayout tells its header and footer.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A header or footer of a SmartRefreshLayout.
 */
public interface RefreshInternal {

    /**
     * @return the view the layout shows above (header) or below (footer) its content
     */
    @NonNull
    View getView();

    /**
     * The content has moved while being pulled or while settling.
     *
     * @param isDragging true while a finger pulls
     * @param percent    offset / height: 1 or more means a release starts the refresh or load
     * @param offset     how far the content has moved, in pixels (always 0 or more)
     * @param height     height of this view
     */
    void onMoving(boolean isDragging, float percent, int offset, int height);

    /**
     * A refresh (header) or load (footer) has started.
     */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height);

    /**
     * The refresh or load has finished.
     *
     * @return how long, in milliseconds, to keep showing this view before it slides away
     */
    int onFinish(@NonNull RefreshLayout refreshLayout);
}
