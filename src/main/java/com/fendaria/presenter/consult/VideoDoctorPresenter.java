/*
 * Loads detail content for the current user into a PayView. loadData posts only the encrypted
 * openid, binds the request to the activity's destroy event, parses the response data into a
 * VideoDoctorEntity, shows it and then shows the content view. A parse or view error prints its
 * stack trace and sets status 3. An API failure sets status 3 and shows the message as a toast.
 */
package com.fendaria.presenter.consult;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.doctor.PayView;
import com.fendaria.model.VideoModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.VideoDoctorEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.common.error.ApiException;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoDoctorPresenter implements BasePresenter {
    PayView mView;
    VideoModel model;

    public VideoDoctorPresenter(PayView view) {
        this.mView = view;
        model = new VideoModel();
    }

    public void loadData() {
        if (model == null) {
            model = new VideoModel();
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));
        // No progress dialog is shown or dismissed around this request.
        model.getVideoContent(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean o) {
                try {
                    // Passing data through Gson and back converts the untyped payload into a
                    // VideoDoctorEntity. Nothing here checks for a null entity, so a null is
                    // passed to showVideoDetail as it is.
                    String s = GsonUtils.getInstance().toJson(o.data);
                    VideoDoctorEntity entity = GsonUtils.getInstance().fromJson(s, VideoDoctorEntity.class);
                    mView.showVideoDetail(entity);
                    mView.showContentView();
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showStatus(3);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.showStatus(3);
                mView.showToast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }
}
