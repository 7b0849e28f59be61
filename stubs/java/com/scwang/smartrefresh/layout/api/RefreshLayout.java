/*
 * Stand-in for RefreshLayout of SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no
 * Maven registry serves. Written from this project's callers; only the members they call.
 */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that refreshes its content when pulled down and loads more when pulled up.
 */
public interface RefreshLayout {

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /**
     * Whether a pull up at the end of the content loads more (on by default once a footer is set).
     */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * Whether load-more starts by itself when the content is scrolled to its end.
     */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /**
     * Whether the content bounces when a fling reaches its top or end.
     */
    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    /**
     * Whether the content can be pulled past its ends when refresh or load-more is off.
     */
    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    /**
     * Ends the refresh now.
     */
    RefreshLayout finishRefresh();

    /**
     * Ends the refresh after the given number of milliseconds.
     */
    RefreshLayout finishRefresh(int delayed);

    /**
     * Ends the load-more now.
     */
    RefreshLayout finishLoadMore();

    /**
     * Hides the header or footer at once, ending any refresh or load.
     */
    RefreshLayout closeHeaderOrFooter();

    /**
     * Starts a refresh as if the header had been pulled and let go.
     *
     * @return false when refresh is off or a refresh or load is already running
     */
    boolean autoRefresh();

    /**
     * Starts a load-more as if the footer had been pulled and let go.
     *
     * @return false when load-more is off or a refresh or load is already running
     */
    boolean autoLoadMore();
}
