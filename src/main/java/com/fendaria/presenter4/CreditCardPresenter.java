/*
 * Drives a credit-card screen: it checks ID-card and phone input, then sends four repository
 * requests (card list, SMS code, application, progress) keyed by the current user's openId, and
 * reports each outcome through the CreditView. Every request is composed with the view's
 * bindUntilEvent so emissions stop once the activity reaches DESTROY. The success handlers that
 * read data re-serialise responseBean.data with Gson into a typed entity and treat any parse
 * exception like a failed request. getSmsCode, apply and getProgress show the progress dialog
 * first and dismiss it on both success and failure, while getAllCard reports only through
 * showStatus.
 */
package com.fendaria.presenter4;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.CreditView;
import com.fendaria.model.CommonModel;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CommonEntity;
import com.fendaria.model.entity.CreditListEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreditCardPresenter implements BasePresenter{

    /**
     * Receives every result and also supplies the lifecycle transformer through bindUntilEvent, so
     * it must be set before any request method runs.
     */
    CreditView mView;
    /**
     * Created in the constructor; each request method re-creates it if it is null, so a cleared
     * field does not break later calls.
     */
    ShopRepository model;

    public CreditCardPresenter(CreditView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    /**
     * Null or empty input returns false before StringUtils.isCardId is reached, so the format
     * check is only applied to non-empty text.
     */
    public boolean checkIDCard(String idCard){
        if(TextUtils.isEmpty(idCard))
            return false;
        return StringUtils.isCardId(idCard);
    }

    /**
     * Same guard as checkIDCard: null or empty gives false, anything else is decided by
     * StringUtils.isMobileNo.
     */
    public boolean checkPhone(String phone){
        if(TextUtils.isEmpty(phone))
            return false;
        return StringUtils.isMobileNo(phone);
    }

    /**
     * Loads the card list for the given type without a progress dialog; success ends in
     * showCreditList then status 6, while a failed request or data that cannot be read as
     * CreditListEntity both end in status 3.
     */
    public void getAllCard(int type){
        if(model == null)
            model = new ShopRepository();
        model.getAllCards(type, UserSession.getUser().openId)
                .compose(mView.<ResponseBean>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        handleCardListResponse(responseBean);
                    }

                    public void handleCardListResponse(ResponseBean responseBean){
                        try {
                            // Round-trips data through JSON so whatever shape it was deserialised
                            // into is re-read as the typed entity; any exception here is reported
                            // as status 3, the same as OnFail.
                            String data = GsonUtils.getInstance().toJson(responseBean.data);
                            CreditListEntity entity  = GsonUtils.getInstance().fromJson(data, CreditListEntity.class);
                            mView.showCreditList(entity);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
    /**
     * Created lazily on the first getSmsCode call and then reused for later codes.
     */
    CommonModel commonModel;
    public void getSmsCode(String phone){
        if(commonModel == null)
            commonModel = new CommonModel();
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("mobile", phone);
        // type is fixed at "1" for every code requested from this screen.
        map.put("type", "1");

        // The map is not posted as plain form fields: NetUtils.encrypt turns it into the body
        // content, which is sent with a form-urlencoded UTF-8 media type.
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        commonModel.sendCode(body)
                .compose(mView.<ResponseBean>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        handleSmsResponse(responseBean);
                    }

                    // The response body is ignored; success only means the request did not fail,
                    // and the view learns of it before the dialog closes.
                    public void handleSmsResponse(ResponseBean responseBean){
                        mView.onSmsCodeSent();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // On failure the dialog closes first, then onSmsFailed is called.
                        mView.dismissProgressDialog();
                        mView.onSmsFailed();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * The arguments reach applyCard2 in a different order from this signature (openId, name,
     * idCard, phone, code, creditId), so check both when changing parameters.
     */
    public void apply(String creditId, String code, String name, String idCard, String phone){
        if(model == null)
            model = new ShopRepository();
        mView.showProgressDialog();
        model.applyCard2(UserSession.getUser().openId, name, idCard, phone, code, creditId)
                .compose(mView.<ResponseBean>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        handleApplyResponse(responseBean);
                    }

                    public void handleApplyResponse(ResponseBean responseBean){
                        // Dismissed before parsing so the dialog closes whatever the outcome; if
                        // data cannot be read as CommonEntity, the server msg is toasted and
                        // onCreditEmpty is called, the same end state as a failed request.
                        mView.dismissProgressDialog();
                        try {
                            String data = GsonUtils.getInstance().toJson(responseBean.data);
                            CommonEntity entity = GsonUtils.getInstance().fromJson(data, CommonEntity.class);
                            mView.showCommonResult(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(responseBean.msg);
                            mView.onCreditEmpty();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Failure shows the exception's message, closes the dialog and moves the
                        // view to its empty state.
                        mView.showToast(e.getMsg());
                        mView.dismissProgressDialog();
                        mView.onCreditEmpty();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Fetches application progress for the current user and passes only the url of the parsed
     * entity to showCardProgress.
     */
    public void getProgress(){
        if(model == null)
            model = new ShopRepository();
        mView.showProgressDialog();
        model.getCardProgress(UserSession.getUser().openId)
                .compose(mView.<ResponseBean>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        handleProgressResponse(responseBean);
                    }

                    public void handleProgressResponse(ResponseBean responseBean){
                        mView.dismissProgressDialog();
                        try {
                            String data = GsonUtils.getInstance().toJson(responseBean.data);
                            CommonEntity commonEntity = GsonUtils.getInstance().fromJson(data, CommonEntity.class);
                            // If data serialises to JSON null, fromJson returns null and reading
                            // url throws, so that case also lands in onCreditError.
                            mView.showCardProgress(commonEntity.url);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            mView.onCreditError();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // The error state is set before the toast carrying the exception's
                        // message.
                        mView.onCreditError();
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
