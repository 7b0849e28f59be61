/*
 * Stand-in for RefreshFooter of SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no
 * Maven registry serves.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The view a SmartRefreshLayout shows below its content when pulled up.
 */
public interface RefreshFooter extends RefreshInternal {
}
