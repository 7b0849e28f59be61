/*
 * Loads one page of promotion records for the signed-in user, filtered and ordered, and shows them
 * on a PromoteView; it also supplies the year and month picker labels. getRecords sends the
 * openId, id as type, state as order, the page, a page size of 10 and years as times through
 * IncomeModel's record call. The subscription is bound to end when the Activity is destroyed. A
 * successful parse shows the records and the content view. A parse exception or a failed request
 * shows status 3 and the empty view.
 */
package com.fendaria.presenter.finance;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.IncomeModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.PromoteList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.promote.PromoteView;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PromoteRecordPresenter implements BasePresenter {

    PromoteView mView;
    IncomeModel model;
    /**
     * A page position the caller can keep through getIndex and setIndex; getRecords takes its page
     * as an argument and does not read this field.
     */
    private int index = 0;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public PromoteRecordPresenter(PromoteView promoteView){
        this.mView = promoteView;
        model = new IncomeModel();
    }

    /**
     * The parameter names differ from the keys they fill: id goes out as type, state as order and
     * years as times. isShowDialog only decides whether the dialog opens, since both callbacks
     * dismiss it.
     */
    public void getRecords(String id,String state,int page,String years,boolean isShowDialog) {

        if (model == null) model = new IncomeModel();

        //展示loading
        if(isShowDialog){
            mView.showProgressDialog();
        }
        //请求接口
        Map<String,String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("type",id);
        params.put("order",state);
        params.put("page",String.valueOf(page));
        params.put("pagesize",String.valueOf(10));
        params.put("times",years);
        // A form-urlencoded UTF-8 body whose content is the NetUtils.encrypt output for the full
        // params map; the same output is logged.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));
        KLog.i(NetUtils.encrypt(params));
        model.getIncomeRecord(requestBody)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean)o);
                    }
                    public void handleSuccess(ResponseBean responseBean){
                        mView.dismissProgressDialog();
                        try {
                            // A Gson round trip from untyped data to PromoteList. The list is
                            // passed on as parsed, null or empty included, and any exception here
                            // or in the view calls goes to the catch.
                            String jsonResult = GsonUtils.getInstance().toJson(responseBean.data);
                            PromoteList promoteList = GsonUtils.getInstance().fromJson(jsonResult,PromoteList.class);
                            mView.showPromotes(promoteList);
                            mView.showContentView();
                        } catch (Exception e) {
                            mView.showStatus(3);
                            mView.showEmpty();
                        }

                    }
                    @Override
                    public void OnFail(ApiException e) {
                        // There is no toast on failure: the server message is dropped, and the
                        // empty view is shown with status 3.
                        mView.dismissProgressDialog();
                        mView.showStatus(3);
                        mView.showEmpty();
                    }
                    @Override
                    public void OnCompleted() {
                    }
                });

    }

    /**
     * Lists the current year down to 2020 inclusive, newest first, then 全部. With the clock three
     * years past 2020, that gives five entries.
     */
    public List<String> getYears() {
        List<String> years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int index = year; index >= 2020; index--) {
            years.add(String.valueOf(index) + "年");
        }
        years.add("全部");
        return years;
    }

    /**
     * Month labels 1月 to 12月 in order, with position i holding month i + 1.
     */
    public List<String> getMonth() {
        List<String> months = new ArrayList<>();
        months.add("1月");
        months.add("2月");
        months.add("3月");
        months.add("4月");
        months.add("5月");
        months.add("6月");
        months.add("7月");
        months.add("8月");
        months.add("9月");
        months.add("10月");
        months.add("11月");
        months.add("12月");
        return months;
    }
}
