/*
 * Loads the seckill time slots for one date and hands them to a SeckillTimeView. getSeckillList
 * sends the current user's openId and the date through a SeckillModel and parses the response data
 * into a SeckillTimeListEntity. It then calls showSeckillTimes followed by showStatus(6). The
 * subscription ends with the activity's DESTROY event.
 */
package com.fendaria.presenter2;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.SeckillModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.SeckillTimeListEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.goods.SeckillTimeView;

public class SeckillTimeListPresenter implements BasePresenter {

    SeckillModel seckillModel;
    SeckillTimeView mView;

    public SeckillTimeListPresenter(SeckillTimeView mView) {
        this.mView = mView;
        seckillModel = new SeckillModel();
    }

    public void getSeckillList(String date) {
        seckillModel.getSeckillTime2(UserSession.getUser().openId,date)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        onSeckillTimeResponse((ResponseBean) response);
                    }

                    public void onSeckillTimeResponse(ResponseBean responseBean) {
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            SeckillTimeListEntity seckillTimeListEntity = GsonUtils.getInstance().fromJson(json, SeckillTimeListEntity.class);
                            mView.showSeckillTimes(seckillTimeListEntity);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            // A parse or display failure gives status 3 without a stack trace,
                            // while a failed request gives status 2 in OnFail.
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
