/*
 * Loads one page of income entries for the signed-in user, hands the parsed list to an IncomeView,
 * and builds the year and month picker labels. getPayDetail builds a form body from the user's
 * openId, the type and times filters and the page number, and posts it through IncomeModel. The
 * subscription is bound so it ends when the Activity is destroyed. On success the response data is
 * parsed into IncomeList and shown; a failed request or parse hides the income list, shows status
 * 3, and on request failure also toasts the server message.
 */
package com.fendaria.presenter.finance;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.IncomeModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.IncomeList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.promote.IncomeView;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IncomeDetailPresenter implements BasePresenter {

    IncomeView mView;
    IncomeModel model;

    public IncomeDetailPresenter(IncomeView view) {
        this.mView = view;
        model = new IncomeModel();
    }

    /**
     * index is sent as the page number, and each page asks for 10 rows. isShowDialog only decides
     * whether the progress dialog opens, since both callbacks dismiss it either way.
     */
    public void getPayDetail(String type, String times, int index, boolean isShowDialog) {

        // Re-creates the model if the field has been cleared, so the request below is not made on
        // a null model.
        if (model == null) model = new IncomeModel();

        //展示loading
        if(isShowDialog){
            mView.showProgressDialog();
        }
        //请求接口
        Map<String,String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("type",type);
        params.put("times",times);
        params.put("page",String.valueOf(index));
        params.put("pagesize",String.valueOf(10));
        // The body is form-urlencoded with UTF-8, and its content is the string NetUtils.encrypt
        // builds from the whole params map; the same call's output is logged on the next line.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));
        KLog.i(NetUtils.encrypt(params));
        model.getIncomeList(requestBody)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean)o);
                    }
                    public void handleSuccess(ResponseBean responseBean){
                        mView.dismissProgressDialog();
                        try {
                            // The response data is serialized back to JSON and read again as
                            // IncomeList, turning the untyped data into the typed entity. Any
                            // exception from this, or from the view calls below, lands in the
                            // catch.
                            String jsonResult = GsonUtils.getInstance().toJson(responseBean.data);
                            IncomeList incomeList = GsonUtils.getInstance().fromJson(jsonResult,IncomeList.class);
                            // Both branches pass the list to showIncome and show the content view,
                            // even when the list is null or empty; they differ only in which of
                            // the two calls comes first.
                            if(incomeList == null || incomeList.list == null || incomeList.list.size() == 0){
                                mView.showContentView();
                                mView.showIncome(incomeList);
                            }else{
                                mView.showIncome(incomeList);
                                mView.showContentView();
                            }
                           } catch (Exception e) {
                            mView.showStatus(3);
                            mView.hideIncome();
                        }

                    }
                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.hideIncome();
                        // Unlike MemberPresenter's failure path, this one also shows the server
                        // message as a toast.
                        mView.showToast(e.getMsg());
                        mView.showStatus(3);
                    }
                    @Override
                    public void OnCompleted() {
                    }
                });
    }



    /**
     * Builds year labels from the current year down to 2020 inclusive, newest first, with 全部
     * appended last. For example, two years after 2020 the list has four entries: three years,
     * then 全部. If the clock reads a year before 2020, the loop adds nothing and only 全部 remains.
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
     * Returns the twelve month labels in calendar order, so list position i holds month i + 1.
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
