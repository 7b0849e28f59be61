/*
 * Stand-in for ClassicsFooter of SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no
 * Maven registry serves. Written from this project's callers; only the members they call.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * The classic pull-up footer: a spinner and the state text.
 */
public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText.setText(pullText());
    }

    @Override
    protected CharSequence pullText() {
        return "上拉加载更多";
    }

    @Override
    protected CharSequence releaseText() {
        return "释放立即加载";
    }

    @Override
    protected CharSequence workingText() {
        return "正在加载...";
    }

    @Override
    protected CharSequence finishText() {
        return "加载完成";
    }
}
