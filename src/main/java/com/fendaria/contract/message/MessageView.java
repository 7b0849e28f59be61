package com.fendaria.contract.message;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.bean.MessageEntity;
import com.fendaria.model.entity.MessageList;

/**
 * showMessageAt takes a single MessageEntity plus an int position, not a whole MessageList. No
 * range is enforced on pos here.
 */
public interface MessageView extends IActivityView {

    /**
     * Called when all messages were marked read.
     */
    void onReadAllSuccess();

    /**
     * 显示意见反馈提交成功UI
     */
    void showFeedbackSuccess();

    /**
     * 显示消息列表
     *
     * @param result 消息列表实体
     */
    void showMessageList(MessageList result);

    /**
     * 指定位置显示消息列表
     *
     * @param result 消息列表实体
     * @param pos    位置编号
     */
    void showMessageAt(MessageEntity result, int pos);
}
