/*
 * Stand-in for OnRefreshListener of SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which
 * no Maven registry serves.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when a SmartRefreshLayout starts a refresh; it calls finishRefresh once the data is in.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
