/*
 * Loads one page of the user's points orders, filtered by a type string, and gives the parsed
 * MyPointsOrderEntity to the view. currPage, pageSize and type go straight to
 * ShopApiClient.loadOrder along with openId. The presenter keeps no paging state, so the caller
 * must track which page to ask for next. The request is bound to the activity's DESTROY event.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.PointsOrderView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.MyPointsOrderEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

public class PointsOrderPresenter implements BasePresenter {
    ShopApiClient mainModel;
    PointsOrderView mView;

    public PointsOrderPresenter(PointsOrderView mView) {
        this.mView = mView;
        mainModel = new ShopApiClient();
    }
    /**
     *
     * Description 获取积分订单数据
     *
     */
    public  void getOrder(int currPage , int pageSize ,String type){
        // Requires a logged-in user, because openId is read straight from UserSession.getUser().
        mainModel.loadOrder(currPage,pageSize,type, UserSession.getUser().openId).
                compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object response) {
                handleMyPointsOrder((ResponseBean) response);
            }

            @Override
            public void OnFail(ApiException error) {
                // A failed request and a parse failure both call showStatus(3). The success path
                // does not call showStatus here.
                mView.showStatus(3);
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * Description 处理服务器请求返回的数据
     *
     */
    void handleMyPointsOrder(ResponseBean response) {

        try {
            String json = GsonUtils.getInstance().toJson(response.data);
            MyPointsOrderEntity info = GsonUtils.getInstance().fromJson(json, MyPointsOrderEntity.class);
            // Success only hands the entity over. Any status change after loading is left to the
            // view.
            mView.showPointsOrder(info);
        } catch (Exception e) {
            e.printStackTrace();
            mView.showStatus(3);
        }
    }


}
