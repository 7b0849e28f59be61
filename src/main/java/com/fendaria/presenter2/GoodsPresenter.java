/*
 * Backs an activity-hosted goods screen. It loads the DiscountSuitBean list for a goods id, loads
 * picker data for one goods item, and adds a whole suit to the cart. The first request sends an
 * encrypted form body, the picker request passes plain arguments to ShopApiClient, and the cart
 * request builds its form string by hand. Each stream is bound to the activity's DESTROY event,
 * and the picker and cart calls wrap their request in the view's progress dialog.
 */
package com.fendaria.presenter2;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.user.UserSession;
import com.fendaria.view.goods.GoodsView;
import com.fendaria.model.bean.DiscountSuitBean;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.GoodsPickerEntity;
import com.fendaria.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsPresenter implements BasePresenter {
    public ShopApiClient mainModel;
    GoodsView mView;

    public GoodsPresenter(GoodsView mView) {
        this.mainModel = new ShopApiClient();
        this.mView = mView;
    }

    public void getGoodsGroup(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", id);
        // The map holds only goodsid; no openId is sent for this request.
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        KLog.e(NetUtils.encrypt(params));
        mainModel.loadGroup(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        try {
                            String resultCode = GsonUtils.getInstance().toJson(bean.data);
                            // A TypeToken carries the full ArrayList<DiscountSuitBean> type to
                            // Gson. A plain class literal would lose the element type and yield a
                            // list of maps.
                            List<DiscountSuitBean> response = GsonUtils.getInstance().fromJson(resultCode, new TypeToken<ArrayList<DiscountSuitBean>>() {
                            }.getType());
                            mView.showDiscountSuits(response);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // OnFail and a conversion error both end at status 3.
                        e.printStackTrace();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    public void getGoodsPicker(String id, String isbuy, final int position, final int action) {
        mView.showProgressDialog();
        // The fourth argument is always an empty string; openId is read from the session at call
        // time.
        mainModel.loadGoodsPicker(id, UserSession.getUser().openId, isbuy, "")
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        // The dialog is dismissed before parsing, so it closes even when
                        // conversion fails. That failure is then only printed, and showGoodsPicker
                        // is not called.
                        mView.dismissProgressDialog();
                        try {
                            String result = GsonUtils.getInstance().toJson(bean.data);
                            GoodsPickerEntity response = GsonUtils.getInstance().fromJson(result, GoodsPickerEntity.class);
                            mView.showGoodsPicker(response, position, action);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    public void addCardGoods(final DiscountSuitBean o) {
        mView.showProgressDialog();
        final MediaType type =
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        //参数结构复杂 所以手动拼接表单字符串
        StringBuffer params = new StringBuffer();
        // Example: a suit with id 7 holds goods 11 with hasoption "1" and selected option 30, and
        // goods 12 with hasoption "0". The loop then appends
        // &id=7&goods[0][goodsid]=11&goods[0][optionid]=30&goods[0][marketprice]=…&goods[1][goodsid]=12&goods[1][optionid]=0&goods[1][marketprice]=…
        // after the openid pair. Values are appended as they are, and the string is not passed
        // through NetUtils.encrypt.
        params.append("openid=").append(UserSession.getUser().openId);
        params.append("&id=").append(o.getId());
        for (int i = 0; i < o.getGoods().size(); i++) {
            params.append("&goods[").append(i).append("][goodsid]=").append(o.getGoods().get(i).getId());
            // Only the exact string "1" counts as having options. Such an item must already hold a
            // selected picker entity with an options bean, or this line throws before any request
            // is sent.
            if ("1".equals(o.getGoods().get(i).getHasoption())) {
                params.append("&goods[").append(i).append("][optionid]=").append(o.getGoods().get(i).getSelectPickerEntity().getOptionsBeanX().getId());
            } else {
                params.append("&goods[").append(i).append("][optionid]=").append("0");
            }
            params.append("&goods[").append(i).append("][marketprice]=").append(o.getGoods().get(i).getMarketprice());
        }
        KLog.e(params.toString());
        RequestBody body = FormBody.create(type, params.toString());
        mainModel.addGroupToCart(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        mView.dismissProgressDialog();
                        // Success means bean.code is the string "1"; any other code shows the
                        // failure toast. Inside this method o is the outer DiscountSuitBean, not
                        // OnSuccess's parameter, so onAddToCartSuccess receives the suit that was
                        // sent.
                        if ("1".equals(bean.code)) {
                            mView.showToast("成功加入购物车");
                            mView.onAddToCartSuccess(o);
                        } else {
                            mView.showToast("加入购物车失败");
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast("加入购物车失败");
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
