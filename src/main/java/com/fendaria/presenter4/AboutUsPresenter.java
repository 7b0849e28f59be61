/*
 * Loads the about-us title and content from CommonModel for a PasswordView and reports the outcome
 * with status codes. getContent's subscriber serializes the whole ResponseBean again, parses it as
 * a Response to check its success flag, and only then reads AboutUsEntity from the data.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.Response;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.PasswordView;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.CommonModel;
import com.fendaria.model.entity.AboutUsEntity;
import com.fendaria.utils.GsonUtils;

/**
 * 关于我们的主P层
 */
public class AboutUsPresenter implements BasePresenter {

    PasswordView mView;
    CommonModel model;

    public AboutUsPresenter(PasswordView mView) {
        this.mView = mView;
        this.model = new CommonModel();
    }

    /**
     * 获取关于我们的内容
     */
    public void getContent() {
        if (model == null) {
            model = new CommonModel();
        }
        model.getAboutUs()
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure calls finishPassword before status 3, while the catch
                        // below sets status 3 without it.
                        mView.finishPassword();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean o) {
                        try {
                            String json = GsonUtils.getInstance().toJson(o);
                            // The empty braces create an anonymous subclass of Response, built
                            // from the JSON of the whole bean rather than just data.
                            Response response = new Response(json) {};
                            // When success is true it shows title and content, then status 6. When
                            // false it calls finishPassword, then status 4.
                            if (response.success) {
                                AboutUsEntity aboutUsEntity = response.modelFromData(AboutUsEntity.class);
                                mView.showAboutUs(aboutUsEntity.title,aboutUsEntity.content);
                                mView.showStatus(6);
                            } else {
                                mView.finishPassword();
                                mView.showStatus(4);
                            }
                        } catch (Exception e) {
                            mView.showStatus(3);
                        }
                    }
                });
    }

}
