/*
 * Drives a detail screen with two separate requests. getCatepeopleDetails loads one merchant's
 * details, and gettablist loads a page of TabStarListEntity items for a tab. Both show the
 * progress dialog first and dismiss it on every outcome, then convert the response data through
 * JSON into typed entities for the view. Only the details request reports errors, by toast and
 * status 3. The list request only logs a conversion error. Each subscription ends when the
 * activity's DESTROY event fires.
 */
package com.fendaria.presenter2;

import com.fendaria.view.goods.CatepeopleView;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CatepeopleDetailsEntity;
import com.fendaria.model.entity.TabStarListEntity;
import com.fendaria.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class CatepeoplePresenter implements BasePresenter {

    CatepeopleView mView;
    ShopApiClient model;

    public CatepeoplePresenter(CatepeopleView v) {
        this.mView = v;
        model = new ShopApiClient();
    }

    public void getCatepeopleDetails(int merch_id) {
        mView.showProgressDialog();
        model.loadCatePeopleDetails(merch_id)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showCatepeopleDetails((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // The toast shows whatever getMsg returns, converted to text by
                        // String.valueOf, and status 3 follows.
                        mView.showToast(String.valueOf(e.getMsg()));
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showCatepeopleDetails(ResponseBean responseBean) {
                        mView.dismissProgressDialog();
                        try {
                            // Status 6 is set before parsing. A parse or view failure therefore
                            // produces 6 followed by 3, and the final state is 3.
                            mView.showStatus(6);
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            CatepeopleDetailsEntity entity = GsonUtils.getInstance().fromJson(json, CatepeopleDetailsEntity.class);
                            mView.showCatePeopleDetail(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }
                });
    }

    public void gettablist(int id, int page) {
        mView.showProgressDialog();
        model.loadTabList(id, page)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showTabList((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Only the dialog is dismissed. On failure the view gets no list and no
                        // status change.
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showTabList(ResponseBean responseBean) {
                        mView.dismissProgressDialog();
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            // A TypeToken is used because List<TabStarListEntity>.class cannot be
                            // written. It keeps the element type, so each item is read as
                            // TabStarListEntity and not as an untyped map.
                            List<TabStarListEntity> entity = (List<TabStarListEntity>) GsonUtils.getInstance().fromJson(json, new TypeToken<List<TabStarListEntity>>() {
                            }.getType());
                            mView.showStarList(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
