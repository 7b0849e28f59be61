/*
 * Stand-in for RefreshHeader of SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no
 * Maven registry serves.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The view a SmartRefreshLayout shows above its content when pulled down.
 */
public interface RefreshHeader extends RefreshInternal {
}
