package com.fendaria.contract.shop;

import com.fendaria.common.base.IFragmentView;

/**
 * The keyword is a plain String, and clearing it has its own argument-free callback.
 */
public interface KeywordView extends IFragmentView {

    /**
     * Loads the exchange page URL.
     *
     * @param result the page URL
     */
    void showExchangePage(String result);

    /**
     * Shows the not-logged-in prompt.
     */
    void showNotLoggedIn();
}
