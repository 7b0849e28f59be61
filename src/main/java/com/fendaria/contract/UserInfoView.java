package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.bean.User;

/**
 * showUser and updateUser have the same signatures as in PermissionView, so one method serves
 * both.
 */
public interface UserInfoView extends IActivityView {

    /**
     * Shows that binding the authorisation failed.
     */
    void showBindFailed();

    /**
     * 显示登录成功用户信息
     *
     * @param result 用户信息
     */
    void showUser(User result);

    /**
     * 更新用户信息
     *
     * @param user 用户
     */
    void updateUser(User user);
}
