/*
 * Loads the two parts of the promotion screen from IncomeModel: the share information, and the
 * background with tips. Both methods send only the session openid, as a body built by
 * NetUtils.encrypt, and bind the request to the activity's DESTROY event. Each converts o.data to
 * a typed entity by a JSON round trip. They run independently and share only the view and the
 * model, which is recreated if null.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.IntroView;
import com.fendaria.model.IncomeModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CommonEntity;
import com.fendaria.model.entity.IntroEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 文件描述：我的推广的主P层
 */
public class PromotionPresenter implements BasePresenter {

    IntroView mView;
    IncomeModel model;

    public PromotionPresenter(IntroView mView) {
        this.mView = mView;
        this.model = new IncomeModel();
    }

    /**
     * 获取邀请页信息
     */
    public void getInvitePage() {
        // Needed only if the field was cleared; the constructor sets it.
        if (model == null) {
            model = new IncomeModel();
        }
        Map<String,String> map = new HashMap<>();
        String membershipId = UserSession.getUser().openId;
        map.put("openid",membershipId);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        // Logs the encrypted body at info level, calling encrypt again separately from the call
        // that built the body.
        com.socks.library.KLog.i(NetUtils.encrypt(map));
        model.getShareInfo(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure sets status 2 and toasts the error message, but a
                        // parse failure sets status 3 with no toast.
                        mView.showStatus(2);
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean o) {
                        try {
                            String dataJson = GsonUtils.getInstance().toJson(o.data);
                            CommonEntity commonEntity = GsonUtils.getInstance().fromJson(dataJson, CommonEntity.class);
                            // showCommonResult runs before showContentView. If the view throws in
                            // showCommonResult, the catch sets status 3 instead.
                            mView.showCommonResult(commonEntity);
                            mView.showContentView();
                        } catch (Exception e) {
                            mView.showStatus(3);
                        }
                    }
                });
    }

    /**
     * 获取背景和tips
     */
    public void getBgAndTips() {
        if (model == null) {
            model = new IncomeModel();
        }
        Map<String,String> map = new HashMap<>();
        String membershipId = UserSession.getUser().openId;
        map.put("openid",membershipId);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        com.socks.library.KLog.i(NetUtils.encrypt(map));
        model.getPopularize(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // The dialog is dismissed on every outcome, though this method never shows
                        // one itself.
                        mView.dismissProgressDialog();
                        // Request failures and parse errors both pass null, so showIntro must
                        // accept a null intro.
                        mView.showIntro(null);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean o) {
                        mView.dismissProgressDialog();
                        try {
                            String dataJson = GsonUtils.getInstance().toJson(o.data);
                            IntroEntity introEntity = GsonUtils.getInstance().fromJson(dataJson, IntroEntity.class);
                            // If o.data is null, Gson returns null here and showIntro gets null
                            // without reaching the catch.
                            mView.showIntro(introEntity);
                        } catch (Exception e) {
                            mView.showIntro(null);
                        }
                    }
                });
    }

}
