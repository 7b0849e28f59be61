/*
 * Exposes order, cart, comment, refund, express and credit-shop server routes as RxJava Flowables
 * of ResponseBean. Every method follows one shape. It joins NetUtils.getBaseUrl() to a fixed API
 * path and query, passes that with the caller's unchanged RequestBody to the common call on the
 * RetrofitManager singleton's service, and composes io_main followed by handleResultErr. The class
 * holds no fields and caches nothing, so methods can be called in any order, and any sequence the
 * server needs is left to callers.
 */
package com.fendaria.model;

import com.fendaria.common.net.NetUtils;
import com.fendaria.common.net.RetrofitManager;
import com.fendaria.common.rx.RxSchedulerHelper;
import com.fendaria.model.bean.ResponseBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

/**订单相关接口**/

public class OrderModel {
    /**
     * Takes no arguments and sets nothing, because every method reads its collaborators from
     * static accessors at call time.
     */
    public OrderModel() {
    }
    //获取订单列表
    public Flowable<ResponseBean> getOrderList(RequestBody requestBody) {
        // The query carries c, m and do as well as r, and no comefrom. The RequestBody is
        // forwarded untouched, so any list filter must already be encoded in it by the caller.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=order.get_list",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //获取购物车列表
    public Flowable<ResponseBean> getCartList(RequestBody requestBody){
        // Unlike the update and remove cart calls, this query ends with comefrom=wxapp; the path
        // string is the only thing telling these calls apart.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=member.cart.get_cart&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //更新购物车
    public Flowable<ResponseBean> updateCart(RequestBody requestBody){
        // Posts to member.cart.update with neither comefrom nor the entry parameters; the model
        // adds no fields, so the body must hold everything the update reads.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=member.cart.update",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //移除购物车
    public Flowable<ResponseBean> removeFromCart(RequestBody requestBody){
        // Same query shape as updateCart, with only the r value changed.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=member.cart.remove",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //选择购物车
    public Flowable<ResponseBean> selectCartItems(RequestBody requestBody){
        // Uses comefrom=wxapp like getCartList; the ResponseBean comes back after the two
        // transformers and is not merged into any local state here.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=member.cart.select&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //完成订单
    public  Flowable<ResponseBean> finishOrder(RequestBody requestBody){
        // Entry-style query; finish, cancel and delete share the order.op prefix and differ only
        // in the last segment.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=order.op.finish",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    //取消订单
    public  Flowable<ResponseBean> cancelOrder(RequestBody requestBody){
            // Sends the same URL as cancelOrderAction further down, so both build identical
            // requests for the same body; check both if this route string changes.
            return  RetrofitManager
                    .getSingleton()
                    .Apiservice()
                    .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=order.op.cancel",requestBody)
                    .compose(RxSchedulerHelper.io_main())
                    .compose(RxSchedulerHelper.handleResultErr());
    }
    //删除订单
    public Flowable<ResponseBean> deleteOrder(RequestBody requestBody){
        // Deletion goes through the same two transformers as every other call here, so a caller
        // handles a failed delete the same way as any other failed request.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=order.op.delete",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //添加订单备注
    public Flowable<ResponseBean> addOrderRemark(RequestBody requestBody){
        // Shares the addremaid segment with addCreditRemark; this one is under order and that one
        // under creditshop, so the two paths must not be swapped.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.addremaid&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //提交订单评论
    public Flowable<ResponseBean> submitOrderComment(RequestBody requestBody){
        // Order comments go to order.comment.submit with comefrom; credit-shop comments use
        // addCreditComment's entry-style creditshop route instead.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.comment.submit&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //添加积分兑换评论
    public Flowable<ResponseBean> addCreditComment(RequestBody requestBody){
        // Entry-style query with no comefrom, unlike getMyCreditComments, which reads from the
        // same creditshop.comment group with comefrom=wxapp.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditshop.comment.addComment",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //获取我的评论列表
    public Flowable<ResponseBean> getMyOrderComments(RequestBody requestBody){
        // Any paging comes from the caller's body, because nothing beyond the fixed query is
        // appended to the URL.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.comment.get_mycomment&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //获取我的积分评论列表
    public Flowable<ResponseBean> getMyCreditComments(RequestBody requestBody){
        // Pairs with getMyOrderComments: same response type and chain, but a different r group.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=creditshop.comment.myComment&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //获取物流信息
    public Flowable<ResponseBean> getExpress(RequestBody requestBody){
        // Single express lookup with comefrom; getExpressList and the two express-number calls use
        // other r values under order.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.express&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //获取订单详情
    public Flowable<ResponseBean> getOrderDetail(RequestBody requestBody){
        // Entry-style order.detail route. The ResponseBean is returned after the transformers
        // without any parsing here, so callers read its fields themselves.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=order.detail",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }//积分记录详情
    public Flowable<ResponseBean> getCreditLogDetail(RequestBody requestBody){
        // Entry-style creditshop.log route, in the same group as getCreditLogList and
        // finishCreditLog further down.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditshop.log.detail",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //取消订单理由
    public Flowable<ResponseBean> getCancelReasons(RequestBody requestBody){
        // Nothing here passes this result on to cancelOrderAction; a value from it reaches the
        // cancel call only through the body the caller builds.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=order.op.getCancelReason",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //执行取消订单
    public Flowable<ResponseBean> cancelOrderAction(RequestBody requestBody){
        // The URL and chain are identical to cancelOrder; the two methods differ only in name.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=order.op.cancel",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //获取售后状态
    public Flowable<ResponseBean> getAfterSaleStatus(RequestBody requestBody){
        // order.op.afterlook uses comefrom, unlike the order.op calls above, which use the
        // entry-style query.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.op.afterlook&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //提交退款申请
    public Flowable<ResponseBean> submitSingleRefund(RequestBody requestBody){
        // Submits under order.single_refund; the detail, receive, get_refund, delrefund and
        // get_refundprice calls share that prefix.
        return  RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.single_refund.submit&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    public Flowable<ResponseBean> getSingleRefundDetail(RequestBody requestBody){
        // Same group and comefrom suffix as submitSingleRefund; only the last segment differs.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.single_refund.detail&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    public Flowable<ResponseBean> receiveSingleRefund(RequestBody requestBody){
        // The only single_refund call here without comefrom in its query.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.single_refund.receive",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * The class sets no order between payOrder and completePayment, so any sequence the server
     * needs is up to the caller.
     */
    public Flowable<ResponseBean> payOrder(RequestBody requestBody){
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.pay&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    public Flowable<ResponseBean> completePayment(RequestBody requestBody){
        // order.pay.complete is a separate request with its own Flowable, not a continuation of
        // payOrder's stream.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.pay.complete&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //获取快递单号
    public Flowable<ResponseBean> getExpressNumber(RequestBody requestBody){
        // Uses comefrom, while getSingleExpressNumber below uses the entry-style query for
        // order.single_express_number.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.express_number&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    public Flowable<ResponseBean> getSingleExpressNumber(RequestBody requestBody){
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=order.single_express_number",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //取消退换货
    public Flowable<ResponseBean> cancelRefund(RequestBody requestBody){
        // Route under order.refund rather than order.single_refund; deleteRefundOrder is the other
        // call in that group.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.refund.cancel&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //获取订单状态
    public Flowable<ResponseBean> getOrderStatus(RequestBody requestBody){
        // Route under order.create; unlike the rest, the wxapp parameter sits before r in the
        // query.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&comfrom=wxapp&r=order.create.get_orderstatus",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    public Flowable<ResponseBean> buyAgain(RequestBody requestBody){
        // No comefrom and no entry parameters, the same bare shape as the cart update and remove
        // calls.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.againbuy",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //获取退款记录
    public Flowable<ResponseBean> getRefundInfo(RequestBody requestBody){
        // Reads from order.single_refund.get_refund with comefrom; deleteRefund targets an entry
        // in the same group.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.single_refund.get_refund&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //删除单个退款记录
    public Flowable<ResponseBean> deleteRefund(RequestBody requestBody){
        // The only path here that carries both the entry-style parameters and comefrom=wxapp.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=order.single_refund.delrefund&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //删除退款订单
    public Flowable<ResponseBean> deleteRefundOrder(RequestBody requestBody){
        // Entry-style order.refund.delorder, whereas deleteRefund targets the single_refund group.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=order.refund.delorder",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    public Flowable<ResponseBean> getOrderGoods(RequestBody requestBody){
        // The URL names no order, so the body alone decides which order's goods come back.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=order.get_ordergoods",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //获取物流列表
    public Flowable<ResponseBean> getExpressList(RequestBody requestBody){
        // List form of the express data, with comefrom, separate from getExpress's single lookup.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.expresslist&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //获取积分日志
    public Flowable<ResponseBean> getCreditLogList(RequestBody requestBody){
        // Entry-style creditshop.log.getlist, the list counterpart of getCreditLogDetail.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditshop.log.getlist",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //完成积分日志
    public Flowable<ResponseBean> finishCreditLog(RequestBody requestBody){
        // Same creditshop.log group and query shape as getCreditLogList; only the last segment
        // differs.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditshop.log.finish",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //删除积分订单
    public Flowable<ResponseBean> deleteCreditOrder(RequestBody requestBody){
        // Uses the same entry-style parameters as the other calls but puts i=6 after r; the values
        // match and only their order differs.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?c=entry&m=ewei_shopv2&do=mobile&r=creditshop.deleteOrder&i=6",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    //添加积分兑换备注
    public Flowable<ResponseBean> addCreditRemark(RequestBody requestBody){
        // creditshop.addremaid with comefrom; the order-side counterpart is addOrderRemark.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=creditshop.addremaid&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    public Flowable<ResponseBean> getRefundPrice(RequestBody requestBody){
        // Whatever the server returns comes back inside the ResponseBean; this method computes
        // nothing itself.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=order.single_refund.get_refundprice&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    public Flowable<ResponseBean> getAppOdingshi(RequestBody requestBody){
        // Route under apps rather than order, yet it uses the same common call and transformer
        // chain as the order routes.
        return RetrofitManager
                .getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&r=apps.odingshi&comefrom=wxapp",requestBody)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

}
