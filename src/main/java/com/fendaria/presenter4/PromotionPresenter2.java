/*
 * Loads pages of the earn-points listing for the signed-in user. getPromotionEarnPoints posts the
 * openid, page and a fixed page size of 10 to the repository's getShareDetail, encrypted as a form
 * body. The response data is rebound into PromotionEarnPointsEntity, shown, and followed by status
 * 6. Request failures and parse failures both hide the dialog, toast a message and set status 3.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.EarnPointsView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.PromotionEarnPointsEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @功能 赚积分现在的具体内容
 */
public class PromotionPresenter2 implements BasePresenter {

    EarnPointsView mView;
    /**
     * The repository that serves getShareDetail, held under the name mine.
     */
    ShopRepository mine;

    public PromotionPresenter2(EarnPointsView view){
        this.mView=view;
        this.mine=new ShopRepository();
    }

    /**
     * @功能 赚积分列表数据
     */
    public void getPromotionEarnPoints(int page){
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(10));
        
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));
        mine.getShareDetail(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object list) {
                        handlePromotionEarnPoints((ResponseBean) list);
                    }
                    @Override
                    public void OnFail(ApiException error) {
                        mView.dismissProgressDialog();
                        // Unlike the points-mall presenter, a request failure both toasts the
                        // server message and sets status 3.
                        mView.showToast(String.valueOf(error.getMsg()));
                        mView.showStatus(3);
                    }
                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    private void handlePromotionEarnPoints(ResponseBean list) {
        mView.dismissProgressDialog();
        try {
            String stringJson = GsonUtils.getInstance().toJson(list.data);
            PromotionEarnPointsEntity promotionEarnPointsEntity = GsonUtils.getInstance().fromJson(stringJson, PromotionEarnPointsEntity.class);
            mView.showEarnPoints(promotionEarnPointsEntity);
            // Status 6 is set only after showEarnPoints returns, so an exception from the view
            // lands in the catch.
            mView.showStatus(6);
        } catch (Exception e) {
            e.printStackTrace();
            mView.dismissProgressDialog();
            // A parse or view failure shows this fixed toast text instead of a server message.
            mView.showToast("解析错误");
            mView.showStatus(3);
        }
    }


}
