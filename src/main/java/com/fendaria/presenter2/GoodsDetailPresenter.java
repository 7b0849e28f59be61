/*
 * Backs the goods detail screen with seven actions: the detail itself, a spec picker, the review
 * list, adding to cart, adding and cancelling a collection, and a seckill reminder. The cart and
 * both collection actions always show the loading dialog and report errors through their own view
 * callbacks. The picker shows the dialog only on request. getDetail is the only action that sets
 * the screen status. The cart, collection and reminder handlers treat a null response as a
 * failure, and the reminder reports every failure by toast.
 */
package com.fendaria.presenter2;

import com.fendaria.view.goods.GoodsDetailView;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.SeckillModel;
import com.fendaria.model.bean.GoodsDetailEntity;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.EvaluateList;
import com.fendaria.model.entity.GoodsPickerEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Presenter for the goods detail screen. Each method reads the user's openId when it is called,
 * starts one request, and routes the result to the view. Every subscription is composed with the
 * view's bindUntilEvent before subscribe.
 */
public class GoodsDetailPresenter implements BasePresenter {
    /**
     * The view also provides bindUntilEvent, so each request is cancelled on the activity's
     * DESTROY event and no callback reaches a destroyed screen.
     */
    GoodsDetailView mView;
    ShopApiClient model;
    /**
     * Used only by setSeckillRemind. Every other request goes through model.
     */
    SeckillModel seckillModel;

    public GoodsDetailPresenter(GoodsDetailView view) {
        mView = view;
        model = new ShopApiClient();
        seckillModel = new SeckillModel();
    }

