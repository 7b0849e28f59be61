package com.fendaria.contract.message;

import com.fendaria.common.base.IActivityView;

/**
 * The send result is a plain String, not an entity or a numeric status code.
 */
public interface MessageSendView extends IActivityView {

    /**
     * 显示发送结果
     *
     * @param result 发送结果
     */
    void showSendResult(String result);
}
