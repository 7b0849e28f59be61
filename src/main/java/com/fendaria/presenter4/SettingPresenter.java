/*
 * Fetches a content page chosen by an integer from ShopApiClient and shows its title and content
 * as a web page, with a progress dialog covering the request. commonNewContent is the only entry
 * point. Its subscriber dismisses the dialog on every outcome before doing anything else.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.PasswordResultView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.AboutUsEntity;
import com.fendaria.utils.GsonUtils;

public class SettingPresenter implements BasePresenter {
    PasswordResultView mView;
    ShopApiClient mainModel;

    public SettingPresenter(PasswordResultView mView) {
        this.mView = mView;
        mainModel = new ShopApiClient();
    }

    public void commonNewContent(int contentName) {
        mView.showProgressDialog();
        mainModel.loadNewContent(contentName)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure only dismisses the dialog, and no message reaches the
                        // view.
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean o) {
                        mView.dismissProgressDialog();
                        try {
                            // o.data makes a round trip through JSON into AboutUsEntity. Any
                            // exception is swallowed, including the one from a null entity when
                            // data is null: the dialog is already gone and nothing else is shown.
                            String dataJson = GsonUtils.getInstance().toJson(o.data);
                            AboutUsEntity aboutUsEntity = GsonUtils.getInstance().fromJson(dataJson, AboutUsEntity.class);
                            mView.showWebPage(aboutUsEntity.title, aboutUsEntity.content);
                        } catch (Exception e) {

                        }
                    }
                });
    }
}