    /**
     * 获取商品详情
     *
     * @param id
     */
    public void getDetail(String id) {
        // A null entity and a parse failure both end the same way as a request failure:
        // showDetailError and state 3. Only a parsed entity reaches showGoodsDetail, and then state 6
        // is set.
        model.loadGoodsDetail(UserSession.getUser().openId, id)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showDetail((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure sets status 3 before calling showDetailError, the
                        // reverse of the order used in showDetail's failure branches.
                        mView.showStatus(3);
                        mView.showDetailError();
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showDetail(ResponseBean data) {
                        try {
                            // The untyped data field is written back to JSON and read as
                            // GoodsDetailEntity. The same round trip converts the response in
                            // every parsing handler of this class.
                            String json = GsonUtils.getInstance().toJson(data.data);
                            GoodsDetailEntity entity = GsonUtils.getInstance().fromJson(json, GoodsDetailEntity.class);
                            if (entity == null) {
                                mView.showDetailError();
                                mView.showStatus(3);
                            } else {
                                // showGoodsDetail runs before showStatus(6), so the view already holds
                                // the entity when the state changes.
                                mView.showGoodsDetail(entity);
                                mView.showStatus(6);
                            }
                        } catch (Exception e) {
                            // Reached by a parse error, and also by any exception thrown from
                            // showGoodsDetail or showStatus(6). In that case the view has already
                            // received the entity before showDetailError runs.
                            mView.showDetailError();
                            mView.showStatus(3);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 加入购物车
     *
     * @param goodsid
     * @param optionid
     * @param total
     * @param spec
     */
    public void addShoppingCart(String goodsid, String optionid, String total, String spec) {
        // showProgressDialog is matched by dismissProgressDialog on both the failure and the success path, so the
        // indicator is cleared whichever callback runs.
        mView.showProgressDialog();
        // goodsid, optionid, total and spec are passed to addToCart unchanged as strings, and no
        // check is made here on the quantity in total.
        model.addToCart(UserSession.getUser().openId, goodsid, optionid, total, spec)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        onCartAdded((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showCartError();
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void onCartAdded(ResponseBean data) {
                        mView.dismissProgressDialog();
                        try {
                            // The whole ResponseBean, not its data field, is handed to
                            // showCartAdded, so the view reads the server result itself.
                            if (data == null) {
                                mView.showCartError();
                            } else {
                                mView.showCartAdded(data);
                            }
                        } catch (Exception e) {
                            // A throw from showCartAdded also ends here, after the dialog has
                            // already been dismissed, and becomes showCartError.
                            mView.showCartError();
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 添加收藏
     *
     * @param shopid
     * @param goodsid
     */
    public void addCollection(String shopid, String goodsid) {
        mView.showProgressDialog();
        // Same loading and error pattern as addShoppingCart. dismissProgressDialog runs on every outcome,
        // and a null response or a throw from showCollectionAdded both end in showCollectionError.
        model.toggleCollection(UserSession.getUser().openId, shopid, goodsid)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        onCollectionAdded((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Here the error is shown before the dialog is dismissed, whereas the cart
                        // and cancel failures dismiss first.
                        mView.showCollectionError();
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    // Dismisses first, so the dialog is gone before showCollectionAdded or
                    // showCollectionError runs.
                    public void onCollectionAdded(ResponseBean data) {
                        mView.dismissProgressDialog();
                        try {
                            if (data == null) {
                                mView.showCollectionError();
                            } else {
                                mView.showCollectionAdded(data);
                            }
                        } catch (Exception e) {
                            mView.showCollectionError();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param id
     */
    public void cancelCollection(String id) {
        // Follows addCollection but calls removeCollection with a single id and routes results to
        // the cancel callbacks. dismissProgressDialog again runs on every outcome.
        mView.showProgressDialog();
        model.removeCollection(UserSession.getUser().openId, id)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        onCollectionCancelled((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showCancelError();
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void onCollectionCancelled(ResponseBean data) {
                        mView.dismissProgressDialog();
                        try {
                            if (data == null) {
                                // A null response counts as failure, the same as in the cart and
                                // add-collection handlers.
                                mView.showCancelError();
                            } else {
                                mView.showCollectionCancelled(data);
                            }
                        } catch (Exception e) {
                            mView.showCancelError();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取弹框
     *
     * @param goodsid
     * @param productid
     * @param id
     */
    public void getGoodsPicker(String goodsid, String productid, String id, boolean showProgress) {

        // Loading is shown only when showProgress is true, but dismissProgressDialog is called on every
        // outcome regardless. The same flag is passed on to showGoodsPicker.
        if (showProgress) mView.showProgressDialog();
        // openId is the second argument here, between goodsid and productid, while the other calls
        // in this class pass it first.
        model.loadGoodsPicker(goodsid, UserSession.getUser().openId, productid, id)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showGoodsPicker((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Failure only dismisses the dialog. Nothing else is reported to the view.
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showGoodsPicker(ResponseBean data) {
                        mView.dismissProgressDialog();
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            GoodsPickerEntity entity = GsonUtils.getInstance().fromJson(json, GoodsPickerEntity.class);
                            // showProgress is read inside the anonymous subscriber, so the
                            // parameter must stay effectively final. The view receives the same
                            // flag the caller passed.
                            mView.showGoodsPicker(entity, showProgress);
                        } catch (Exception e) {
                            // A parse or view failure is only logged. The view gets no picker and
                            // no error callback.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * @param goodsid
     * @param page
     * @param pagesize
     * @param type
     */
    public void getEvaluateList(String goodsid, int page, int pagesize, String type) {
        // page, pagesize and type are forwarded unchanged. The presenter keeps no paging state, so
        // the caller tracks which page comes next.
        model.loadEvaluateList(UserSession.getUser().openId, goodsid, page, pagesize, type)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showEvaluates((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Request failures are only logged, and the view is not told.
                        e.printStackTrace();
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showEvaluates(ResponseBean data) {
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            // Whatever fromJson returns, including null, is passed to
                            // showEvaluates without a check.
                            EvaluateList entity = GsonUtils.getInstance().fromJson(json, EvaluateList.class);
                            mView.showEvaluates(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void setSeckillRemind(String opt, String seckillid, String starttime, String businessid, String openid) {
        // The session openId goes first and the caller's openid argument last, and both are
        // forwarded. No progress dialog is shown for this request.
        seckillModel.setSeckillRemind2(UserSession.getUser().openId, opt, seckillid, starttime, businessid, openid)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        onRemindSet((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // The same fixed toast text is used for a request failure, a null response
                        // and an exception from showRemindSet.
                        mView.showToast("设置提醒失败请稍后重试");
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    // No JSON conversion is done here. The raw ResponseBean goes to showRemindSet.
                    public void onRemindSet(ResponseBean data) {
                        try {
                            if (data == null) {
                                mView.showToast("设置提醒失败请稍后重试");
                            } else {
                                mView.showRemindSet(data);
                            }
                        } catch (Exception e) {
                            mView.showToast("设置提醒失败请稍后重试");
                            e.printStackTrace();
                        }

                    }
                });
    }
}
