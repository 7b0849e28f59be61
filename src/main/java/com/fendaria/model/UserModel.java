/*
 * Wraps user account calls as Flowables: profile fetch and edits, the api.login route, password,
 * WeChat and QQ login, mobile and account binding, the identity and medical routes, password
 * change and the privacy policy, all under NetUtils.getBaseUrl(). The two WeChat calls go to
 * WeChat's OAuth server instead and return ResponseWx. Every call composes
 * RxSchedulerHelper.io_main(). Most also compose handleResultErr(), but verifyIdentity,
 * getMedicalCheck, changePassword, bindAccount and the two WeChat calls do not, so their
 * subscribers must inspect the raw result.
 */
package com.fendaria.model;

import com.fendaria.common.net.NetUtils;
import com.fendaria.common.net.RetrofitManager;
import com.fendaria.common.rx.RxSchedulerHelper;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.ResponseWx;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserModel {

    /**
     * The token is passed to getPersonInfo as its own argument rather than in a body.
     */
    public Flowable<ResponseBean> getUserInfo(String token) {
        return RetrofitManager.getSingleton().Apiservice()
                .getPersonInfo(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=mine.information.getInfo", token)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Forwards all seven values to the api.login route in the order they are declared.
     */
    public Flowable<ResponseBean> login2(String mobile, String nickname, String headimg,String openid, String source_openid, String inviter, String pin) {
        return RetrofitManager.getSingleton().Apiservice()
                .login(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=api.login", mobile, nickname, headimg,openid, source_openid, inviter, pin)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * bindMobile, wechatLogin and qqLogin share the generic common service method and send a body
     * the caller has already built; only the r route differs.
     */
    public Flowable<ResponseBean> bindMobile(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=api.login.wxBindMobile", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    public Flowable<ResponseBean> wechatLogin(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=api.login.wechat", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    public Flowable<ResponseBean> qqLogin(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=api.login.qqlogin", requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Takes no arguments; this route is called without a token.
     */
    public Flowable<ResponseBean> getPrivacyPolicy() {
        return RetrofitManager.getSingleton().Apiservice()
                .getPrivate(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=common.privacypolicy")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Text-only profile edit on the edits route. code is the sixth field, and editHead does not
     * send it.
     */
    public Flowable<ResponseBean> editUserInfo(String token,String rpassword,String nickname,String mobile,String mobile_verify, String code) {
        return RetrofitManager.getSingleton().Apiservice()
                .alterUserInfo(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=mine.information.edits",token,rpassword,nickname,mobile,mobile_verify, code)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Avatar edit on the edit route, with no trailing s. The image goes as a multipart part next
     * to the token, password and contact fields, and no code is sent.
     */
    public Flowable<ResponseBean> editHead(String token,String rpassword,MultipartBody.Part headimg, String nickname, String mobile, String mobile_verify) {
        return RetrofitManager.getSingleton().Apiservice()
                .alterHead(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=mine.information.edit",token,rpassword,headimg,nickname,mobile,mobile_verify)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Exchanges a WeChat authorization code for an access token. The URL is WeChat's OAuth server
     * (NetUtils.getWxApiUrl), not under the base URL. The result is ResponseWx, and no
     * handleResultErr is applied, so the caller reads the WeChat reply itself.
     */
    public Flowable<ResponseWx> getWxAccessToken(String code) {
        // code is concatenated into the query as given; this method applies no URL encoding.
        return RetrofitManager.getSingleton().Apiservice()
                .getOpenId(NetUtils.getWxApiUrl() + "sns/oauth2/access_token?appid=" +
                        "YOUR_WECHAT_APP_ID" +
                        "&secret=" +
                        "YOUR_WECHAT_APP_SECRET" +
                        "&code=" +
                        code +
                        "&grant_type=authorization_code")
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Also on WeChat's OAuth server; openId and access_token are appended to the query exactly as
     * passed.
     */
    public Flowable<ResponseWx> getWxUserInfo(String openId,String access_token) {
        return RetrofitManager.getSingleton().Apiservice()
                .getOpenId(NetUtils.getWxApiUrl() + "sns/userinfo?access_token="+access_token+"&openid="+openId)
                .compose(RxSchedulerHelper.io_main());
    }

    public Flowable<ResponseBean> verifyIdentity(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=mine.information.identity", requestBody)
                .compose(RxSchedulerHelper.io_main());
    }

    public Flowable<ResponseBean> getMedicalCheck(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=bodycheck.getMedical", requestBody)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Password login uses the apps.logins route with comefrom=wxapp, not login2's api.login route,
     * and sends mobile, password and pin as separate arguments.
     */
    public Flowable<ResponseBean> loginByPassword(String mobile,String password,String pin) {
        return RetrofitManager.getSingleton().Apiservice()
                .loginUserAndPWd(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=apps.logins&comefrom=wxapp",mobile,password,pin)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The caller builds the body. Like loginByPassword and register, this route sits under the
     * apps routes with comefrom=wxapp.
     */
    public Flowable<ResponseBean> changePassword(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=apps.changePass&comefrom=wxapp", requestBody)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Account binding uses the api.login.bound route, next to bindMobile's api.login.wxBindMobile.
     */
    public Flowable<ResponseBean> bindAccount(RequestBody requestBody) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=api.login.bound", requestBody)
                .compose(RxSchedulerHelper.io_main());
    }
}
