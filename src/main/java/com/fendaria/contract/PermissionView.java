package com.fendaria.contract;

import android.Manifest;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.bean.User;

/**
 * Pairs permission grant and deny callbacks with the same user methods that UserInfoView declares.
 */
public interface PermissionView extends IActivityView {

    /**
     * Interface fields are implicitly public static final. The array reference is fixed, but its
     * elements can be overwritten, which changes them for every user.
     */
    String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Repeats both storage permissions and adds CAMERA, so keep it in step with
     * storagePermissions.
     */
    String[] permissionsWithCamera = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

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

    /**
     * 权限申请被允许
     */
    void onPermissionGranted();

    /**
     * Called when updating the user info failed.
     */
    void onUpdateUserFailed();
}
