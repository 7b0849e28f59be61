/*
 * Fetches goods for a search string through ShopApiClient.loadFindGoodsTitle and shows them in an
 * activity-hosted FindGoodsView, with the stream bound to the activity's DESTROY event.
 */
package com.fendaria.presenter2;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopApiClient;
import com.fendaria.view.goods.FindGoodsView;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.FindGoodsEntity;
import com.fendaria.utils.GsonUtils;

public class FindGoodsPresenter implements BasePresenter {
    public ShopApiClient mainModel;
    FindGoodsView mView;

    public FindGoodsPresenter(FindGoodsView mView) {
        this.mainModel = new ShopApiClient();
        this.mView = mView;
    }

    public void getFindGoodsList(String search) {
        // The converted entity is shown and then status 6 is set. A conversion or view exception
        // sets status 3, and OnFail sets status 2.
        mainModel.loadFindGoodsTitle(search)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        try {
                            String resultCode = GsonUtils.getInstance().toJson(bean.data);
                            FindGoodsEntity response = GsonUtils.getInstance().fromJson(resultCode, FindGoodsEntity.class);
                            // There is no null check: if data is JSON null, Gson returns null and
                            // showFindGoods receives it before status 6 is set.
                            mView.showFindGoods(response);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showStatus(2);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
