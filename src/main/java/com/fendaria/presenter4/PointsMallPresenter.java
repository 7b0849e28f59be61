/*
 * Backs the points-mall screen with two paged requests to the same exchangeCredit endpoint, told
 * apart by the "status" field: 11 for the mall list and 12 for the credit details. Both build an
 * encrypted form body with the session openid and a page size of 10. Each response's untyped data
 * is rebound into its entity through a Gson round trip and passed to showCredit or
 * showCreditDetails. Every failure path calls finishLoading and sets status 3. Success paths only
 * dismiss the dialog, so ending the list's loading state after a success falls to the view.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.NewCreditView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.NewApiCreditDetailsEntity;
import com.fendaria.model.entity.NewApiCreditEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @功能 新积分商城
 */
public class PointsMallPresenter implements BasePresenter{

    /**
     * Unlike the other fields, the view is public, so code outside this package can read or
     * replace it.
     */
    public NewCreditView mView;
    ShopRepository model;

    public PointsMallPresenter(NewCreditView view){
        this.mView=view;
        this.model=new ShopRepository();
    }
    /**
     * @功能 获取 新的积分商城列表数据
     */
    public void getNewApiCreditList(int page){
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        // Page numbers are sent as decimal text, so page 2 goes out as "page" = "2"; the page size
        // is fixed at 10 rows.
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(10));
        params.put("type", String.valueOf(2));
        // "type" 2 and "status" 11 together select the mall list from the shared exchangeCredit
        // endpoint.
        params.put("status", String.valueOf(11));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));
        model.exchangeCredit(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object list) {
                        handleCreditList((ResponseBean) list);
                    }

                    @Override
                    public void OnFail(ApiException error) {
                        // finishLoading comes first so a pull-to-refresh or load-more indicator
                        // stops even though no data arrived.
                        mView.finishLoading();
                        mView.dismissProgressDialog();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    private void handleCreditList(ResponseBean list) {
        mView.dismissProgressDialog();
        try {
            String stringJson = GsonUtils.getInstance().toJson(list.data);
            NewApiCreditEntity newApiCreditEntity = GsonUtils.getInstance().fromJson(stringJson, NewApiCreditEntity.class);
            // Unlike the details request, no showStatus call follows a successful list, so the
            // view keeps whatever status it already had.
            mView.showCredit(newApiCreditEntity);
        } catch (Exception e) {
            e.printStackTrace();
            mView.finishLoading();
            mView.showStatus(3);
        }
    }

    /**
     * @功能 新的积分商城下面的积分详情
     */
    public void getNewApiCreditDetails(int page, String typeParam, String salePointParam){
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("page", String.valueOf(page));
        // typeParam is put in the map as given, while salePointParam below goes through
        // String.valueOf, so a null sid is sent as the text "null".
        params.put("type", typeParam);
        params.put("sid", String.valueOf(salePointParam));
        // Status 12 selects the details listing from the same endpoint the list uses with 11.
        params.put("status", String.valueOf(12));
        params.put("pagesize", String.valueOf(10));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));

        model.exchangeCredit(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object list) {
                        handleCreditDetails((ResponseBean) list);
                    }

                    @Override
                    public void OnFail(ApiException error) {
                        mView.finishLoading();
                        mView.dismissProgressDialog();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    private void handleCreditDetails(ResponseBean list) {
        // The dialog is dismissed before parsing, so a parse failure only needs to end loading and
        // set status 3.
        mView.dismissProgressDialog();
        try {
            String stringJson = GsonUtils.getInstance().toJson(list.data);
            NewApiCreditDetailsEntity newApiCreditDetailsEntity = GsonUtils.getInstance().fromJson(stringJson,NewApiCreditDetailsEntity.class);
            mView.showCreditDetails(newApiCreditDetailsEntity);
        } catch (Exception e) {
            e.printStackTrace();
            mView.finishLoading();
            mView.showStatus(3);
        }
    }
}
