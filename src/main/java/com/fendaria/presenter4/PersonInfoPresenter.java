/*
 * Loads and edits the session user's profile through a PermissionView. getPersonInfo fetches the
 * profile, keeps it in localUser and the editable fields, and copies avatar, nickname, gender and
 * birthday into the saved session user. handleAlter takes one edit chosen by type, skips it when
 * the value matches localUser, and sends the avatar as a multipart request or the other fields
 * through editUserInfo. A successful alter writes the changed field into both the session user and
 * localUser, so localUser must be loaded before any edit.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.PermissionView;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.bean.User;
import com.fendaria.model.CommonModel;
import com.fendaria.model.entity.QiNiuToken;
import com.fendaria.model.user.UserSession;
import com.fendaria.model.UserModel;
import com.fendaria.utils.GsonUtils;
import com.qiniu.android.storage.UploadManager;
import com.socks.library.KLog;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * PersonInfoPresenter
 * 个人信息P层
 */


public class PersonInfoPresenter implements BasePresenter{

    /**
     * uploadPic reads its token from the first element, so the list it is given must not be empty.
     */
    List<QiNiuToken.QToken> tokens;

    PermissionView mView;
    /**
     * Qiniu upload client, used only by uploadPic.
     */
    UploadManager uploadManager;
    UserModel model;
    CommonModel commonModel;

    /**
     * Profile from the last getPersonInfo, patched by successful edits; null until the first fetch
     * succeeds.
     */
    User localUser;

    /**
     * Editable copies of the profile fields, filled from the fetched user or through the setters;
     * nickname, gender and birthday start empty.
     */
    private String localPath;
    private String nickname = "";
    private String gender = "";
    private String birthday = "";

    public PersonInfoPresenter(PermissionView view){
        mView = view;
        uploadManager = new UploadManager();
        model = new UserModel();
        commonModel = new CommonModel();
    }

