/*
 * Runs the login screen's requests against LoginView: SMS code, code login, password login, WeChat
 * and QQ login, the privacy-policy text and recommender binding. The WeChat path is a chain:
 * getOpenId exchanges the authorization code for an openid and access token, getWeChatInfo fetches
 * the profile, and loginWx posts openid and unionid to the server, with one progress dialog kept
 * open across the chain. A successful login parses the response into a User, stores it with
 * UserSession.saveUser and then calls showUser. A social login that the server reports as
 * unregistered, or whose account has no valid phone number, goes to onRegisterRequired instead and
 * carries the profile data on to registration. Every subscription is bound to the activity's
 * DESTROY event.
 */
package com.fendaria.presenter;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.CommonModel;
import com.fendaria.model.UserModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.bean.User;
import com.fendaria.model.entity.AboutUsEntity;
import com.fendaria.model.entity.ResponseWx;
import com.fendaria.model.entity.UserEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.StringUtils;
import com.fendaria.view.account.LoginView;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter implements BasePresenter {

    /**
     * model handles the user, login, policy and social requests; commonModel is used only to send
     * SMS codes.
     */
    LoginView mView;
    UserModel model;
    CommonModel commonModel;

    public LoginPresenter(LoginView view) {
        mView = view;
        this.model = new UserModel();
        this.commonModel = new CommonModel();
    }

    /**
     * Null or empty input returns false without calling StringUtils.isMobileNo.
     */
    public boolean checkPhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) return false;
        return StringUtils.isMobileNo(mobile);
    }

    /**
     * 发送验证码
     *
     * @param mobile
     */
    public void getSmsCode(String mobile) {
        if (commonModel == null) {
            commonModel = new CommonModel();
        }
        mView.showProgressDialog();

        // openid is sent as an empty string and type as "1" for this code request.
        Map<String, String> params = new HashMap<>();
        params.put("openid", "");
        params.put("mobile", mobile);
        params.put("type", "1");

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        commonModel.sendCode(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        handleResponse((ResponseBean) data);
                    }

                    // Only onSmsFailed reaches the view; unlike the code requests in the other
                    // presenters, no toast of the server message is shown.
                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.onSmsFailed();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    // startCountdown runs before the dialog closes; the response body is ignored.
                    public void handleResponse(ResponseBean data) {
                        mView.startCountdown();
                        mView.dismissProgressDialog();
                    }
                });
    }

    /**
     * 登录
     *
     * @param mobile
     * @param verifyCode
     */
    public void login(String mobile, String verifyCode,String type) {
        if (model == null) {
            model = new UserModel();
        }

        mView.showProgressDialog();

        // login2 takes the fields as separate strings instead of an encrypted form body; three
        // positions are passed empty and the device is fixed to android.
        model.login2(mobile, verifyCode, "", "", "","android",type)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        handleResponse((ResponseBean) data);
                    }

                    // A failed code login only calls onLoginFailed; the server message is not
                    // shown.
                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.onLoginFailed();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    // The user and token are saved to UserSession before showUser, so the
                    // view can read the session from that callback. Any parse failure reports
                    // onLoginFailed without the server message.
                    public void handleResponse(ResponseBean data) {
                        mView.dismissProgressDialog();
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            UserEntity entity = GsonUtils.getInstance().fromJson(json, UserEntity.class);
                            User user = entity.member;
                            user.nToken = entity.token;

                            UserSession.saveUser(user);
                            mView.showUser(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.onLoginFailed();
                        }
                    }
                });
    }

    /**
     * Logs in with username and password. Unlike the code login, the response data parses straight
     * to User, so no separate token is copied onto it, and a failure shows the server message
     * before onLoginFailed.
     */
    public void loginUserAndPWd(String username,String pwd,String type){

        if (model == null) {
            model = new UserModel();
        }

        mView.showProgressDialog();

        model.loginByPassword(username,pwd,type)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber()
                {
                    @Override
                    public void OnSuccess(Object data) {
                        handleResponse((ResponseBean) data);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showToast(e.getMsg());
                        mView.dismissProgressDialog();
                        mView.onLoginFailed();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    // The user is saved before showUser, as in login; a parse error or null user
                    // closes the dialog and reports onLoginFailed with no message.
                    public void handleResponse(ResponseBean data) {
                        mView.dismissProgressDialog();
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            User user = GsonUtils.getInstance().fromJson(json, User.class);
                            UserSession.saveUser(user);
                            mView.showUser(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.onLoginFailed();
                        }
                    }
                });
    }

    /**
     * Loads the privacy-policy text and shows its title and content through showWebPage. Any
     * failure, including a parse error, calls onRequestFailed.
     */
    public void getPrivate()
    {
        if (model == null) {
            model = new UserModel();
        }
        mView.showProgressDialog();
        model.getPrivacyPolicy()
             .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
             .subscribe(new AbSubscriber() {
                 @Override
                 public void OnSuccess(Object o) {
                     handleResponse((ResponseBean) o);
                 }

                 @Override
                 public void OnFail(ApiException e) {
                     mView.dismissProgressDialog();
                     mView.onRequestFailed();
                 }

                 @Override
                 public void OnCompleted() {

                 }

                 public void handleResponse(ResponseBean data) {
                     mView.dismissProgressDialog();
                     try {
                         String json = GsonUtils.getInstance().toJson(data.data);
                         // The parsed object is an AboutUsEntity despite the variable name. If it
                         // parses to null, reading title throws and the catch turns that into
                         // onRequestFailed.
                         AboutUsEntity user = GsonUtils.getInstance().fromJson(json, AboutUsEntity.class);
                         mView.showWebPage(user.title,user.content);
                     } catch (Exception e) {
                         mView.onRequestFailed();
                     }
                 }
                });
    }

    /**
     * Step one of WeChat login: the code passed in is exchanged for openid and access_token. The
     * dialog opened here stays open on success and is closed only at the end of the chain or on a
     * failure at any step.
     */
    public void getOpenId(String weChatCode) {
        if (model == null) {
            model = new UserModel();
        }

        mView.showProgressDialog();
        model.getWxAccessToken(weChatCode)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        handleWxResponse((ResponseWx) data);
                    }

                    // A failed exchange only closes the dialog; the view gets no other signal.
                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleWxResponse(ResponseWx data) {
                        // An empty openid counts as failure even when the call itself succeeded,
                        // because the next step needs it.
                        if (data != null && !TextUtils.isEmpty(data.openid)) {
                            getWeChatInfo(data.openid, data.access_token);
                        } else {
                            mView.dismissProgressDialog();
                            mView.showToast("授权登录失败");
                        }
                    }
                });
    }

    /**
     * Step two: fetches the WeChat profile with the openid and token from step one, then passes
     * openid, unionid, nickname, headimgurl and sex from this second response on to loginWx.
     */
    private void getWeChatInfo(String openId, String accessToken) {
        if (model == null) {
            model = new UserModel();
        }

        model.getWxUserInfo(openId, accessToken)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {

                    @Override
                    public void OnSuccess(Object data) {
                        handleWxResponse((ResponseWx) data);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast("授权登录失败");
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleWxResponse(ResponseWx data) {
                        if (data != null && !TextUtils.isEmpty(data.openid)) {
                            loginWx(data.openid,data.unionid,data.nickname,data.headimgurl,data.sex);
                        } else {
                            mView.dismissProgressDialog();
                            mView.showToast("授权登录失败");
                        }
                    }
                });
    }

    /**
     * Only openid and unionid go to the server; nickName, avatar and sex stay in the callbacks for
     * onRegisterRequired with source "wx". It opens no dialog itself, so when reached through
     * getWeChatInfo the dialog from getOpenId is the one it closes.
     */
    public void loginWx(String openId, String unionId, String nickName, String avatar,String sex) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("unionid", unionId);

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        KLog.d(NetUtils.encrypt(params));
        model.wechatLogin(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        handleResponse((ResponseBean) data);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failure whose message matches the fixed not-registered text (compared
                        // ignoring case) sends the user to registration with the WeChat profile;
                        // any other failure is a plain login failure.
                        if ("用户未注册".equalsIgnoreCase(e.getMsg())) {
                            mView.dismissProgressDialog();
                            mView.onRegisterRequired(openId, unionId, avatar, nickName, "wx",sex);
                        } else {
                            mView.dismissProgressDialog();
                            mView.onLoginFailed();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean data) {

                        mView.dismissProgressDialog();
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            UserEntity entity = GsonUtils.getInstance().fromJson(json, UserEntity.class);
                            User user = entity.member;
                            user.nToken = entity.token;

                            // A successful login is only accepted when the returned mobile passes
                            // StringUtils.isPhone; otherwise nothing is saved and the profile goes
                            // to onRegisterRequired so a phone can be bound. This check uses
                            // isPhone, while checkPhone uses isMobileNo.
                            if (!TextUtils.isEmpty(user.mobile) && StringUtils.isPhone(user.mobile)) {
                                UserSession.saveUser(user);
                                mView.showUser(user);
                            } else {
                                mView.onRegisterRequired(openId, unionId, avatar, nickName, "wx",sex);
                            }
                        } catch (Exception e) {
                            mView.showToast(data.msg);
                            mView.onLoginFailed();
                        }
                    }
                });
    }

    /**
     * Same flow as loginWx with source "qq": only openid is sent, userName and avatar are passed
     * through for registration, and sex is always an empty string.
     */
    public void loginQQ(String openId, String unionId, String userName, String avatar) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.qqLogin(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        handleResponse((ResponseBean) data);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // The same not-registered message check as in loginWx decides between
                        // registration and a plain login failure.
                        if ("用户未注册".equalsIgnoreCase(e.getMsg())) {
                            mView.dismissProgressDialog();
                            mView.onRegisterRequired(openId, unionId, avatar, userName, "qq","");
                        } else {
                            mView.dismissProgressDialog();
                            mView.onLoginFailed();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean data) {

                        mView.dismissProgressDialog();
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            UserEntity entity = GsonUtils.getInstance().fromJson(json, UserEntity.class);
                            User user = entity.member;
                            user.nToken = entity.token;

                            if (!TextUtils.isEmpty(user.mobile) && StringUtils.isPhone(user.mobile)) {
                                UserSession.saveUser(user);
                                mView.showUser(user);
                            } else {
                                mView.onRegisterRequired(openId, unionId, avatar, userName, "qq","");
                            }
                        } catch (Exception e) {
                            mView.showToast(data.msg);
                            mView.onLoginFailed();
                        }
                    }
                });
    }


    /**
     * The request is sent with no loading indicator. The response and any failure are not used
     * here.
     */
    public void loadHealth(String openId) {
        if (model == null) {
            model = new UserModel();
        }

        // openid and a fixed code "1" are the only fields sent.
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("code", "1");

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.getMedicalCheck(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {

                    }

                    @Override
                    public void OnFail(ApiException e) {

                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Same request as BindPhonePresenter.bindRecommender. Success goes to showUser with
     * agentid set to "1" on the caller's object. Failures go to onRequestFailed.
     */
    public void bindRecommender(User user, String tMobile) {

        if (model == null)
        {
            model = new UserModel();
        }

        mView.showProgressDialog();

        Map<String, String> params = new HashMap<>();
        // user.mobile is read while the request is built, so the passed user must be non-null at
        // this point; tMobile is sent next to it as tmobile.
        params.put("mobile", user.mobile);
        params.put("tmobile", tMobile);

        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        KLog.d(NetUtils.encrypt(params));
        model.bindAccount(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        handleResponse((ResponseBean) data);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Failures here call onRequestFailed plus a toast, where the
                        // BindPhonePresenter version calls showLoadError.
                        mView.dismissProgressDialog();
                        mView.onRequestFailed();
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean data) {
                        mView.dismissProgressDialog();
                        try {
                            // The response body is not read; only a successful call leads to this
                            // change.
                            user.agentid = "1";
                            mView.showUser(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(data.msg);
                            mView.onRequestFailed();
                        }
                    }
                });
    }

}
