/*
 * Loads the category data for one level and hands it to a CategoryView. The constructor keeps the
 * view and creates its own ShopApiClient. getcategorynew starts the request, and the subscriber
 * either turns the response's data into a CategoryNewEntity or shows a toast with the error text.
 */
package com.fendaria.presenter2;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CategoryNewEntity;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.CategoryView;

public class CategoryPresenter implements BasePresenter {
    /**
     * The model.
     */
    ShopApiClient model;
    /**
     * The M view.
     */
    CategoryView mView;

    /**
     * Instantiates a new Category presenter.
     *
     * @param mView the m view
     */
    public CategoryPresenter(CategoryView mView) {
        this.mView = mView;
        model = new ShopApiClient();

    }

    /**
     * Getcategorynew.
     *
     * @param level the level
     */
    public void getcategorynew(int level) {
        // Requests the given level with a fixed 10 as the second argument. bindUntilEvent ties the
        // subscription to the activity's DESTROY event, so no callback reaches the view after
        // that.
        model.loadCategoryNew(level, 10)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        onCategoryResponse((ResponseBean) response);
                    }

                    public void onCategoryResponse(ResponseBean responseBean) {
                        try {
                            // data is written back to JSON and parsed again, so whatever shape
                            // Gson produced for it becomes a typed CategoryNewEntity.
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            CategoryNewEntity newEntity = GsonUtils.getInstance().fromJson(json, CategoryNewEntity.class);
                            mView.showCategoryList(newEntity);
                        } catch (Exception e) {
                            // A parse failure is logged and shown as a message. showCategoryList is
                            // not called.
                            e.printStackTrace();
                            mView.showToast(String.valueOf(e.getMessage()));
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // String.valueOf turns a null message into the text "null" rather than
                        // passing null to showToast.
                        mView.showToast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

}
