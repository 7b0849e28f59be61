/*
 * Builds requests for the shop, points mall, cart, orders, coupons and payments against a single
 * PHP endpoint, and returns each one as an RxJava Flowable for the caller to subscribe to. Every
 * method follows the same path. It takes the object RetrofitManager.getSingleton() returns, gets
 * its Apiservice, and calls one service method with a full URL made by appending a fixed path and
 * query string to NetUtils.getBaseUrl(). It then applies RxSchedulerHelper.io_main() and, in most
 * methods, RxSchedulerHelper.handleResultErr() after it. The class has no fields and never
 * subscribes, so calling its methods in any order only builds streams.
 */
package com.fendaria.model;

import com.fendaria.common.net.NetUtils;
import com.fendaria.common.net.RetrofitManager;
import com.fendaria.common.rx.RxSchedulerHelper;
import com.fendaria.model.bean.ResponseBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

//商城相关 API
public class ShopApiClient {

    /**
     * Hands the caller-built RequestBody to getBanner unchanged; the route and comefrom values are
     * fixed in the URL, so the caller controls only the body contents.
     */
    public Flowable<ResponseBean> loadBanner(RequestBody request) {
        // The URL is plain string concatenation with no separator added. If the base ends in "/",
        // the result is that base followed by
        // "app/ewei_shopv2_api.php?i=6&r=apps.get_banner&comefrom=wxapp"; without the slash, the
        // base's last segment and "app" run together.
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getBanner(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=apps.get_banner&comefrom=wxapp", request)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Passes token, type and pageSize as separate arguments to getLimitBuy; how each is placed in
     * the request is decided by that service method, not here.
     */
    public Flowable<ResponseBean> loadLimitBuy(String token, int type, int pageSize) {
        // Both transformers are applied in the order written, io_main first, and every method here
        // that uses both keeps that order.
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getLimitBuy(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=goods.getusermaxbuy&comefrom=wxapp", token, type, pageSize)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Forwards all six arguments in declaration order to getIntegralMall, so their positions must
     * stay aligned with that service signature when either side changes.
     */
    public Flowable<ResponseBean> loadIntegralMall(String token, int pageindex, int pagesize, String S, String o, String timess) {
        // This URL uses the c=entry&m=ewei_shopv2&do=mobile query form instead of comefrom=wxapp;
        // both forms appear throughout the class and are not interchangeable per method.
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getIntegralMall(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditshop.lists.getlist", token, pageindex, pagesize, S, o, timess)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends token and uid to getIntegralBanner on the creditshop.index route, with both
     * transformers applied.
     */
    public Flowable<ResponseBean> loadIntegralBanner(String token, String uid) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getIntegralBanner(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditshop.index", token, uid)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends token and orderid to getIntegralDetail on the creditshop.detail route; the
     * detail-option, reply-list and order calls below use other creditshop.detail routes.
     */
    public Flowable<ResponseBean> loadIntegralDetail(String token, String orderid) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getIntegralDetail(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditshop.detail", token, orderid)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Takes only goods_id, with no token, and passes it to creditShopDetailOption.
     */
    public Flowable<ResponseBean> loadCreditShopDetailOption(String goods_id) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .creditShopDetailOption(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=creditshop.detail.option&comefrom=wxapp", goods_id)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Note the argument order: goods_id comes before token here, while several sibling methods
     * take token first.
     */
    public Flowable<ResponseBean> loadGoodsDetail(String goods_id, String token) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getDetail(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=goods.get_detail&comefrom=wxapp", goods_id, token)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Returns Flowable<ResponseBody> instead of ResponseBean and skips handleResultErr, so the
     * caller receives the OkHttp body and must read it itself.
     */
    public Flowable<ResponseBody> loadCateSubscribe(String token, String supplier_id) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getSubscribe(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=shop.cate_subscribe&comefrom=wxapp", token, supplier_id)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Applies only io_main, so whatever handleResultErr does for other methods is not done for
     * this stream.
     */
    public Flowable<ResponseBean> addToCart(String goodsId, String optionId, String total, String token, String optionIds) {
        // The five values go to getAddShoppingCart in the order goodsId, optionId, total, token,
        // optionIds; two option parameters are passed separately and are not merged here.
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getAddShoppingCart(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=member.cart.add&comefrom=wxapp", goodsId, optionId, total, token, optionIds)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Shares the member.favorite route family with removeCollection; only the r value and the
     * extra type argument differ, and neither applies handleResultErr.
     */
    public Flowable<ResponseBean> toggleCollection(String goodsId, String token, String type) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getAddCollection(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=member.favorite.toggle&comefrom=wxapp", goodsId, token, type)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Sends goodsId and token to getCancelCollection on member.favorite.remove.
     */
    public Flowable<ResponseBean> removeCollection(String goodsId, String token) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getCancelCollection(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=member.favorite.remove&comefrom=wxapp", goodsId, token)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Uses the same goods.get_list URL as loadGoodsListRaw. This variant passes seven separate
     * values, four of them ints, to getGoodsList; the raw variant sends a body the caller built.
     */
    public Flowable<ResponseBean> loadGoodsList(String goodsId, int page, int merchid, String keyword, String order, String by, int iscomefrom) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getGoodsList(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=goods.get_list", goodsId, page, merchid, keyword, order, by, iscomefrom)
                .compose(RxSchedulerHelper.io_main());
    }
    
    /**
     * Routes through the generic common call, so field names and values are entirely up to the
     * caller; neither goods-list variant applies handleResultErr.
     */
    public Flowable<ResponseBean> loadGoodsListRaw(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=goods.get_list", body)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Passes goodsId, token, level, merchid and type to getEvaluateList; level and merchid are
     * ints, the rest strings.
     */
    public Flowable<ResponseBean> loadEvaluateList(String goodsId, String token, int level, int merchid, String type) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getEvaluateList(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=goods.get_comment_list&comefrom=wxapp", goodsId, token, level, merchid, type)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Sends total and optionId as strings to getGoodsPicker, so any numeric formatting is the
     * caller's job.
     */
    public Flowable<ResponseBean> loadGoodsPicker(String goodsId, String token, String total, String optionId) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getGoodsPicker(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=goods.get_picker&comefrom=wxapp", goodsId, token, total, optionId)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Takes no arguments; the request is defined entirely by the fixed URL passed to getXlbuy.
     */
    public Flowable<ResponseBean> loadXlbuy() {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getXlbuy(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=apps.get_xlbuy&comefrom=wxapp")
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Uses the same r=goods.getmerchDetail route as loadGoodsMerchDetail but a different query
     * form, a different service method, and an extra id argument.
     */
    public Flowable<ResponseBean> loadMerchDetail(String goodsId, String token, String id) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getMerchDetail(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=goods.getmerchDetail&comfrom=wxapp", goodsId, token, id)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Sends the keyword string alone to getFindGoodsTitle, with only io_main applied.
     */
    public Flowable<ResponseBean> loadFindGoodsTitle(String keyword) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getFindGoodsTitle(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=goods.get_goods&comefrom=wxapp", keyword)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * pageSize comes before pageIndex in both this signature and the getFindGoodsList call, so
     * swapping them at a call site would not be caught by the compiler.
     */
    public Flowable<ResponseBean> loadFindGoodsList(String token, int pageSize, int pageIndex, String title) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getFindGoodsList(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=goods.get_goodslist&comefrom=wxapp", token, pageSize, pageIndex, title)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Sends goodsId and total as strings to getFindGoodsLike on the goods.get_like route.
     */
    public Flowable<ResponseBean> loadFindGoodsLike(String goodsId, String total) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getFindGoodsLike(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=goods.get_like&comefrom=wxapp", goodsId, total)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Needs only the token; it uses the order.create family of routes, along with loadPaySettings
     * and selectPayment.
     */
    public Flowable<ResponseBean> loadOrderCreateAddress(String token) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getOrderCreateAddress(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=order.create.get_address&comefrom=wxapp", token)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Passes token, id, optionId and total to creditshopDetailGoodsExchange on creditshop.create,
     * with no handleResultErr applied.
     */
    public Flowable<ResponseBean> exchangeCreditGoods(String token, String id, String optionId, String total) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .creditshopDetailGoodsExchange(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditshop.create", token, id, optionId, total)
                .compose(RxSchedulerHelper.io_main());
    }
    
    /**
     * From here on, most methods send a caller-built RequestBody through common and apply both
     * transformers; only the r value in the URL tells them apart.
     */
    public Flowable<ResponseBean> loadNewSales(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=sale.newsales" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    
    /**
     * The four creditshop.detail calls for create, pay, paySuccess and payFail are independent
     * streams, and nothing in this class enforces an order between them.
     */
    public Flowable<ResponseBean> createCreditOrder(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditshop.detail.createOrder" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Same shape as createCreditOrder, aimed at the creditshop.detail.pay route.
     */
    public Flowable<ResponseBean> payCreditOrder(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditshop.detail.pay" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Same shape as createCreditOrder, aimed at creditshop.detail.paySuccess.
     */
    public Flowable<ResponseBean> confirmCreditPaySuccess(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditshop.detail.paySuccess" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Same shape as createCreditOrder, aimed at creditshop.detail.payFail.
     */
    public Flowable<ResponseBean> reportCreditPayFail(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditshop.detail.payFail" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Takes token before goods_id and uses the comefrom=wxapp form of the goods.getmerchDetail
     * route, unlike loadMerchDetail; only io_main is applied.
     */
    public Flowable<ResponseBean> loadGoodsMerchDetail(String token, String goods_id) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getGoodsMerchDetail(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=goods.getmerchDetail&comefrom=wxapp", token, goods_id)
                .compose(RxSchedulerHelper.io_main());
    }
    
    /**
     * Sends the body to apps.is_newmember through common, with both transformers.
     */
    public Flowable<ResponseBean> checkNewMember(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=apps.is_newmember&comefrom=wxapp" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Coupon list, pay and payresult all use the sale.coupon routes in the c=entry form, each with
     * a caller-built body.
     */
    public Flowable<ResponseBean> loadCouponList(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=sale.coupon.getlist" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends the body to sale.coupon.index.pay; this call does not fetch the result, which is
     * loaded separately through loadCouponPayResult.
     */
    public Flowable<ResponseBean> payCoupon(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=sale.coupon.index.pay" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * Sends the body to sale.coupon.index.payresult.
     */
    public Flowable<ResponseBean> loadCouponPayResult(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=sale.coupon.index.payresult" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * In this URL comefrom=wxapp comes before r; the parameter order in the query string does not
     * change which values are sent.
     */
    public Flowable<ResponseBean> loadCateGoods(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&comefrom=wxapp&r=goods.get_categoods" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
 
    /**
     * Sends the body to goods.getGroup through common.
     */
    public Flowable<ResponseBean> loadGroup(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=goods.getGroup&comefrom=wxapp" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Posts to member.cart.groupAdd through common, so it differs from addToCart in route,
     * argument style and in applying handleResultErr.
     */
    public Flowable<ResponseBean> addGroupToCart(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=member.cart.groupAdd&comefrom=wxapp" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends the body to member.cart.get_cart through common, with both transformers.
     */
    public Flowable<ResponseBean> loadCart(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=member.cart.get_cart&comefrom=wxapp" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Passes five values to getListReply in the order token, goods_id, level, mid, type; this
     * stream does not apply handleResultErr.
     */
    public Flowable<ResponseBean> loadCreditReplyList(String token, String goods_id, int level, int mid, String type) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getListReply(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditshop.detail.getlistreply", token, goods_id, level, mid, type)
                .compose(RxSchedulerHelper.io_main());
    }

    /**
     * Sends the body to grail.getBind in the comefrom=wxapp form, while the later grail.newapi
     * calls use the c=entry form.
     */
    public Flowable<ResponseBean> loadGrailBind(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=grail.getBind&comefrom=wxapp" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    
    /**
     * Sends the body to order.create.getpayset.
     */
    public Flowable<ResponseBean> loadPaySettings(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=order.create.getpayset&comefrom=wxapp" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    
    /**
     * Sends the body to order.create.paySelect; callers pass the body and choose when to call it
     * after loadPaySettings, as this class links the two in no way.
     */
    public Flowable<ResponseBean> selectPayment(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=order.create.paySelect&comefrom=wxapp" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    
    /**
     * Sends the body to apps.indexnotices through common.
     */
    public Flowable<ResponseBean> loadIndexNotices(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=apps.indexnotices&comefrom=wxapp" , body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }


    /** 消费APP*/

    public Flowable<ResponseBean> loadCategoryData() {
        // Takes no arguments; getCategoryData receives only the URL, and loadCategoryDataB reuses
        // the same service method with the r value xiaofei.getcategoryb.
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getCategoryData(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=xiaofei.getcategory&comefrom=wxapp")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Passes the int id as the only argument to getCatePeopleDetails.
     */
    public Flowable<ResponseBean> loadCatePeopleDetails(int id) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getCatePeopleDetails(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=xiaofei.getcatepeople&comefrom=wxapp",id)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends id and page, both ints, to gettablist on xiaofei.gettablist.
     */
    public Flowable<ResponseBean> loadTabList(int id, int page) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .gettablist(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=xiaofei.gettablist&comefrom=wxapp",id,page)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * Identical to loadCategoryData except for the route, since both call getCategoryData.
     */
    public Flowable<ResponseBean> loadCategoryDataB() {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getCategoryData(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=xiaofei.getcategoryb&comefrom=wxapp")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }
    
    /**
     * The int parameter named keyword is passed to getDataItem as given, followed by page and
     * pagesize.
     */
    public Flowable<ResponseBean> loadDataItem(int keyword, int page,int pagesize) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getDataItem(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=xiaofei.leixing&comefrom=wxapp",keyword,page,pagesize)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * Sends plat and catAid, both ints, to getcategorynew.
     */
    public Flowable<ResponseBean> loadCategoryNew(int plat,int catAid) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getcategorynew(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=xiaofei.getcategorynew&comefrom=wxapp",plat,catAid)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Uses commonGet, which receives only the URL, so this request carries no caller-built body.
     */
    public Flowable<ResponseBean> loadRuleData() {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .commonGet(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=grail.newapi.getRuleData")
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /** 积分中心*/

    public Flowable<ResponseBean> loadShouquan(RequestBody body) {
        // Sends the caller body to grail.newapi.Shouquan through common, with both transformers.
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=grail.newapi.Shouquan",body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends the body to grail.newapi.userAuthentication; the body contents come entirely from the
     * caller.
     */
    public Flowable<ResponseBean> authenticateUser(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=grail.newapi.userAuthentication",body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends the body to grail.newapi.getUserIntegral.
     */
    public Flowable<ResponseBean> loadUserIntegral(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=grail.newapi.getUserIntegral",body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends the body to grail.newapi.userIntegralMeanwhile, a route separate from getUserIntegral.
     */
    public Flowable<ResponseBean> loadUserIntegralMeanwhile(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=grail.newapi.userIntegralMeanwhile",body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends the body to grail.newapi.getUserTransaction.
     */
    public Flowable<ResponseBean> loadUserTransactions(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=grail.newapi.getUserTransaction",body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * Passes the string id to detailsdh on xiaofei.detailsdh.
     */
    public Flowable<ResponseBean> loadDetailsDh(String id) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .detailsdh(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=xiaofei.detailsdh&comefrom=wxapp",id)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Passes four strings to getForGoods in the order mid, token, goods_id, goods_optionid.
     */
    public Flowable<ResponseBean> loadForGoods(String mid, String token, String goods_id, String goods_optionid) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getForGoods(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=xiaofei.duihuan&comefrom=wxapp",mid,token,goods_id,goods_optionid)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Here mid and pageN are ints and token and keyword are strings; they go to getOrder in that
     * order.
     */
    public Flowable<ResponseBean> loadOrder(int mid, int pageN, String token, String keyword) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .getOrder(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=xiaofei.dhorder&comefrom=wxapp",mid,pageN,token,keyword)  
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr()); 
    }

    /**
     * Sends only the string mid to transferPreview on xiaofei.zhuanrang.
     */
    public Flowable<ResponseBean> previewTransfer(String mid) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .transferPreview(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=xiaofei.zhuanrang&comefrom=wxapp",mid)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Passes mid, balance_to, transferok and balance as strings to submitTransferPreviewEntity on
     * xiaofei.ljzr; any numeric checks happen outside this method.
     */
    public Flowable<ResponseBean> submitTransfer(String mid, String balance_to, String transferok, String balance) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .submitTransferPreviewEntity(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=xiaofei.ljzr&comefrom=wxapp",mid,balance_to,transferok,balance)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends the caller body to xiaofei.shiyong through common, with both transformers.
     */
    public Flowable<ResponseBean> loadUsage(RequestBody body) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=xiaofei.shiyong&comefrom=wxapp", body)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Passes the int article_id to commonNewContent on common.newcontent, with both transformers.
     */
    public Flowable<ResponseBean> loadNewContent(int article_id) {
        return RetrofitManager.getSingleton()
                .Apiservice()
                .commonNewContent(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=common.newcontent ", article_id)
                .compose(RxSchedulerHelper.io_main())
                .compose(RxSchedulerHelper.handleResultErr());
    }

}
