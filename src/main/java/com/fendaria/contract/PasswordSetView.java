package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;

/**
 * Both arguments are Strings, the code and then the description, so swapping them still compiles.
 */
public interface PasswordSetView extends IActivityView {

    /**
     * 显示意见反馈提交成功UI
     */
    void onPointsOrderSuccess();

    /**
     * Opens the web page with the given title and content.
     *
     * @param respCode   the page title
     * @param respDesc   the page content
     */
    void showWebPage(String respCode, String respDesc);

}
