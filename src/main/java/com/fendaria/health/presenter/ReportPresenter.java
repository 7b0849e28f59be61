/*
 * Loads one report by id for the current user from ShopRepository.loadReport and shows it. The
 * form body carries the session openid and the id, encoded together, and only the raw id is
 * logged. The subscription is bound to the activity's DESTROY event. Parse exceptions and request
 * failures both show a toast and set status 3, using the response msg and the ApiException message
 * respectively.
 */
package com.fendaria.health.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.health.ReportView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.ReportEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportPresenter implements BasePresenter {

    ReportView mView;
    ShopRepository model;

    public ReportPresenter(ReportView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    public void loadReport(String id) {
        // The constructor already sets model, so this only re-creates it if the field was cleared
        // after construction.
        if (null == model) model = new ShopRepository();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", id);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.d(id);
        model.loadReport(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object model) {
                        ResponseBean response = (ResponseBean) model;
                        try {
                            // response.data is converted to ReportEntity by a JSON round trip; a
                            // null data field yields a null entity, which is still passed to
                            // showReport.
                            String dataStr = GsonUtils.getInstance().toJson(response.data);
                            ReportEntity entity = GsonUtils.getInstance().fromJson(dataStr, ReportEntity.class);
                            mView.showReport(entity);
                            if (entity == null) mView.showContentView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(response.msg);
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showToast(e.getMsg());
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
