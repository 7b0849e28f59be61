package com.fendaria.contract.message;

import com.fendaria.common.base.IActivityView;

/**
 * The send result is a plain String, not an entity or a numeric status code.
 */
public interface MessageSendView extends IActivityView {

    /**
     * Loads the message HTML into the web view.
     *
     * @param result the message HTML
     */
    void showMessageContent(String result);
}
