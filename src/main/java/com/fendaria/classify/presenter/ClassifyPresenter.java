/*
 * Loads two things for a fragment-hosted classify screen and pushes them into ClassifyView:
 * category data from CategoryModel and hot search names from SearchModel. Each request reads the
 * current user's openId at call time. Each is bound to the fragment's DESTROY event, so its
 * callbacks stop once the fragment is destroyed. Each converts the response's data field into a
 * typed entity with Gson before handing it to the view. The two loads share no state and may be
 * called in either order.
 */
package com.fendaria.classify.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.user.UserSession;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.CategoryModel;
import com.fendaria.model.SearchModel;
import com.fendaria.model.entity.ClassifyEntity;
import com.fendaria.model.entity.SearchHistoricalEntity;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.classify.ClassifyView;

public class ClassifyPresenter implements BasePresenter {

    ClassifyView mView;
    CategoryModel model;
    SearchModel goodsSearchModel;

    public ClassifyPresenter(ClassifyView mView) {
        this.mView = mView;
        // Both models are created once per presenter, and nothing else in this class replaces
        // them.
        model = new CategoryModel();
        goodsSearchModel = new SearchModel();
    }

    public void getClassify() {
        // On success the view gets the entity and then status 6. OnFail and a failed conversion
        // reach the same showEmpty plus status 3 state, so the view gets no hint of which one
        // happened.
        model.getClassify2(UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        try {
                            String resultCode = GsonUtils.getInstance().toJson(bean.data);
                            // bean.data is re-serialised and parsed into ClassifyEntity. Any
                            // exception, including from showClassify, leads to showEmpty
                            // plus status 3.
                            ClassifyEntity classifyEntity = GsonUtils.getInstance().fromJson(resultCode, ClassifyEntity.class);
                            mView.showClassify(classifyEntity);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            mView.showEmpty();
                            mView.showStatus(3);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showEmpty();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    public void getSearchHistorical() {
        // Failures are silent here: OnFail does nothing and a conversion error is only printed, so
        // the view keeps whatever names it already showed.
        goodsSearchModel.getSearchHistory(UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        try {
                            String result = GsonUtils.getInstance().toJson(bean.data);
                            SearchHistoricalEntity response = GsonUtils.getInstance().fromJson(result, SearchHistoricalEntity.class);
                            // Only the hot list of the history entity reaches the view. If data
                            // was JSON null, Gson returns a null entity, getHot throws, and the
                            // catch swallows it.
                            mView.showClassifyNames(response.getHot());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
