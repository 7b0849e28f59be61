package com.fendaria.presenter3;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.shop.ToggleView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.UserModel;
import com.fendaria.model.bean.CartGoodsBean;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CartData;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.model.entity.MessageList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for the home shell: the cart badge count, a medical check request and the
 * unread-message flag.
 */
public class HomePresenter2 implements BasePresenter {

    ToggleView mView;
    ShopApiClient mainModel;
    ShopRepository mineModel;

    public HomePresenter2(ToggleView view) {
        mView = view;
        mainModel = new ShopApiClient();
        mineModel = new ShopRepository();
    }

    /**
     * Computes the cart badge count. -1 is reported when not logged in, in which case no request
     * is sent, and on every failure path.
     */
    public void loadCartList() {

        if (!UserSession.isLoggedIn()) {
            mView.updateCount(-1);

            return;
        }

        // The client is recreated on demand if the field was cleared.
        if (mainModel == null) {
            mainModel = new ShopApiClient();
        }

        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        // The openid map is encrypted into one form-body string before sending.
        String map = NetUtils.encrypt(params);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), map);

        mainModel.loadCart(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object result) {
                        ResponseBean responseBean = (ResponseBean) result;
                        handleResponse(responseBean);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.updateCount(-1);
                    }

                    public void handleResponse(ResponseBean params) {
                        try {
                            String iv = GsonUtils.getInstance().toJson(params.data);
                            CartData list = GsonUtils.getInstance().fromJson(iv, CartData.class);
                            //重写购物车个数
                            if (list != null &&!TextUtils.isEmpty(list.total)) {
                                int i1 = 0;

                                for (int i = 0; i < list.merch_list.size(); i++) {
                                    CartGoodsBean cartGoodsBean = list.merch_list.get(i);
                                    // A grouped entry adds total times the number of goods in the
                                    // group, whether checked or not. For example, total "2" with 3
                                    // goods adds 6.
                                    if (cartGoodsBean.group != 0) {
                                        if (cartGoodsBean.ischeckall) {
                                            i1 += Integer.parseInt(FixValues.fixStr2(cartGoodsBean.total)) * cartGoodsBean.list.size();
                                        } else {
                                            i1 += Integer.parseInt(FixValues.fixStr2(cartGoodsBean.total)) * cartGoodsBean.list.size();
                                        }

                                    } else {
                                        // Each ungrouped good adds its own total whatever its
                                        // status, stock, minbuy or selected flag. For example,
                                        // totals "1" and "3" add 4.
                                        List<GoodsEntity> entity = cartGoodsBean.list;
                                        for (int j = 0; j < entity.size(); j++) {
                                            GoodsEntity entity1 = entity.get(j);
                                            // Each isEmpty check runs before the matching
                                            // parseInt, so an empty stock or minbuy does not
                                            // throw. A non-numeric value still throws and turns
                                            // the whole count into -1.
                                            if ("0".equalsIgnoreCase(entity1.status) || TextUtils.isEmpty(entity1.stock) || Integer.parseInt(entity1.stock) == 0 || TextUtils.isEmpty(entity1.minbuy) || Integer.parseInt(entity1.stock) < Integer.parseInt(entity1.minbuy)) {
                                                i1 += Integer.parseInt(FixValues.fixStr2(entity1.total));
                                            } else {
                                                if ("1".equalsIgnoreCase(FixValues.fixStr2(entity1.selected))) {
                                                    i1 += Integer.parseInt(FixValues.fixStr2(entity1.total));
                                                } else {
                                                    i1 += Integer.parseInt(FixValues.fixStr2(entity1.total));
                                                }
                                            }
                                        }
                                    }
                                }
                                mView.updateCount(i1);
                            } else {
                                mView.updateCount(-1);
                            }
                        } catch (Exception e) {
                            // Any exception, such as a null merch_list or a non-numeric total,
                            // reports -1 rather than a partial count.
                            mView.updateCount(-1);
                        }
                    }

                });
    }

    /**
     * Sends the medical check request for a logged-in user only. The response is not observed
     * here.
     */
    public void loadHealth() {
        if (!UserSession.isLoggedIn()) {
            return;
        }

        UserModel userModel = new UserModel();
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        // code is always sent as "1".
        params.put("code", "1");
        String map = NetUtils.encrypt(params);

        userModel.getMedicalCheck(FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), map))
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe();
    }

    /**
     * Sets the unread-message flag. Request failures leave the flag untouched.
     */
    public void checkMessage() {

        if (mineModel == null) {
            mineModel = new ShopRepository();
        }

        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        String map = NetUtils.encrypt(params);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), map);

        mineModel.getMessages(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object result) {
                        ResponseBean responseBean = (ResponseBean) result;
                        handleResponse(responseBean);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ApiException e) {

                    }

                    public void handleResponse(ResponseBean params) {
                        try {
                            String iv = GsonUtils.getInstance().toJson(params.data);
                            MessageList user = GsonUtils.getInstance().fromJson(iv, MessageList.class);
                            if (user != null && user.list != null && user.list.size() != 0) {
                                // Reads entries 0, 1 and 2, and short-circuiting stops at the
                                // first non-zero count. A list with fewer than three entries
                                // throws on reaching a missing index, and the catch reports false.
                                if (Integer.parseInt(FixValues.fixStr2(user.list.get(0).nums)) != 0 || Integer.parseInt(FixValues.fixStr2(user.list.get(1).nums)) != 0 || Integer.parseInt(FixValues.fixStr2(user.list.get(2).nums)) != 0) {
                                    mView.updateUnreadFlag(true);
                                } else {
                                    mView.updateUnreadFlag(false);
                                }
                            } else {
                                mView.updateUnreadFlag(false);
                            }
                        } catch (Exception e) {
                            mView.updateUnreadFlag(false);
                        }
                    }

                });
    }
}
