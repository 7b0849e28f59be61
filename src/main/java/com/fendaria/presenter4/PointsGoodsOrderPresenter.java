/*
 * Runs the order screen for exchanging points for goods. detailsdh loads one item by id and shows
 * it as a PointsGoodsOrderEntity, signalling the outcome only through status codes and never
 * showing a progress dialog. getForGoods submits the exchange with product id, SKU, size and the
 * session openid. On success it toasts the server's message and opens the points-orders screen.
 * Here the arguments go straight to ShopApiClient methods, with no encrypted form body built in
 * this class.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.PointsGoodsOrderView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.PointsGoodsOrderEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

public class PointsGoodsOrderPresenter implements BasePresenter{
    ShopApiClient model;
    PointsGoodsOrderView mView;

    public PointsGoodsOrderPresenter(PointsGoodsOrderView view){
        this.mView=view;
        this.model=new ShopApiClient();
    }

    public void detailsdh(String id){
        model.loadDetailsDh(id)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object list) {
                        handleDetailsResult((ResponseBean) list);
                    }
                    @Override
                    public void OnFail(ApiException error) {
                        // A load failure only sets status 3, with no toast.
                        mView.showStatus(3);
                    }
                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    private void handleDetailsResult(ResponseBean list) {
        try {
            // Status 6 is set before parsing, so a parse failure switches the status from 6 to 3
            // within the same call.
            mView.showStatus(6);
            String stringJson = GsonUtils.getInstance().toJson(list.data);
            PointsGoodsOrderEntity pointsGoodsOrderEntity = GsonUtils.getInstance().fromJson(stringJson, PointsGoodsOrderEntity.class);
            mView.showPointsGoodsOrder(pointsGoodsOrderEntity);
        } catch (Exception e) {
            e.printStackTrace();
            mView.showStatus(3);
        }
    }


    public void getForGoods(String pro_id, String skuId, String size) {
        mView.showProgressDialog();
        // The session's openId is read when the request is built; the other three arguments are
        // passed through unchanged.
        model.loadForGoods(pro_id, UserSession.getUser().openId ,skuId,size)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object list) {
                        handleExchangeResult((ResponseBean) list);
                    }

                    @Override
                    public void OnFail(ApiException error) {
                        mView.dismissProgressDialog();
                        // String.valueOf means a null message is shown as the text "null" rather
                        // than passing null to showToast.
                        mView.showToast(String.valueOf(error.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    private void handleExchangeResult(ResponseBean list) {
        mView.dismissProgressDialog();
        // The response body is not checked: any result that reaches OnSuccess is treated as a
        // finished exchange, so the message is toasted and the orders screen is opened.
        mView.showToast(String.valueOf(list.msg));
        mView.openPointsOrders();
    }


}
