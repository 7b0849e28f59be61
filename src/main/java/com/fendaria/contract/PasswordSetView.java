package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;

/**
 * Both arguments are Strings, the code and then the description, so swapping them still compiles.
 */
public interface PasswordSetView extends IActivityView {

    /**
     * The points order went through.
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
