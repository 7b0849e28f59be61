/*
 * Fetches review data for one goods item of an order through two endpoints and passes each parsed
 * OrderComment to the view. getOrderEvaluation sends the order under the key id and its result
 * goes to showOrderComment. getHaoRanJiekou sends it under the key order_id and its result goes to
 * updateOrderComment. Both encrypt a map with openid and goodsid into a form body and bind to the
 * activity's DESTROY event. On success both end with showContentView.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.OrderCommentView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.OrderComment;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderCommentPresenter implements BasePresenter {

    OrderModel model;
    OrderCommentView mView;

    public OrderCommentPresenter(OrderCommentView mView) {
        this.mView = mView;
        model = new OrderModel();
    }
    /**
     *
     * Description 订单评价数据获取
     *
     */
    public  void getOrderEvaluation(String orderId ,String goodsId){

        if (model == null) {
            model = new OrderModel();
        }
        // Keys sent: openid from the session, id for the order and goodsid for the item. All three
        // go into one encrypted string.
        Map<String, String> map = new HashMap<String, String>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", orderId);
        map.put("goodsid", goodsId);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        // Logs the encrypted payload through KLog at error level.
        com.socks.library.KLog.e(NetUtils.encrypt(map));
        model.getMyOrderComments(body).
                compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object response) {
                handleOrderComment((ResponseBean) response);
            }

            @Override
            public void OnFail(ApiException error) {
                // Request failures show the ApiException message, while parse failures in the
                // handlers show response.msg. Both then call showStatus(3).
                mView.showToast(error.getMsg());
                mView.showStatus(3);
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * Description 处理服务器请求返回的数据
     */
    void handleOrderComment(ResponseBean response) {

        try {
            String json = GsonUtils.getInstance().toJson(response.data);
            OrderComment orderComment = GsonUtils.getInstance().fromJson(json, OrderComment.class);
            // The comment data is handed over before showContentView, so the content view appears
            // already filled.
            mView.showOrderComment(orderComment);
            mView.showContentView();
        } catch (Exception e) {
            e.printStackTrace();
            mView.showToast(response.msg);
            mView.showStatus(3);
        }
    }

    /**
     * Description 根据订单编号获取商品评价信息
     *
     * @param orderSn 订单编号
     */
    public void getHaoRanJiekou(String orderSn ,String goodsId ) {

        if (model == null) {
            model = new OrderModel();
        }
        Map<String, String> map = new HashMap<String, String>();

        map.put("openid", UserSession.getUser().openId);
        // The order goes under order_id here but under id in getOrderEvaluation. Each request has
        // its own key, so renaming one does not rename the other.
        map.put("order_id", orderSn);
        map.put("goodsid", goodsId);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        com.socks.library.KLog.e(NetUtils.encrypt(map));
        // This uses getMyCreditComments, not getMyOrderComments, although the result is parsed as
        // the same OrderComment type.
        model.getMyCreditComments(body).
                compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object response) {
                handleGoodsComment((ResponseBean) response);
            }

            @Override
            public void OnFail(ApiException error) {
                mView.showToast(error.getMsg());
                mView.showStatus(3);
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * Description 处理服务器请求返回的数据
     * 更新好评
     */
    void handleGoodsComment(ResponseBean response) {
        try {
            String json = GsonUtils.getInstance().toJson(response.data);
            OrderComment  orderComment = GsonUtils.getInstance().fromJson(json, OrderComment.class);
            // Parsing matches handleOrderComment, but the result goes to updateOrderComment
            // instead of showOrderComment.
            mView.updateOrderComment(orderComment);
            mView.showContentView();
        } catch (Exception e) {
            e.printStackTrace();
            mView.showToast(response.msg);
            mView.showStatus(3);
        }

    }






}
