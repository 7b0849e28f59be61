/*
 * Stand-in for ClassicsHeader of SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no
 * Maven registry serves. Written from this project's callers; only the members they call.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The classic pull-down header: a spinner, the state text and the time of the last refresh.
 */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    private final TextView mLastUpdateText;
    private final SimpleDateFormat mLastUpdateFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText.setText(pullText());
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        mLastUpdateText.setTextColor(0xFF7C7C7C);
        mLastUpdateText.setText(mLastUpdateFormat.format(new Date()));
        mTextBlock.addView(mLastUpdateText);
    }

    /**
     * Whether the line with the time of the last refresh shows.
     */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        mLastUpdateText.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    @Override
    protected void setAccentColor(int color) {
        super.setAccentColor(color);
        mLastUpdateText.setTextColor(color & 0x00FFFFFF | 0xCC000000);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout) {
        mLastUpdateText.setText(mLastUpdateFormat.format(new Date()));
        return super.onFinish(refreshLayout);
    }

    @Override
    protected CharSequence pullText() {
        return "下拉可以刷新";
    }

    @Override
    protected CharSequence releaseText() {
        return "释放立即刷新";
    }

    @Override
    protected CharSequence workingText() {
        return "正在刷新...";
    }

    @Override
    protected CharSequence finishText() {
        return "刷新完成";
    }
}
