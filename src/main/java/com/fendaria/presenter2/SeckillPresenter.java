/*
 * Loads seckill lists and sets seckill reminders for a SeckillListView whose subscriptions end at
 * the fragment's DESTROY event. getSeckillList parses the response into a SeckillList for
 * showSeckillList. setSeckillRemind passes the raw ResponseBean through to showSeckillResponse
 * together with the caller's remindType. Both methods read the current user's openId from
 * UserSession at call time and use the SeckillModel created in the constructor.
 */
package com.fendaria.presenter2;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.SeckillModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.SeckillList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.goods.SeckillListView;

/**
 * Handles the seckill list and reminders.
 */
public class SeckillPresenter implements BasePresenter {
    com.fendaria.model.SeckillModel model;
    SeckillListView mView;
    public SeckillPresenter(SeckillListView mView) {
        this.mView = mView;
        model = new SeckillModel();
    }

    public void getSeckillList(final int page, String date, String time, String cid){
        // Filters by date, time and cid, with the page size fixed at 10.
        model.getSeckillList2(UserSession.getUser().openId,date, time, cid, page, 10)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        onSeckillListResponse((ResponseBean) response);
                    }

                    public void onSeckillListResponse(ResponseBean responseBean) {
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            // Any exception from the conversion or from showSeckillList skips
                            // showStatus(6) and ends in status 3.
                            SeckillList seckillList = GsonUtils.getInstance().fromJson(json, SeckillList.class);
                            mView.showSeckillList(seckillList);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {

                        // A failure whose message equals "暂无数据" is treated as an empty result:
                        // showSeckillList gets null and status 6 is set, as on success. A null
                        // message makes equalsIgnoreCase return false, so it falls to status 3
                        // like any other failure.
                        if("暂无数据".equalsIgnoreCase(e.getMsg())){
                            // The cast fixes the static type of the null argument as SeckillList.
                            mView.showSeckillList((SeckillList)null);
                            mView.showStatus(6);
                        }else {
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }


    /**
     * remindType is final because the callback passes it back to showSeckillResponse, which tells the view
     * which request it is answering.
     */
    public void setSeckillRemind(String id,String timeId,String setTime,String date,String start,final int remindType){
        // The six values go to setSeckillRemind2 in this order: openId, id, timeId, setTime, date,
        // start. remindType is not sent and only travels back to the view.
        model.setSeckillRemind2(UserSession.getUser().openId,id,timeId,setTime,date,start)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        onSeckillRemindResponse((ResponseBean) response);
                    }

                    public void onSeckillRemindResponse(final ResponseBean responseBean) {
                        try {
                            // A null body, an exception from showSeckillResponse, and OnFail all show the
                            // same failure text.
                            if (responseBean==null){
                                mView.showToast("设置提醒失败请稍后重试");
                            }else {
                                mView.showSeckillResponse(responseBean,remindType);
                            }
                        } catch (Exception e) {
                            mView.showToast("设置提醒失败请稍后重试");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {

                        // The ApiException's message is not shown; every request failure gets the
                        // same fixed text.
                        mView.showToast("设置提醒失败请稍后重试");
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

}