    public User getUser() {
        return localUser;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Reads localUser fields without a null check, so getPersonInfo must have succeeded first. The
     * matches ignore case, so changing "Tom" to "tom" as a nickname sends no request.
     */
    public void handleAlter(String nickname, String avatarPath, String gender, String birthday, String type){
        /**
         * type == 1 头像, 2 昵称, 3 性别, 4 生日
         * 对应的值与 localUser 中的相同时不请求修改接口
         */
        if ("2".equalsIgnoreCase(type) && localUser.nickname.equalsIgnoreCase(nickname)){
            return;
        }
        if ("3".equalsIgnoreCase(type) && localUser.gender.equalsIgnoreCase(gender)){
            return;
        }
        if ("4".equalsIgnoreCase(type) && localUser.birthdays.equalsIgnoreCase(birthday)){
            return;
        }
        if ("1".equalsIgnoreCase(type) && localUser.avatar.equalsIgnoreCase(avatarPath)){
            return;
        }
        // Only type "1" takes the multipart path; any other value, including one outside 1 to 4,
        // goes to alter.
        if ("1".equalsIgnoreCase(type)){
            alterWithPic(nickname, avatarPath, gender, birthday, type);
        }else{
            alter(nickname,avatarPath, gender, birthday, type);
        }
    }

    public void getPersonInfo(){
        if (model == null)
            model = new UserModel();

        // Bound to the view's DESTROY event like every request here, and keyed by the session
        // user's openId.
        model.getUserInfo(UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {

                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean o){
                        try {
                            String userStr = GsonUtils.getInstance().toJson(o.data);
                            User user = GsonUtils.getInstance().fromJson(userStr, User.class);
                            // The fetched user fills localUser and the four editable fields, so
                            // the getters return server values after this point.
                            localUser = user;
                            localPath = user.avatar;
                            nickname = user.nickname;
                            gender = user.gender;
                            birthday = user.birthdays;

                            // Only these four fields are copied onto the stored session user, so
                            // its other fields such as openId keep their session values.
                            User oldUser = UserSession.getUser();
                            oldUser.avatar = user.avatar;
                            oldUser.nickname = user.nickname;
                            oldUser.gender = user.gender;
                            oldUser.birthdays = user.birthdays;
                            UserSession.saveUser(oldUser);

                            mView.showUser(user);
                            mView.showContentView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Both failure paths set state 3 and then call onPermissionGranted on
                            // the view.
                            mView.showStatus(3);
                            mView.onPermissionGranted();
                        }
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.showStatus(3);
                        mView.onPermissionGranted();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Sends the file at avatarPath as the "avatar" part together with the other fields. OkHttp
     * reads the file when the body is written, so the path must name an existing file.
     */
    private void alterWithPic(String nickname, String avatarPath, String gender, String birthday, String type){
        if (commonModel == null)
            commonModel = new CommonModel();

        mView.showProgressDialog();
        File file = new File(avatarPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part pic = MultipartBody.Part.createFormData("avatar", file.getName(), requestBody);
        model.editHead(UserSession.getUser().openId, type, pic, nickname, gender, birthday)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {

                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean o){
                        // A reply only dismisses the dialog; localUser and the session user keep
                        // their old avatar, unlike after a successful alter.
                        mView.dismissProgressDialog();
                        try {
                            GsonUtils.getInstance().toJson(o.data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Uploads the local file to Qiniu and, on success, passes the returned key to alter as the new
     * avatar value.
     */
    private void uploadPic(String nickname, String localPath,String gender, String birthday, String type, List<QiNiuToken.QToken> tokens){
        if (uploadManager == null)
            uploadManager = new UploadManager();

        String token = tokens.get(0).unload_token.replace("\n","").replace("", "");
        PersonInfoPresenter self = this;
        // The key joins a fixed prefix, the user id and the current milliseconds; user id 42 at
        // 1000 ms gives "hsyx_android421000".
        uploadManager.put(new File(localPath), "hsyx_android"+ UserSession.getUser().id+System.currentTimeMillis(), token,
                (key, info, response) -> {
                    if (info.isOK()) {
                        KLog.d(key);
                        self.alter(nickname, key, gender, birthday, type);
                    } else {
                        KLog.d(info.toString());
                        // On upload failure only the dialog is dismissed and alter is not called.
                        self.mView.dismissProgressDialog();
                    }
                }, null);
    }

    /**
     * Shows the dialog and forwards only non-avatar edits to alter; for type "1" nothing is sent.
     */
    private void alterUserInfo(String nickname, String avatarPath, String gender, String birthday, String type){
        if (model == null)
            model = new UserModel();

        mView.showProgressDialog();
        if (!"1".equalsIgnoreCase(type)){
            alter(nickname, avatarPath, gender, birthday, type);
        }
    }

    /**
     * Sends one field edit and dismisses the progress dialog on both outcomes without showing one
     * itself.
     */
    private void alter(String nickname, String avatarPath, String gender, String birthday, String type){
        if (model == null)
            model = new UserModel();

        model.editUserInfo(UserSession.getUser().openId, type, avatarPath, nickname, gender, birthday)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {

                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean o){
                        mView.dismissProgressDialog();
                        try {
                            User u = UserSession.getUser();
                            // Only the field named by type is written; any type other than "1",
                            // "2" or "3" falls to the birthday branch.
                            if ("1".equalsIgnoreCase(type)){
                                u.avatar = avatarPath;
                                localUser.avatar = avatarPath;
                            } else if ("2".equalsIgnoreCase(type)){
                                u.nickname = nickname;
                                localUser.nickname = nickname;
                            } else if ("3".equalsIgnoreCase(type)){
                                u.gender = gender;
                                localUser.gender = gender;
                            } else {
                                u.birthdays = birthday;
                                localUser.birthdays = birthday;
                            }
                            // The session copy is saved first, and updateUser then receives that
                            // same object.
                            UserSession.saveUser(u);
                            mView.updateUser(u);
                        } catch (Exception e) {
                            // Any exception above, such as localUser being null, toasts a fixed
                            // retry message and reports the failure.
                            mView.showToast("修改失败，请稍后重试");
                            mView.onUpdateUserFailed();
                        }
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.dismissProgressDialog();
                        // The server message is shown before onUpdateUserFailed; localUser and the
                        // session keep their old values.
                        mView.showToast(apiException.getMsg());
                        mView.onUpdateUserFailed();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
