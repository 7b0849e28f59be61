/*
 * Shows the details of a refund order and confirms that the refunded goods were received.
 * loadPostDetail posts the openid and refund id and shows the parsed PostSaleDetail, then switches
 * to the content view. sureGetRefund posts the openid, order id and single_refundid and answers
 * with a fixed confirmation toast. Both requests log the encrypted parameter string at error level
 * before sending. The saleDetail field changes only through its setter; loaded details go straight
 * to the view and are not stored here.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.PostSaleView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.PostSaleDetail;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <p>
 * 描 述：退款订单详情的Presenter层
 */
public class PostSaleDetailPresenter implements BasePresenter {

    PostSaleView mView;//View层
    OrderModel model;//模型
    /**
     * Holds only what a caller passes to setSaleDetail; handlePostDetailResult does not write to
     * it.
     */
    PostSaleDetail saleDetail;//退款数据实体

    public PostSaleDetail getSaleDetail() {
        return saleDetail;
    }

    public void setSaleDetail(PostSaleDetail saleDetail) {
        this.saleDetail = saleDetail;
    }

    public PostSaleDetailPresenter(PostSaleView mView) {
        this.mView = mView;
        this.model = new OrderModel();
    }

    /**
     * 功能：加载退货订单详情
     *
     * @param id 退货订单ID
     */
    public void loadPostDetail(String id) {
        // model is package-private and could be set to null from outside, so each request
        // recreates it if needed before use.
        if (model == null) {
            model = new OrderModel();
        }
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("id", id);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));
        // The encrypted string is computed again for logging, separately from the one placed in
        // the body.
        com.socks.library.KLog.e(NetUtils.encrypt(params));
        model.getSingleRefundDetail(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object list) {
                        handlePostDetailResult((ResponseBean) list);
                    }

                    @Override
                    public void OnFail(ApiException error) {
                        // No progress dialog is shown for this load, so failure only switches the
                        // screen to status 3.
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * 功能：处理加载的退货订单详情
     *
     * @param list 订单详情回调数据
     */
    private void handlePostDetailResult(ResponseBean list) {
        try {
            String stringJson = GsonUtils.getInstance().toJson(list.data);
            PostSaleDetail entity = GsonUtils.getInstance().fromJson(stringJson, PostSaleDetail.class);
            mView.showPostSaleDetail(entity);
            // The content view is shown only after showPostSaleDetail returns without throwing;
            // otherwise the catch sets status 3.
            mView.showContentView();
        } catch (Exception e) {
            e.printStackTrace();
            mView.showStatus(3);
        }
    }

    /**
     * @功能 实现退款确认收货
     */
    public void sureGetRefund(String orderId,String single_refundid){
        if (model == null) model = new OrderModel();
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("id", orderId);
        params.put("single_refundid", single_refundid);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));
        com.socks.library.KLog.e(NetUtils.encrypt(params));
        model.receiveSingleRefund(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object list) {
                        // The response contents are not read; any result that reaches OnSuccess
                        // counts as a confirmed receipt.
                        handleRefundResult((ResponseBean) list);
                    }
                    @Override
                    public void OnFail(ApiException error) {
                        mView.dismissProgressDialog();
                        mView.showToast(error.getMsg());
                    }
                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    private void handleRefundResult(ResponseBean list) {
        mView.dismissProgressDialog();
        // The detail is not reloaded after confirming, so the screen keeps showing the refund
        // status it had before.
        mView.showToast("已收到您的确认");
    }
}
