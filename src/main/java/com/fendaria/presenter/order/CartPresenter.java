/*
 * Drives the shopping cart screen: it loads the logged-in user's cart, changes item counts,
 * selections and specs, deletes items, loads a paged list of suggested goods and submits the cart.
 * Each request puts the user's openid and any call-specific keys in a map, runs it through
 * NetUtils.encrypt to get a urlencoded form body, sends it through OrderModel or ShopRepository,
 * and binds the subscription to the fragment's DESTROY event. Results go back to CartView through
 * callbacks, most of them wrapped in showProgressDialog and dismissProgressDialog. The last parsed
 * cart is kept in mAllData, and a spec change reloads the whole cart instead of patching one row.
 */
package com.fendaria.presenter.order;

import com.fendaria.common.error.ApiException;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.order.CartView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CartData;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.model.entity.GoodsList;
import com.fendaria.model.entity.SpecItemEntity;
import com.fendaria.model.entity.SpecsList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CartPresenter implements BasePresenter {

    /**
     * View that receives every result and status change from the callbacks below.
     */
    CartView mView;

    /**
     * Serves the cart list, count and spec updates, deletion and selection requests; the methods
     * that use it recreate it if it is null.
     */
    OrderModel model;

    /**
     * Serves the suggested-goods list, cart submission and the spec lookup used by getGoodsType.
     */
    ShopRepository mineModel;

    /**
     * Latest CartData parsed by loadCartList. It is assigned before the view is updated, so a
     * response whose data parses to null leaves this null even though the load then reports status
     * 3.
     */
    CartData mAllData;

    public CartData getmAllData() {
        return mAllData;
    }

    public void setmAllData(CartData mAllData) {
        this.mAllData = mAllData;
    }

    public CartPresenter(CartView view) {
        this.mView = view;
        model = new OrderModel();
        mineModel = new ShopRepository();
    }

    /**
     * Loads the cart for the current user. A logged-out user gets showNotLoggedIn and status 6
     * with no request sent, so status 6 covers both that case and a successful load, while status
     * 3 marks any failure.
     */
    public void loadCartList() {
        if (model == null) {
            model = new OrderModel();
        }

        if (!UserSession.isLoggedIn()) {
            mView.showNotLoggedIn();
            mView.showStatus(6);
            return;
        }

        mView.showLoggedIn();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openid", UserSession.getUser().openId);
        // The openid is the only parameter; the encrypted string is the body posted with the
        // urlencoded media type, and the same string is written to the debug log.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(paramsMap));
        KLog.d(NetUtils.encrypt(paramsMap));
        // bindUntilEvent ties the request to the fragment lifecycle, so RxLifecycle stops the
        // stream and no callback reaches the view once the fragment is destroyed.
        model.getCartList(requestBody).compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    public void OnSuccess(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        handleResponse(responseBean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        try {
                            // Re-serializes the untyped data with Gson and parses it back as
                            // CartData. If data is null the parse yields null, cart.merch_list
                            // throws, and the catch shows status 3.
                            String dataStr = GsonUtils.getInstance().toJson(responseBean.data);
                            CartData cart = GsonUtils.getInstance().fromJson(dataStr, CartData.class);
                            mAllData = cart;
                            mView.setMerchList(cart.merch_list);
                            mView.setCartData(cart);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }

                    public void OnFail(ApiException e) {
                        mView.showStatus(3);
                    }

                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Changes one cart line's quantity to total. The three indexes only locate the row for
     * updateGoodsCount. Example: originTotal "2" and total "3": success sets the row to 3, while
     * failure sets it back to 2 and shows the server message.
     */
    public void updateCount(String id,
                            String total,String originTotal,
                            int fatherIndex,
                            int childIndex,
                            int goodIndex,
                            String optionid) {
        if (model == null) {
            model = new OrderModel();
        }

        mView.showProgressDialog();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openid", UserSession.getUser().openId);
        // Only id, optionid and the new total are sent; originTotal and the indexes stay local to
        // the callbacks.
        paramsMap.put("total", total);
        paramsMap.put("id", id);

        paramsMap.put("optionid", optionid);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(paramsMap));
        model.updateCart(requestBody).compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    public void OnSuccess(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        handleResponse(responseBean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        mView.dismissProgressDialog();
                        //修改成功
                        mView.updateGoodsCount(total, fatherIndex, childIndex, goodIndex);
                    }

                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // restore the count shown before the change
                        mView.updateGoodsCount(originTotal,fatherIndex, childIndex, goodIndex);
                        mView.showToast(e.getMsg());
                    }

                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Removes the cart lines in ids; on success the same ids list is passed to onGoodsDeleted, and
     * on failure only a toast is shown.
     */
    public void deleteGoods(final List<String> ids, List<String> groupId) {
        if (model == null) {
            model = new OrderModel();
        }

        mView.showProgressDialog();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openid", UserSession.getUser().openId);
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        // group ids are appended to the encrypted form as array parameters
        StringBuffer stringBuffer = new StringBuffer();
        // Example: groupId ["5","9"] yields "&groupids[]=5&groupids[]=9" after the encrypted part.
        // A null or empty list adds nothing, and these pairs do not go through NetUtils.encrypt.
        if (groupId != null && groupId.size() > 0) {
            for (int i = 0; i < groupId.size(); i++) {
                stringBuffer.append("&groupids[]=");
                stringBuffer.append(groupId.get(i));
            }
        }
        // ids go to encrypt under the key "ids" alongside the map; the whole body string is built
        // a second time for the debug log.
        RequestBody requestBody = FormBody.create(mediaType, NetUtils.encrypt(paramsMap, "ids", ids) + stringBuffer.toString());
        KLog.d(NetUtils.encrypt(paramsMap, "ids", ids) + stringBuffer.toString());
        model.removeFromCart(requestBody).compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    public void OnSuccess(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        handleResponse(responseBean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        mView.dismissProgressDialog();
                        //删除成功
                        mView.onGoodsDeleted(ids);
                    }

                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                    }

                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Sets the selection flag select on cart line id under merchant merch. On success
     * onChooseUpdated gets back the same id and select plus the three row indexes; on failure only
     * a toast is shown.
     */
    public void updateChoose(String merch,
                             final String id,
                             final String select,
                             final int fatherIndex,
                             final int childIndex,
                             final int goodIndex) {
        if (model == null) {
            model = new OrderModel();
        }

        mView.showProgressDialog();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openid", UserSession.getUser().openId);
        paramsMap.put("id", id);
        // merch goes through FixValues.fixStr2 before sending, as goodsId does in getGoodsType.
        paramsMap.put("merch", FixValues.fixStr2(merch));
        paramsMap.put("select", select);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(paramsMap));
        model.selectCartItems(requestBody).compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    public void OnSuccess(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        handleResponse(responseBean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        mView.dismissProgressDialog();
                        mView.onChooseUpdated(id, fatherIndex, childIndex, select, goodIndex);
                    }

                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                    }

                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Loads one page of suggested goods with pagesize fixed at 10. Parse errors and request
     * failures both end in onIntroduceFailed, and no progress dialog is shown for this call.
     */
    public void getIntroduce(int page) {
        if (mineModel == null) {
            mineModel = new ShopRepository();
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openid", UserSession.getUser().openId);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("pagesize", String.valueOf(10));
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(paramsMap));

        mineModel.getGoodsProducts(requestBody).compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    public void OnSuccess(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        handleResponse(responseBean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        try {
                            // Same Gson round trip as loadCartList, here into GoodsList; a parse
                            // failure goes to onIntroduceFailed instead of a status.
                            GoodsList collect = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(responseBean.data)
                                    , GoodsList.class);

                            mView.setIntroduceGoods(collect);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.onIntroduceFailed();
                        }
                    }

                    public void OnFail(ApiException e) {
                        mView.onIntroduceFailed();
                    }

                    public void OnCompleted() {

                    }
                });

    }

    /**
     * Submits the current cart. A logged-out user gets showLoginRequired and no request is sent.
     */
    public void toSubmit() {
        if (mineModel == null) {
            mineModel = new ShopRepository();
        }

        if (!UserSession.isLoggedIn()) {
            mView.showLoginRequired();
            return;
        }

        mView.showProgressDialog();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openid", UserSession.getUser().openId);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(paramsMap));

        mineModel.submitCart(requestBody).compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    public void OnSuccess(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        handleResponse(responseBean);
                    }

                    // The response content is not read; any response that reaches OnSuccess counts
                    // as a successful submit.
                    public void handleResponse(ResponseBean responseBean) {

                        mView.dismissProgressDialog();
                        mView.onSubmitSuccess();
                    }

                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();


                        // An ApiException with code 2 goes to onSubmitRejected with its message;
                        // any other code only produces a toast.
                        if (2 == e.getCode()) {
                            mView.onSubmitRejected(e.getMsg());
                        } else {
                            mView.showToast(e.getMsg());
                        }

                    }

                    public void OnCompleted() {

                    }
                });


    }

    /**
     * Fetches spec data for one goods item to open the spec dialog. Only the openid and the
     * fixed-up goodsId are sent. goodTitle, position, optionid and total are only carried through
     * to onGoodsSpecsLoaded.
     */
    public void getGoodsType(String goodsId,
                             final String goodTitle,
                             final int position,
                             String optionid,
                             final String total) {
        if (mineModel == null) {
            mineModel = new ShopRepository();
        }

        mView.showProgressDialog();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openid", UserSession.getUser().openId);
        // The id is passed through FixValues.fixStr2, and the same fixed value is logged.
        paramsMap.put("id", FixValues.fixStr2(goodsId));


        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(paramsMap));
        KLog.d(FixValues.fixStr2(goodsId));
        mineModel.getBodyCheckDetail(requestBody).compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    public void OnSuccess(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        handleResponse(responseBean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        // The dialog is dismissed before parsing, so a failed parse leaves only
                        // the server's msg as a toast. list.list and its goods, specs and options
                        // are read directly, so a null list or list.list also ends in the catch.
                        mView.dismissProgressDialog();
                        try {
                            String dataStr = GsonUtils.getInstance().toJson(responseBean.data);
                            SpecsList list = GsonUtils.getInstance().fromJson(dataStr, SpecsList.class);
                            mView.onGoodsSpecsLoaded(list.list.goods, list.list.specs, list.list.options
                                    , goodTitle, position, optionid,total);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(responseBean.msg);
                        }
                    }

                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                    }

                    public void OnCompleted() {

                    }
                });

    }

    /**
     * Switches a cart line to another option and count through the same updateCart call as
     * updateCount, sending cartId, option.id and count. option is dereferenced before the request,
     * so it must be non-null. On success the whole cart is reloaded through loadCartList, which
     * checks login again.
     */
    public void changeType(final GoodsEntity goods, SpecItemEntity[] specs, final int count,
                           SpecsList.OptionItem option, String cartId, final int position) {
        if (model == null) {
            model = new OrderModel();
        }

        mView.showProgressDialog();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openid", UserSession.getUser().openId);
        paramsMap.put("total", String.valueOf(count));
        paramsMap.put("id", cartId);

        paramsMap.put("optionid", option.id);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(paramsMap));
        KLog.d(NetUtils.encrypt(paramsMap));
        model.updateCart(requestBody).compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    public void OnSuccess(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        handleResponse(responseBean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        mView.dismissProgressDialog();
                        //修改成功
                        loadCartList();
                    }

                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                    }

                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Returns false only for position 0; every other position, negative ones included, returns
     * true.
     */
    public boolean isGroup(int groupPosition) {
        if(groupPosition==0){
            return false;
        }else{
            return true;
        }
    }
}
