package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;

/**
 * showPasswordResult takes two Strings, the result and then the type, so swapped arguments still
 * compile.
 */
public interface PasswordView extends IActivityView {

    /**
     * 销毁重置密码页面
     */
    void finishPassword();

    /**
     * 显示重置密码结果
     *
     * @param result 重置密码结果
     */
    void showPasswordResult(String result, String type);
}
