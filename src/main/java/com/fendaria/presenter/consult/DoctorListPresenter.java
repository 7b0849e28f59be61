/*
 * Loads one page of a doctor list into a DoctorListView and picks one of two endpoints by type.
 * loadDoctorPlan can show a progress dialog first, then sends type 1 to loadMyDoctor and every
 * other type to loadSendDoctor. Both build the same encrypted form of openid, page and a fixed
 * page size of 10, bind to the activity's destroy event, and pass the parsed DoctorList back with
 * the type. They differ on failure: the first path switches the view to status 3, while the second
 * hands the view a null list and does not change its status.
 */
package com.fendaria.presenter.consult;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.doctor.DoctorListView;
import com.fendaria.model.VideoModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.DoctorList;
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

public class DoctorListPresenter implements BasePresenter {
    DoctorListView mView;
    VideoModel model;

    public DoctorListPresenter(DoctorListView view) {
        this.mView = view;
        model = new VideoModel();
    }

    /**
     * The loading indicator is optional, but both loaders call dismissProgressDialog on every outcome, so
     * hiding must be harmless when nothing is showing.
     */
    public void loadDoctorPlan(final int page, final int type, boolean showLoading) {
        if(showLoading){
            mView.showProgressDialog();
        }
        // Only the exact value 1 picks the first endpoint; type 0 and type 2, for example, both go
        // to getGiftList.
        if (type == 1) {
            loadMyDoctor(page, type);
        } else {
            loadSendDoctor(page, type);
        }
    }

    /**
     * Fetches a page from getVideoContentList. The page is passed through unchanged as a string,
     * with no range check.
     */
    private void loadMyDoctor(int page, final int type) {
        if (model == null) {
            model = new VideoModel();
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("page", String.valueOf(page));
        // The page size is fixed at 10 here and in loadSendDoctor, so a caller cannot ask for
        // larger pages.
        map.put("pagesize", String.valueOf(10));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));
        model.getVideoContentList(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean o) {
                // The dialog is dismissed before parsing, so it goes away even when the parse
                // fails.
                mView.dismissProgressDialog();
                try {
                    String s = GsonUtils.getInstance().toJson(o.data);
                    DoctorList data = GsonUtils.getInstance().fromJson(s, DoctorList.class);
                    // type is echoed back so the view knows which list the data belongs to.
                    // showContentView follows only after a successful show.
                    mView.showDoctorList(data, type);
                    mView.showContentView();
                } catch (Exception e) {
                    mView.showStatus(3);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.dismissProgressDialog();
                mView.showStatus(3);
                mView.showToast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * Fetches a page from getGiftList. Unlike loadMyDoctor it never calls showContentView or
     * showStatus, so the view must treat a null list as its empty or error case.
     */
    private void loadSendDoctor(int page, final int type) {
        if (model == null) {
            model = new VideoModel();
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(10));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));
        model.getGiftList(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean o) {
                mView.dismissProgressDialog();
                try {
                    String s = GsonUtils.getInstance().toJson(o.data);
                    DoctorList data = GsonUtils.getInstance().fromJson(s, DoctorList.class);
                    mView.showDoctorList(data, type);
                } catch (Exception e) {
                    mView.showDoctorList(null, type);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                // Here the null list is delivered before the dialog is dismissed, which is the
                // reverse of the order on the success path.
                mView.showDoctorList(null, type);
                mView.dismissProgressDialog();
                mView.showToast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }
}
