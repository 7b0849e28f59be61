/*
 * Loads a page of goods for a list hosted in a fragment, filtered by category, search key, sort
 * and a new-goods flag. getGoodsList forwards its arguments with the session openId, and the
 * subscriber converts the response to a SortGoodsList. It then picks a status: 2 when the request
 * fails, 4 when total is 0, 6 after the list is shown, and 3 when conversion or the view throws.
 * The subscription ends on the fragment's DESTROY event.
 */
package com.fendaria.presenter2;

import com.fendaria.view.goods.GoodsListView;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.SortGoodsList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class GoodsListPresenter implements BasePresenter {
    public GoodsListView mView;
    public ShopApiClient mainModel;

    public GoodsListPresenter(GoodsListView view) {
        mView = view;
        mainModel = new ShopApiClient();
    }

    /**
     * 获取搜索列表
     * @param page
     * @param pagesize
     * @param cate
     * @param searchkey
     * @param sort
     * @param isnew
     */
    public void getGoodsList(int page, int pagesize, String cate, String searchkey, String sort, int isnew) {

        // No progress dialog is shown here, so none of the callbacks dismiss one.
        mainModel.loadGoodsList(UserSession.getUser().openId, page, pagesize, cate, searchkey, sort, isnew)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showGoodsList((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        e.printStackTrace();
                        mView.showStatus(2);
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showGoodsList(ResponseBean data) {
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            SortGoodsList entity = GsonUtils.getInstance().fromJson(json, SortGoodsList.class);
                            // A null entity throws on this total read and ends in status 3. Total
                            // 0 gives status 4 and never calls showGoodsList.
                            if(entity.total == 0){
                                mView.showStatus(4);
                            }else{
                                mView.showGoodsList(entity);
                                mView.showStatus(6);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }
                });
    }
}
