/*
 * Loads help-center content for a numeric type and hands it to a CommonResultView. getHelpCenter
 * sends the type as a string and re-reads the response data as CommonEntity. On success it calls
 * showCommonResult and then showContentView. A failed request or unreadable data instead calls
 * finishLoading and then status 3. The request is bound to the activity lifecycle and stops
 * emitting at DESTROY.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.CommonResultView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CommonEntity;
import com.fendaria.utils.GsonUtils;

public class HelpCenterPresenter implements BasePresenter {

    ShopRepository model;
    CommonResultView mView;

    public HelpCenterPresenter(CommonResultView mView){
        this.mView = mView;
        this.model = new ShopRepository();
    }

    /**
     * String.valueOf sends the type as text, e.g. 2 becomes "2"; only the failure paths call
     * finishLoading.
     */
    public void getHelpCenter(int type){
        if(model == null)
            model = new ShopRepository();
        model.getHelpCenter2(String.valueOf(type))
                .compose(mView.<ResponseBean>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        handleHelpCenterResponse(responseBean);
                    }

                    public void handleHelpCenterResponse(ResponseBean responseBean){
                        try {
                            // The JSON round trip turns whatever data holds into CommonEntity; any
                            // exception falls through to the same error status as OnFail.
                            String data = GsonUtils.getInstance().toJson(responseBean.data);
                            CommonEntity commonEntity = GsonUtils.getInstance().fromJson(data, CommonEntity.class);
                            mView.showCommonResult(commonEntity);
                            mView.showContentView();
                        } catch (Exception e) {
                            mView.finishLoading();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.finishLoading();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

}
