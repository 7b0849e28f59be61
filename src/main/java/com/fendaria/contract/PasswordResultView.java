package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;

/**
 * type is a String, so the order-confirmation case compares against "1", not the int 1.
 */
public interface PasswordResultView extends IActivityView {

    /**
     * Opens the web page with the given title and content.
     *
     * @param orderNo the page title
     * @param type    the page content
     */
    void showWebPage(String orderNo, String type);
}
