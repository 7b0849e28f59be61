/*
 * Fetches one page of members under a given id for the signed-in user, passes the parsed
 * MemberList to a MemberView, and supplies year and month picker labels. getMember posts the
 * openId, the id as pid, the page, a page size of 10 and the times filter through IncomeModel. The
 * subscription is bound to end when the Activity is destroyed. A successful parse shows the
 * members and the content view. A failed parse or request shows status 3 and hides the members,
 * without any toast.
 */
package com.fendaria.presenter.finance;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.IncomeModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.MemberList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.promote.MemberView;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MemberPresenter implements BasePresenter {

    MemberView mView;
    IncomeModel model;
    /**
     * A page position the caller can store and read back through getIndex and setIndex; getMember
     * takes its page as an argument and does not read this field.
     */
    private int index = 0;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public MemberPresenter(MemberView memberView){
        this.mView = memberView;
        model = new IncomeModel();
    }

    /**
     * The dialog opens only when isShowDialog is true, but both callbacks dismiss it
     * unconditionally.
     */
    public void getMember(String id, String times,int page,boolean isShowDialog){

        if (model == null) model = new IncomeModel();

        //展示loading
        if(isShowDialog){
            mView.showProgressDialog();
        }
        //请求接口
        Map<String,String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("pid",id);
        params.put("page",String.valueOf(page));
        params.put("pagesize",String.valueOf(10));
        params.put("times",times);
        // A form-urlencoded UTF-8 body whose content is the string NetUtils.encrypt returns for
        // the params map; the same call's output is also logged.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));
        KLog.i(NetUtils.encrypt(params));
        model.getIncomeMembers(requestBody)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean)o);
                    }
                    public void handleSuccess(ResponseBean responseBean){
                        mView.dismissProgressDialog();
                        try {
                            // Round-trips the response data through Gson to get a typed
                            // MemberList. Unlike the income list, a null or empty list goes
                            // straight to showMembers with no separate branch; any exception here
                            // or in the view calls ends in the catch.
                            String jsonResult = GsonUtils.getInstance().toJson(responseBean.data);
                            MemberList memberList = GsonUtils.getInstance().fromJson(jsonResult,MemberList.class);
                            mView.showMembers(memberList);
                            mView.showContentView();
                        } catch (Exception e) {
                            mView.showStatus(3);
                            mView.hideMembers();
                        }

                    }
                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showStatus(3);
                        mView.hideMembers();
                    }
                    @Override
                    public void OnCompleted() {
                    }
                });

    }




    /**
     * Lists the current year down to 2020 inclusive, newest first, then 全部. The loop's local index
     * is separate from the index field.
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
     * Twelve month labels, 1月 to 12月, with position i holding month i + 1.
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
