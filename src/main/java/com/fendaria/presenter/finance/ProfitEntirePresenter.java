/*
 * Loads the income-detail entries of a given type for the signed-in user and hands them to a
 * ProfitEntireView. loadDatas posts the openId and the type through IncomeModel and binds to the
 * Fragment lifecycle, so the subscription ends on Fragment DESTROY rather than on an Activity
 * event. Every outcome shows status 6. Success shows the parsed EntireTypeList, a parse exception
 * shows null, and a failed request toasts the server message.
 */
package com.fendaria.presenter.finance;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.IncomeModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.EntireTypeList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.promote.ProfitEntireView;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProfitEntirePresenter implements BasePresenter {

    ProfitEntireView mView;
    IncomeModel model;

    public ProfitEntirePresenter(ProfitEntireView profitEntireView) {
        this.mView = profitEntireView;
        model = new IncomeModel();
    }

    /**
     * No progress dialog is opened or dismissed here. The type is sent as given, with no page or
     * page-size parameters.
     */
    public void loadDatas(String type) {
        if (model == null) model = new IncomeModel();
        //请求接口
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("type", type);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));
        KLog.i(NetUtils.encrypt(params));
        model.getIncomeDetail(requestBody)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean responseBean) {
                        try {
                            // Gson round trip from untyped data to EntireTypeList. The view
                            // receives the list before the status change; if anything throws, the
                            // catch reverses that order and passes null to showEntireTypes.
                            String jsonResult = GsonUtils.getInstance().toJson(responseBean.data);
                            EntireTypeList entireTypeList = GsonUtils.getInstance().fromJson(jsonResult, EntireTypeList.class);
                            mView.showEntireTypes(entireTypeList);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            mView.showStatus(6);
                            mView.showEntireTypes(null);

                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // On a failed request showEntireTypes is not called at all; the view only
                        // gets status 6 and the server message as a toast.
                        mView.showStatus(6);
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
