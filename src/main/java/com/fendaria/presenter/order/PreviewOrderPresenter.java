/*
 * Drives the order confirmation screen: it fetches a preview of the order, asks which coupons
 * apply, recalculates totals when a coupon or hFlag changes, places the order, and queries point
 * deductions for one goods line. loadSubmitOrder stores the preview in orderEntity, and
 * getCoupons, chooseHuoOrCoupon and submit all build their requests from that stored preview, so a
 * loadSubmitOrder call must succeed first. The preview request sends a map encrypted by NetUtils,
 * while the later requests send form text built by hand, with a goods[n][key] entry for each item
 * and n counting items across all groups. Every call subscribes through the view's lifecycle
 * binding and reports back through FillOrderView callbacks. The calls that show a progress dialog
 * close it in both the success path and OnFail.
 */
package com.fendaria.presenter.order;

import android.net.Uri;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CouponsEntity;
import com.fendaria.model.entity.CouponsList;
import com.fendaria.model.entity.PayOrderNo;
import com.fendaria.model.entity.PreviewOrderEntity;
import com.fendaria.model.entity.PreviewOrderList;
import com.fendaria.model.entity.SelectPointEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.order.FillOrderView;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PreviewOrderPresenter implements BasePresenter {
    FillOrderView mView;
    ShopRepository model;
    /**
     * Last preview from loadSubmitOrder; null until one succeeds, and getCoupons returns early
     * while it is null.
     */
    PreviewOrderEntity orderEntity;
    /**
     * Coupon picked by the view; null means none is chosen, which getCouponsId reports as "0".
     */
    CouponsEntity choose = null;

    /**
     * Sent as buobimoney by submit; it stays "0" until setDikou is called.
     */
    private String dikou = "0";
    /**
     * Only stored and returned here; submit takes its address id from its argument and
     * chooseHuoOrCoupon takes it from the preview.
     */
    private String addressId = "";
    /**
     * realMoney, later_currency and score are only stored and read back through their accessors;
     * no request in this class sends them.
     */
    private String realMoney = "0";
    private String later_currency = "0";
    private String score = "0";

    public PreviewOrderPresenter(FillOrderView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLater_currency() {
        return later_currency;
    }

    public void setLater_currency(String later_currency) {
        this.later_currency = later_currency;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }

    public PreviewOrderEntity getOrderEntity() {
        return orderEntity;
    }

    public void setDikou(String dikou) {
        this.dikou = dikou;
    }

    public CouponsEntity getChoose() {
        return choose;
    }

    public void setChoose(CouponsEntity choose) {
        this.choose = choose;
    }

    /**
     * Gives a value that can go straight into chooseHuoOrCoupon or submit as couponId: "0" when
     * nothing is chosen, otherwise the chosen coupon's id.
     */
    public String getCouponsId() {
        if (choose == null)
            return "0";
        return choose.id;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    /**
     * Requests a preview for one goods item: id, total and optionId go with the openid in a map
     * that NetUtils encrypts into the form body. On success the new preview replaces orderEntity
     * before the view is told, so later coupon and submit calls use it.
     */
    public void loadSubmitOrder(String id, String total, String optionId) {
        if (model == null)
            model = new ShopRepository();

        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", id);
        map.put("total", total);
        map.put("optionid", optionId);

        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));

        model.createOrder(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        parseOrderEntity((ResponseBean) data);
                    }

                    public void parseOrderEntity(ResponseBean data) {
                        try {
                            // The Gson round trip turns the generic data.data into a
                            // PreviewOrderEntity; on a parse error orderEntity keeps its earlier
                            // value and the view gets status 3, the same status OnFail sets.
                            String obj = GsonUtils.getInstance().toJson(data.data);
                            PreviewOrderEntity entity = GsonUtils.getInstance().fromJson(obj, PreviewOrderEntity.class);

                            orderEntity = entity;
                            mView.showPreview(entity);
                            mView.showContentView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException error) {
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Same flow as the overload above, but the request carries only the openid and no item fields;
     * the reply handling is identical and also replaces orderEntity.
     */
    public void loadSubmitOrder() {
        if (model == null)
            model = new ShopRepository();

        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);

        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.d(UserSession.getUser().openId);

        model.createOrder(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        parseOrderEntity((ResponseBean) data);
                    }

                    public void parseOrderEntity(ResponseBean data) {
                        try {
                            String obj = GsonUtils.getInstance().toJson(data.data);
                            PreviewOrderEntity entity = GsonUtils.getInstance().fromJson(obj, PreviewOrderEntity.class);

                            orderEntity = entity;
                            mView.showPreview(entity);
                            mView.showContentView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException error) {
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Builds an unencrypted form body from the preview goods and asks queryCoupons which coupons
     * apply. With no preview or no groups, it returns without sending anything or showing the
     * dialog. A group whose goods list is null or empty is skipped, so if every group is empty the
     * request carries only the openid.
     */
    public void getCoupons() {
        if (model == null)
            model = new ShopRepository();

        if (orderEntity == null)
            return;

        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        StringBuffer sb = new StringBuffer();
        sb.append("openid=");
        sb.append(UserSession.getUser().openId);

        if (orderEntity.goods == null || orderEntity.goods.size() == 0)
            return;

        // Loading is shown only after the early returns, so the dismissProgressDialog in each callback
        // always has a matching show.
        mView.showProgressDialog();

        // running index over the goods of all groups
        int count = 0;
        // Example: two groups holding 2 items and 1 item give goods[0] and goods[1] for the first
        // group and goods[2] for the second, because count is not reset per group.
        for (int i = 0; i < orderEntity.goods.size(); i++) {
            // Skipped groups use up no index, so the numbers stay continuous from 0.
            if (orderEntity.goods.get(i).goods == null || orderEntity.goods.get(i).goods.size() == 0)
                continue;
            for (int j = 0; j < orderEntity.goods.get(i).goods.size(); j++) {
                sb.append("&goods[");
                sb.append(count);
                sb.append("][id]=");
                sb.append(orderEntity.goods.get(i).goods.get(j).id);

                sb.append("&goods[");
                sb.append(count);
                sb.append("][goodsid]=");
                sb.append(orderEntity.goods.get(i).goods.get(j).goodsid);

                sb.append("&goods[");
                sb.append(count);
                sb.append("][optionid]=");
                sb.append(orderEntity.goods.get(i).goods.get(j).optionid);

                sb.append("&goods[");
                sb.append(count);
                sb.append("][hasdiscount]=");
                // hasdiscount is sent as the literal false for every item.
                sb.append("false");


                sb.append("&goods[");
                sb.append(count);
                sb.append("][total]=");
                sb.append(orderEntity.goods.get(i).goods.get(j).total);

                sb.append("&goods[");
                sb.append(count);
                sb.append("][price]=");
                // In this request price is the item's price; chooseHuoOrCoupon sends marketprice
                // under the same key.
                sb.append(orderEntity.goods.get(i).goods.get(j).price);

                sb.append("&goods[");
                sb.append(count);
                sb.append("][marketprice]=");
                sb.append(orderEntity.goods.get(i).goods.get(j).marketprice);

                sb.append("&goods[");
                sb.append(count);
                sb.append("][merchid]=");
                sb.append(orderEntity.goods.get(i).goods.get(j).merchid);

                count += 1;
            }

        }

        // Unlike loadSubmitOrder, this text is not passed through NetUtils.encrypt, and the values
        // are appended as the fields print.
        RequestBody body = FormBody.create(mediaType, sb.toString());

        model.queryCoupons(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        parseCouponsList((ResponseBean) data);
                    }

                    public void parseCouponsList(ResponseBean data) {
                        // The dialog is closed before parsing, so it goes away even if the list
                        // cannot be read; in that case the server msg is shown and showCoupons is
                        // not called.
                        mView.dismissProgressDialog();
                        try {
                            String obj = GsonUtils.getInstance().toJson(data.data);
                            CouponsList list = GsonUtils.getInstance().fromJson(obj, CouponsList.class);
                            mView.showCoupons(list.list);

                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(data.msg);

                        }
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

    /**
     * Recalculates the order for a coupon and the hFlag value. coupon and hFlag are not sent as
     * objects; they are handed back unchanged to showPreviewWithCoupon together with couponId, so the
     * view can apply the choice once the new totals arrive. orderEntity and its address must be
     * set. The address id here comes from the preview, not from the addressId field.
     */
    public void chooseHuoOrCoupon(String couponId, final CouponsEntity coupon, final String hFlag) {
        if (model == null)
            model = new ShopRepository();

        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

        // Returns before the dialog is shown when the preview has no groups, so no dismiss is
        // pending.
        if (orderEntity.goods == null || orderEntity.goods.size() == 0)
            return;

        mView.showProgressDialog();
        StringBuffer sb = new StringBuffer();
        sb.append("openid=");
        sb.append(UserSession.getUser().openId);
        sb.append("&couponid=");
        sb.append(couponId);
        sb.append("&hflag=");
        sb.append(hFlag);
        // cardid, packageid and dflag are always sent as 0, and discountprice is copied from the
        // preview.
        sb.append("&cardid=0");
        sb.append("&packageid=0");
        sb.append("&dflag=0");
        sb.append("&addressid=");
        sb.append(orderEntity.address.id);
        sb.append("&discountprice=");
        sb.append(orderEntity.discountprice);
        // running index over the goods of all groups
        int count = 0;
        for (int i = 0; i < orderEntity.goods.size(); i++) {
            if (orderEntity.goods.get(i).goods == null || orderEntity.goods.get(i).goods.size() == 0)
                continue;
            // Both branches write the same six keys per item. The else branch writes group as the
            // literal 0, which is the value the condition has just matched. For example, an item
            // in group 2 gets goods[n][group]=2 and one in group 0 gets goods[n][group]=0.
            if (orderEntity.goods.get(i).group != 0) {
                for (int j = 0; j < orderEntity.goods.get(i).goods.size(); j++) {
                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][goodsid]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).goodsid);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][merchid]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).merchid);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][total]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).total);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][optionid]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).optionid);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][price]=");
                    // In this request the price key carries marketprice, not price.
                    sb.append(orderEntity.goods.get(i).goods.get(j).marketprice);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][group]=");
                    sb.append(orderEntity.goods.get(i).group);

                    count += 1;
                }
            } else {
                for (int j = 0; j < orderEntity.goods.get(i).goods.size(); j++) {
                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][goodsid]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).goodsid);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][merchid]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).merchid);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][total]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).total);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][optionid]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).optionid);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][price]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).marketprice);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][group]=0");

                    count += 1;
                }
            }
        }

        // Sent as plain form text, like getCoupons.
        RequestBody body = FormBody.create(mediaType, sb.toString());
        KLog.d(sb.toString());

        model.calculateOrder(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        parsePreviewOrderList((ResponseBean) data);
                    }

                    public void parsePreviewOrderList(ResponseBean data) {
                        mView.dismissProgressDialog();
                        try {
                            String obj = GsonUtils.getInstance().toJson(data.data);
                            PreviewOrderList list = GsonUtils.getInstance().fromJson(obj, PreviewOrderList.class);
                            // couponId, coupon and hFlag are captured from this call, so the view
                            // receives the same choice that produced these totals even if the call
                            // is made again before this reply arrives.
                            mView.showPreviewWithCoupon(list.list, couponId, coupon, hFlag);

                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(data.msg);
                        }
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

    /**
     * Places the order. addressId and couponId come from the caller, not from this presenter's
     * fields. sumPoint is sent as sumpoint, and position is handed back with showPayOrderNo.
     * orderEntity.goods is read without a null check, so a preview must already be loaded.
     */
    public void submit(String addressId, String couponId, String remark, int position, String sumPoint) {
        if (model == null)
            model = new ShopRepository();

        mView.showProgressDialog();

        StringBuffer sb = new StringBuffer();
        sb.append("openid=");
        sb.append(UserSession.getUser().openId);
        // fromcart, fromquick and submit are fixed. Only remark is passed through Uri.encode, so
        // characters such as & or = in the remark do not split the form fields.
        sb.append("&fromcart=0");
        sb.append("&fromquick=0");
        sb.append("&submit=true");
        sb.append("&addressid=");
        sb.append(addressId);
        sb.append("&couponid=");
        sb.append(couponId);
        sb.append("&remark=");
        sb.append(Uri.encode(remark));
        sb.append("&sumpoint=");
        sb.append(sumPoint);
        sb.append("&buobimoney=");
        // dikou is "0" unless setDikou was called before this.
        sb.append(dikou);
        int count = 0;
        // Holds the goodsid of the last item appended; it is read only when exactly one item was
        // sent.
        Object singleGoodsId = null;

        for (int i = 0; i < orderEntity.goods.size(); i++) {
            if (orderEntity.goods.get(i).goods == null || orderEntity.goods.get(i).goods.size() == 0)
                continue;

            // The two branches differ only in that the grouped branch adds goods[n][group]; items
            // in group 0 carry no group key in this request, unlike in chooseHuoOrCoupon.
            if (orderEntity.goods.get(i).group != 0) {
                for (int j = 0; j < orderEntity.goods.get(i).goods.size(); j++) {
                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][id]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).id);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][goodsid]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).goodsid);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][optionid]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).optionid);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][total]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).total);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][merchid]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).merchid);


                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][price]=");
                    // Here price is the item's price, as in getCoupons.
                    sb.append(orderEntity.goods.get(i).goods.get(j).price);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][group]=");
                    sb.append(orderEntity.goods.get(i).group);

                    singleGoodsId = orderEntity.goods.get(i).goods.get(j).goodsid;
                    count += 1;
                }
            } else {
                for (int j = 0; j < orderEntity.goods.get(i).goods.size(); j++) {
                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][id]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).id);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][goodsid]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).goodsid);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][optionid]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).optionid);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][total]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).total);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][merchid]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).merchid);

                    sb.append("&goods[");
                    sb.append(count);
                    sb.append("][price]=");
                    sb.append(orderEntity.goods.get(i).goods.get(j).price);

                    singleGoodsId = orderEntity.goods.get(i).goods.get(j).goodsid;
                    count += 1;
                }
            }

        }

        // several goods are sent with id 0, a single one with its goods id
        if (count != 1) {
            // Example: a single item with goodsid 57 gives id=57; two items give id=0, and so does
            // a preview whose groups are all empty, since count stays 0.
            sb.append("&id=");
            sb.append("0");
        } else {
            // Reached when count is 1. The id is the goodsid of that single item, in whichever
            // group it lies.
            sb.append("&id=");
            sb.append(singleGoodsId);
        }

        KLog.d(sb.toString());

        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), sb.toString());
        KLog.d(sb.toString());

        model.submitOrder(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        parsePayOrderNo((ResponseBean) data);
                    }

                    public void parsePayOrderNo(ResponseBean data) {
                        mView.dismissProgressDialog();
                        // On a parse error only the server msg is shown; the dialog has already
                        // been closed and showPayOrderNo is not called.
                        try {
                            String obj = GsonUtils.getInstance().toJson(data.data);
                            PayOrderNo order = GsonUtils.getInstance().fromJson(obj, PayOrderNo.class);
                            mView.showPayOrderNo(order, position);
                        } catch (Exception e) {
                            mView.showToast(data.msg);
                        }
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

    private String getDeductionPoints(String goodsId, List<PreviewOrderEntity.GoodsEntity> orderGoodsEntityList) {
        StringBuilder sb = new StringBuilder();
        if (orderGoodsEntityList == null || orderGoodsEntityList.size() == 0)
            return sb.toString();

        for (int i = 0; i < orderGoodsEntityList.size(); i++) {
            PreviewOrderEntity.GoodsEntity entity = orderGoodsEntityList.get(i);
            if (goodsId.equals(String.valueOf(entity.goodsid))) {
                if (entity.selectData == null || entity.selectData.size() == 0)
                    break;

                for (int j = 0; j < entity.selectData.size(); j++) {
                    sb.append(entity.selectData.get(j).jid);
                    sb.append(",");
                    sb.append(entity.selectData.get(j).inputPoint);
                    sb.append(";");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Asks which point deductions can be selected for one goods line. Unlike the other requests,
     * the parameters go to getSelectableItems as a map rather than a form body. isCard stays an
     * int, and the whole goods list is sent as goodsPoints. position is handed back with
     * showSelectedPoint so the view can update that row.
     */
    public void getSelectGoodPoints(int isCard, List<PreviewOrderEntity.GoodsEntity> orderGoodsEntityList, PreviewOrderEntity.GoodsEntity entity, final int position) {
        mView.showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("gid", entity.gid);
        // total is turned into text, while gid and gprice go into the map as the entity holds
        // them.
        map.put("total", String.valueOf(entity.total));
        map.put("gprice", entity.gprice);
        map.put("isCard", isCard);
        map.put("goodsPoints", orderGoodsEntityList);

        model.getSelectableItems(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        parseSelectPointEntity((ResponseBean) data);
                    }

                    public void parseSelectPointEntity(ResponseBean data) {
                        // The dialog is closed first, so a parse failure still closes it; then
                        // only the server msg is shown and showSelectedPoint is not called.
                        mView.dismissProgressDialog();
                        try {
                            String obj = GsonUtils.getInstance().toJson(data.data);
                            SelectPointEntity selectPointEntity = GsonUtils.getInstance().fromJson(obj, SelectPointEntity.class);

                            mView.showSelectedPoint(selectPointEntity, position);
                        } catch (Exception e) {
                            mView.showToast(data.msg);
                        }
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
}
