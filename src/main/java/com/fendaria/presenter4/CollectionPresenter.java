/*
 * Loads the session user's collection list page by page and cancels single collected items,
 * reporting through CollectionView. getCollections asks ShopRepository for a page of ten items for
 * the user's openId; on any failure it sets status 3 and finishes loading. deleteCollect runs its
 * request under a progress dialog and on success passes the caller's list position back to the
 * view. Both requests are disposed when the activity is destroyed.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CollectionList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.contract.CollectionView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CollectionPresenter implements BasePresenter {

    CollectionView mView;

    ShopRepository model;

    public CollectionPresenter(CollectionView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    /**
     * The page number is passed through unchanged, with a fixed page size of 10.
     */
    public void getCollections(int page) {
        // The model is recreated whenever it is null, so a cleared field does not break later
        // calls.
        if (model == null) {
            model = new ShopRepository();
        }
        model.getMyCollection(page, 10, UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleCollections((ResponseBean) o);
                    }

                    /***处理数据***/
                    public void handleCollections(ResponseBean responseBean) {
                        // The list is shown before status 6 is set. On failure, status 3 is set
                        // before finishLoading.
                        try {
                            // The data field is re-serialized and parsed as CollectionList; a null
                            // response or a parse error falls into the catch.
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            CollectionList list = GsonUtils.getInstance().fromJson(json, CollectionList.class);
                            mView.showCollectionList(list);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            mView.showStatus(3);
                            mView.finishLoading();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showStatus(3);
                        mView.finishLoading();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }


    /****取消收藏****/
    public void deleteCollect(String video_id, int position) {
        // The position is never sent to the server; it only comes back through
        // onCancelCollectSuccess to tell the view which item the call was for.
        if (model == null) {
            model = new ShopRepository();
        }
        mView.showProgressDialog();
        model.cancelCollect2(video_id, UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleDeleteCollect((ResponseBean) o);
                    }

                    /***处理数据***/
                    public void handleDeleteCollect(ResponseBean responseBean) {
                        // The response content is ignored, so any successful request counts as
                        // cancelled.
                        mView.dismissProgressDialog();
                        mView.onCancelCollectSuccess(position);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // A failure calls onCancelCollectFailed without passing along the
                        // exception or its message.
                        mView.onCancelCollectFailed();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
