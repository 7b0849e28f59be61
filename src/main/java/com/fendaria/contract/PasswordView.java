package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;

/**
 * showAboutUs takes two Strings, the title and then the content, so swapped arguments still
 * compile.
 */
public interface PasswordView extends IActivityView {

    /**
     * 销毁重置密码页面
     */
    void finishPassword();

    /**
     * Shows the about-us title and content in this page.
     *
     * @param result the page title
     */
    void showAboutUs(String result, String type);
}
