/*
 * Wraps each server endpoint the app calls as one method that returns a Flowable of ResponseBean.
 * Every method joins NetUtils.getBaseUrl() with a fixed relative route string. It passes that URL
 * and the caller's arguments to one method of the Apiservice obtained from
 * RetrofitManager.getSingleton(), then composes the same two transformers in the same order,
 * io_main first and handleResultErr second. The class has no fields, so calls share no state and
 * this class imposes no call order. Most endpoints take a caller-built okhttp3 RequestBody through
 * the generic common call, while the rest use typed Apiservice methods with separate arguments or
 * a Map.
 */
package com.fendaria.model;

import com.fendaria.common.net.NetUtils;
import com.fendaria.common.net.RetrofitManager;
import com.fendaria.common.rx.RxSchedulerHelper;
import com.fendaria.model.bean.ResponseBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * The service is looked up inside each method rather than cached in a field, so each call uses
 * whatever instance RetrofitManager holds at that moment. Every route starts with the same
 * relative script path and the same i=6 query parameter, so changing either means editing every
 * method. Routes come in two query shapes: one with c=entry, m and do=mobile before r, and one
 * with r followed by comefrom=wxapp, and a few carry neither.
 */
public class ShopRepository {

    /**
     * Posts the caller's body unchanged through the generic common call; which fields it must hold
     * is decided by the caller and the server, and nothing here checks them. handleResultErr is
     * composed after io_main, so it receives io_main's output; a transformer inserted between them
     * would sit inside that order.
     */
    public Flowable<ResponseBean> getMemberInfo(RequestBody body) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=member", body).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * page, state and token go as separate arguments to the typed myCollection method, in that
     * order. Page and state are both int, so swapping them would still compile; keep this order
     * matching the Apiservice signature.
     */
    public Flowable<ResponseBean> getMyCollection(int page, int state, String token) {
        return RetrofitManager.getSingleton().Apiservice()
                .myCollection(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=member.favorite.get_list&comefrom=wxapp", page, state, token).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Uses the c=entry route shape, like the other creditcard routes here. type and token pass
     * through in order, with no default for either.
     */
    public Flowable<ResponseBean> getAllCards(int type, String token) {
        return RetrofitManager.getSingleton().Apiservice().getAllCard(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditcard.get_list", type, token).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The arguments are reordered on the way through: openid, declared last here, goes second to
     * applyCard, right after mobile. For example, applyCard2("m1", "n1", "a", "b", "c", "o1")
     * calls applyCard(url, "m1", "o1", "n1", "a", "b", "c"). All six are Strings, so a change to
     * either signature that breaks this mapping would still compile.
     */
    public Flowable<ResponseBean> applyCard2(String mobile, String name, String address1, String address2, String address3, String openid) {
        return RetrofitManager.getSingleton().Apiservice().applyCard(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditcard", mobile, openid, name, address1, address2, address3).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The openId is the only argument sent; unlike most member calls in this class, no token goes
     * with it.
     */
    public Flowable<ResponseBean> getCardProgress(String openId) {
        return RetrofitManager.getSingleton().Apiservice().cardProgress(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=creditcard.stepSearch", openId).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Sends only the token, through getScore, to the creditshop.creditlog.mymain route.
     */
    public Flowable<ResponseBean> getMyScoreLog(String token) {
        return RetrofitManager.getSingleton().Apiservice().getScore(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=creditshop.creditlog.mymain", token).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The repository method and the Apiservice method it calls, getHuobi, have different names, so
     * tracing this request means searching for both.
     */
    public Flowable<ResponseBean> getCurrency(String token) {
        return RetrofitManager.getSingleton().Apiservice().getHuobi(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=currency&comefrom=wxapp", token).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Parameters are token, type, page and are passed on in that same order, unlike
     * getMyCollection, where page comes first.
     */
    public Flowable<ResponseBean> getScoreDetail2(String token, int type, int page) {
        return RetrofitManager.getSingleton().Apiservice().getScoreDetail(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=creditshop.creditlog.creditlist&comefrom=wxapp", token, type, page).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Paged by page alone with the token; unlike getScoreDetail2, there is no type filter.
     */
    public Flowable<ResponseBean> getCurrencyDetail(String token, int page) {
        return RetrofitManager.getSingleton().Apiservice().getHuobiDetail(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=currency.get_list&comefrom=wxapp", token, page).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The uuid is the only argument sent to the qa.getlist route.
     */
    public Flowable<ResponseBean> getHelpCenter2(String uuid) {
        return RetrofitManager.getSingleton().Apiservice().getHelpCenter(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=qa.getlist", uuid).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Shares the Apiservice method getSignInfo with signIn; only the r route differs, get_list
     * here and dosign there.
     */
    public Flowable<ResponseBean> getSignInfo2(String token) {
        return RetrofitManager.getSingleton().Apiservice().getSignInfo(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=changce.sign.get_list", token).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Reuses getSignInfo even though this route performs the sign action, so the request method
     * and argument shape are whatever getSignInfo declares. Changing that declaration changes this
     * call and getSignInfo2 together.
     */
    public Flowable<ResponseBean> signIn(String token) {
        return RetrofitManager.getSingleton().Apiservice().getSignInfo(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=changce.sign.dosign", token).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The last argument, 10, is fixed here rather than taken from the caller; token, username and
     * type pass through in order. Callers cannot vary that value without a new parameter.
     */
    public Flowable<ResponseBean> getMyCoupons(String token, String username, int type) {
        return RetrofitManager.getSingleton().Apiservice().getCoupons(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=sale.coupon.my.getlist", token, username, type, 10).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * currentPage and pageSize go straight through, so the page numbering base is whatever the
     * server expects. Nothing here rejects zero or negative values.
     */
    public Flowable<ResponseBean> getMyVideos(String openId, int currentPage, int pageSize) {
        return RetrofitManager.getSingleton().Apiservice().getMyVideo(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=video.videoCenterMylist&comefrom=wxapp", openId, currentPage, pageSize).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Same argument shape as getMyVideos (openId, currentPage, pageSize); only the route differs,
     * videoCenterDotlaud instead of videoCenterMylist.
     */
    public Flowable<ResponseBean> getLikedVideos(String openId, int currentPage, int pageSize) {
        return RetrofitManager.getSingleton().Apiservice().getLikeVideo(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=video.videoCenterDotlaud&comefrom=wxapp", openId, currentPage, pageSize).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Body-based like getMemberInfo, but on the video.video_list route.
     */
    public Flowable<ResponseBean> getVideoList(RequestBody body) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=video.video_list&comefrom=wxapp", body).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * token and userId pass to delVideo in that order. The second value travels under the
     * parameter name userId.
     */
    public Flowable<ResponseBean> deleteVideo(String token, String userId) {
        return RetrofitManager.getSingleton().Apiservice().delVideo(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=video.video_delete&comefrom=wxapp", token, userId).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Takes no arguments: getVideoTag receives only the URL. getFeedbackTypes reuses this same
     * Apiservice method with another route, so changing getVideoTag affects both.
     */
    public Flowable<ResponseBean> getVideoLabels() {
        return RetrofitManager.getSingleton().Apiservice().getVideoTag(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=video.getLabel&comefrom=wxapp").compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The id comes before the uuid in both this signature and the delegated cancelCollect call;
     * both are Strings, so the order is not type-checked.
     */
    public Flowable<ResponseBean> cancelCollect2(String id, String uuid) {
        return RetrofitManager.getSingleton().Apiservice().cancelCollect(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=member.favorite.remove&comefrom=wxapp", id, uuid).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The query string fixes order=salesreal, so every list fetched here uses that ordering
     * whatever the body holds. A different order needs another route string.
     */
    public Flowable<ResponseBean> getGoodsList(RequestBody body) {
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=goods.get_list&order=salesreal", body).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * All six Strings keep their declared order: openid, cover, videoUrl, title, tagId, labelIds.
     * labelIds is a single String, so any joining of several labels must be done by the caller
     * before this call.
     */
    public Flowable<ResponseBean> releaseVideo2(String openid, String cover, String videoUrl, String title, String tagId, String labelIds) {
        return RetrofitManager.getSingleton().Apiservice().releaseVideo(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=video.addvideo&comefrom=wxapp", openid, cover, videoUrl, title, tagId, labelIds).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Calls getVideoTag with a feedback route, so it depends on that method's no-argument shape
     * just as getVideoLabels does.
     */
    public Flowable<ResponseBean> getFeedbackTypes() {
        return RetrofitManager.getSingleton().Apiservice().getVideoTag(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=qa.feedback.getFeedBackType&comefrom=wxapp").compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Goes through the dedicated feedback method rather than common, though it also takes a
     * RequestBody. How that body is sent is decided by feedback's declaration.
     */
    public Flowable<ResponseBean> addFeedback(RequestBody body) {
        return RetrofitManager.getSingleton().Apiservice().feedback(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=qa.feedback.addFeedBack&comefrom=wxapp", body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The three address methods share the member.address route prefix and differ only in the last
     * segment: submit, delete or get_list.
     */
    public Flowable<ResponseBean> submitAddress(RequestBody body) {
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=member.address.submit&comefrom=wxapp", body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Same transport as submitAddress; the body decides which address the delete route acts on.
     */
    public Flowable<ResponseBean>deleteAddress(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=member.address.delete&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The body carries the listing parameters; the route is get_list.
     */
    public Flowable<ResponseBean>getAddressList(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=member.address.get_list&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }
    /**
     * Uses the c=entry shape on the text.verify route.
     */
    public Flowable<ResponseBean>verifyText(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=text.verify",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());

    }

    /**
     * Sent on the apps.forgetcode route, with no c=entry segment.
     */
    public Flowable<ResponseBean>resetCode(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=apps.forgetcode&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());

    }

    /**
     * Posts to mine.information.payPass. The body content is passed as the caller built it.
     */
    public Flowable<ResponseBean>setPayPassword(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=mine.information.payPass",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());

    }

    /**
     * Shares the mine.information prefix with setPayPassword but ends in verify.
     */
    public Flowable<ResponseBean>verifyPersonalInfo(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=mine.information.verify",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());

    }

    /**
     * Body-based request to goods.goodsproducts with comefrom=wxapp.
     */
    public Flowable<ResponseBean>getGoodsProducts(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=goods.goodsproducts&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());

    }

    /**
     * Posts the body to the member.cart.submit route.
     */
    public Flowable<ResponseBean>submitCart(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=member.cart.submit&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());

    }




    /**
     * The order.create route; calculateOrder and submitOrder use longer routes under the same
     * prefix.
     */
    public Flowable<ResponseBean>createOrder(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=order.create&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());

    }

    /**
     * type=0 is fixed in the query string, so any type sent in the body sits alongside that fixed
     * query value.
     */
    public Flowable<ResponseBean>queryCoupons(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=sale.coupon.query&type=0&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());

    }


    /**
     * Body-based request to the goods.get_picker route.
     */
    public Flowable<ResponseBean>getGoodsPicker(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=goods.get_picker&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());

    }

    /**
     * The route segment after order.create must stay exactly as written, since the server matches
     * the string literally.
     */
    public Flowable<ResponseBean>calculateOrder(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=order.create.caculate&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());

    }

    /**
     * The bodycheck routes from here on carry no comefrom or c=entry segment, only i=6 and r.
     */
    public Flowable<ResponseBean>getBodyCheckGoods(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=bodycheck.goodsList",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());

    }

    /**
     * Same shape as getBodyCheckGoods; only the last route segment differs.
     */
    public Flowable<ResponseBean>getMedicalList(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=bodycheck.medicalList",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());

    }

    /**
     * Shares the order.create prefix with createOrder and calculateOrder and ends in submit.
     */
    public Flowable<ResponseBean>submitOrder(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=order.create.submit&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());

    }


    /**
     * Uses the bare bodycheck route with no trailing segment.
     */
    public Flowable<ResponseBean>getBodyCheck(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=bodycheck",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * Posts to bodycheck.crateReceive; updateReceive and the receiveDetail calls sit under the
     * same bodycheck prefix.
     */
    public Flowable<ResponseBean>receiveCrate(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=bodycheck.crateReceive",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Same transport as receiveCrate, on the updateReceive route.
     */
    public Flowable<ResponseBean>updateReceive(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=bodycheck.updateReceive",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * Body-based request to the bodycheck.dataDetail route.
     */
    public Flowable<ResponseBean>getBodyCheckDetail(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=bodycheck.dataDetail",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Uses the c=entry shape, while subscribeCategory just below uses the comefrom shape, although
     * both routes start with shop.
     */
    public Flowable<ResponseBean>getMySubscribe(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=shop.mySubscribe",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The body carries the category to subscribe to.
     */
    public Flowable<ResponseBean>subscribeCategory(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=shop.cate_subscribe&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The jpush.message routes carry no comefrom parameter, except readAllMessages.
     */
    public Flowable<ResponseBean>getMessages(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=jpush.message",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Same route family as getMessages, with messageList appended.
     */
    public Flowable<ResponseBean>getMessageList(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=jpush.message.messageList",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Same route family, ending in params.
     */
    public Flowable<ResponseBean>getMessageParams(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=jpush.message.params",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The only jpush.message route here that adds comefrom=wxapp.
     */
    public Flowable<ResponseBean>readAllMessages(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=jpush.message.readMesageAll&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Same route family, ending in messageDetail; the body names the message.
     */
    public Flowable<ResponseBean>getMessageDetail(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=jpush.message.messageDetail",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Posts to bodycheck.useMedical.
     */
    public Flowable<ResponseBean>useMedicalCard(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=bodycheck.useMedical",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Same transport, on the bodycheck.pay.MedicalCard route, which has one more dotted segment
     * than the other bodycheck routes.
     */
    public Flowable<ResponseBean> payMedicalCard(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=bodycheck.pay.MedicalCard",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * getReceiveDetailAgain just below posts to exactly the same route with the same transport.
     */
    public Flowable<ResponseBean>getReceiveDetail(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=bodycheck.receiveDetail",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Identical to getReceiveDetail in route and handling. Only the method name differs, so a
     * route change applied to one should also be applied here if the two are to stay equal.
     */
    public Flowable<ResponseBean>getReceiveDetailAgain(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=bodycheck.receiveDetail",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * The health-check report of one used card (openid, id). The route is not named anywhere else
     * in the code; bodycheck.report follows the other bodycheck routes.
     */
    public Flowable<ResponseBean>loadReport(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=bodycheck.report",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * Body-based request to video.videodetail.
     */
    public Flowable<ResponseBean> getVideoDetail(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=video.videodetail&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The body identifies the video; the route is video.videoDotlaud.
     */
    public Flowable<ResponseBean> likeVideo(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=video.videoDotlaud&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The comment routes share the video.comment prefix and differ in their last segment.
     */
    public Flowable<ResponseBean>getComments(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=video.comment.getList&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * Same prefix as getComments, ending in childComment.
     */
    public Flowable<ResponseBean>getChildComments(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=video.comment.childComment&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * Body-based request to video.comment.commentDotlaud.
     */
    public Flowable<ResponseBean>likeComment(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=video.comment.commentDotlaud&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Posts to video.comment.addcomment; the body carries the comment content.
     */
    public Flowable<ResponseBean>addComment(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=video.comment.addcomment&comefrom=wxapp",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Uses the c=entry shape with the member.isAudioAndroid route.
     */
    public Flowable<ResponseBean>checkAudioAndroid(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice().common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=member.isAudioAndroid",body)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Takes no caller arguments: getPrivate receives only the URL, so no token or body is sent
     * from here.
     */
    public Flowable<ResponseBean> getPrivacyPolicy() {
        return RetrofitManager.getSingleton().Apiservice().getPrivate(NetUtils.getBaseUrl()+"app/ewei_shopv2_api.php?i=6&c=entry&m=ewei_shopv2&do=mobile&r=common.privacypolicy")
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Body-based request to the apps.faxian route.
     */
    public Flowable<ResponseBean> getDiscover(RequestBody body) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=apps.faxian&comefrom=wxapp", body).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The share-related routes that follow all use the comefrom shape.
     */
    public Flowable<ResponseBean> shareVideo(RequestBody body) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=video.shareVideo&comefrom=wxapp", body).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Uses the bare share route; the methods below append setpaypwd, changeJifen and tgDetail to
     * it.
     */
    public Flowable<ResponseBean> getShareInfo(RequestBody body) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=share&comefrom=wxapp", body).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Differs from setPayPassword, which uses the mine.information route with the c=entry shape.
     */
    public Flowable<ResponseBean> setSharePayPassword(RequestBody body) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=share.setpaypwd&comefrom=wxapp", body).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Body-based request to share.changeJifen.
     */
    public Flowable<ResponseBean> exchangeShareScore(RequestBody body) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=share.changeJifen&comefrom=wxapp", body).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Body-based request to share.tgDetail.
     */
    public Flowable<ResponseBean> getShareDetail(RequestBody body) {
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=share.tgDetail&comefrom=wxapp", body).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * The only method that takes a Map. It goes through commonBody rather than common, so how the
     * entries are encoded is decided by that Apiservice method.
     */
    public Flowable<ResponseBean> getSelectableItems(Map<String,Object>params){
        return RetrofitManager.getSingleton().Apiservice().commonBody(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=order.create.getkexuan&comefrom=wxapp", params)
                .compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Body-based request to the share.ismobiles route.
     */
    public Flowable<ResponseBean>checkShareMobile(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=share.ismobiles&comefrom=wxapp", body).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Posts to order.submitShenhe.
     */
    public Flowable<ResponseBean> submitReview(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=order.submitShenhe&comefrom=wxapp", body).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }


    /**
     * Body-based request to the order.fuxian route.
     */
    public Flowable<ResponseBean>getOrderRecommend(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=order.fuxian&comefrom=wxapp", body).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }

    /**
     * Posts to newcredit.intraljifen. Like every method above, it returns the composed Flowable
     * without subscribing to it.
     */
    public Flowable<ResponseBean>exchangeCredit(RequestBody body){
        return RetrofitManager.getSingleton().Apiservice()
                .common(NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6&r=newcredit.intraljifen&comefrom=wxapp", body).compose(RxSchedulerHelper.io_main()).compose(RxSchedulerHelper.handleResultErr());
    }
}
