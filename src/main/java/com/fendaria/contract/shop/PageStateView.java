package com.fendaria.contract.shop;

import com.fendaria.common.base.IActivityView;

/**
 * Empty result and load failure are separate callbacks, and neither carries any data.
 */
public interface PageStateView extends IActivityView {

    /**
     * 无结果UI处理
     */
    void onEmptyState();

    /**
     * 加载失败UI处理
     */
    void onErrorState();

    /**
     * 加载更多完毕
     */
    void finishLoadMore();

    /**
     * 显示意见反馈提交成功UI
     */
    void onSmsCodeSent();
}
