/*
 * Backs a user-centre fragment. It checks login state through UserSession, loads member info and
 * copies parts of it into the saved user. On demand it also fetches pages of recommended goods,
 * logistics for an order, a credit value and privacy text. Every request is bound to the
 * fragment's DESTROY event, and most of them encrypt a parameter map with NetUtils.encrypt into a
 * form body. init is the entry point: it branches on login state and ends the refresh either
 * directly or through the member-info callbacks. When the session is refused,
 * loadErrorAndClearData wipes the stored user and cached counters and switches the view to the
 * logged-out state.
 */
package com.fendaria.presenter4;

import com.fendaria.R;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.net.ResponseCode;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.component.beans.ComponentBeans.UserHolder;
import com.fendaria.contract.MineView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.bean.User;
import com.fendaria.model.entity.AboutUsEntity;
import com.fendaria.model.entity.DeliveryEntity;
import com.fendaria.model.entity.GoodsList;
import com.fendaria.model.entity.MineEntity;
import com.fendaria.model.entity.MyOrderDataEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class MinePresenter2 implements BasePresenter {

    ShopRepository model;
    MineView mView;
    /**
     * 用户中心实体对象
     */
    MineEntity  entity;
    /**
     * 获取用户中心实体对象信息
     */
    public MineEntity getEntity() {
        // No request in this presenter assigns entity. It holds only what setEntity was given, or
        // null.
        return entity;
    }
    /**
     * 设置用户中心实体对象信息
     */
    public void setEntity(MineEntity entity) {
        this.entity = entity;
    }
    public MinePresenter2(MineView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    /**
     * Description 检查用户是否已登录，未登录时跳转登录
     */
    public boolean checkIsLogin() {
        // Same test as checkIsLoginWithDialogs and checkIsVerify. This one navigates to login when
        // logged out, the next one shows a dialog instead, and checkIsVerify makes no view call.
        if (!UserSession.isLoggedIn()) {
            mView.toLogin();
            return false;
        }else {
            return true;
        }
    }

    /**
     * Description 检查用户登录的和弹出登陆框逻辑判断
     */
    public boolean checkIsLoginWithDialogs() {
        if (!UserSession.isLoggedIn()) {
            mView.showLoginDialog();
            return false;
        }else {
            return true;
        }
    }

    /**
     * Description 检查用户是否已登录
     */
    public boolean checkIsVerify() {
        // A side-effect-free version of the two checks above: it only reports login state.
        if (UserSession.isLoggedIn()) {
            return  true;
        }
        return  false;
    }

    public void init() {
        // Only the logged-in branch starts a request, and its handlers end the refresh. The
        // logged-out branch has no callback, so it calls updateMessageIcon itself.
        if (UserSession.isLoggedIn()) {
            mView.showLoginView();
            com.socks.library.KLog.i("登录");
            // showLoginView runs before the member info arrives. handleUserInfo calls it again
            // after filling in the user data.
            getFive2One();
        } else {
            mView.showLogoutView();
            com.socks.library.KLog.i("未登录");
            mView.updateMessageIcon();
            // This is the same showStatus value the success path sets after user info loads.
            mView.showStatus(6);
        }
    }

    /**
     * Description 获取个人中心数据
     *
     */
    public void getFive2One(){
        if(model==null){
            model = new ShopRepository();
        }
        Map<String, String> map = new HashMap<>();
        // Requires a logged-in user, as init ensures before calling this, because openId comes
        // straight from UserSession.getUser().
        map.put("openid", UserSession.getUser().openId);
        // The whole map is encrypted into one string, and that string becomes the raw body content
        // rather than separate form fields.
        RequestBody body =  FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        com.socks.library.KLog.e(NetUtils.encrypt(map));
        model.getMemberInfo(body).
                compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnSuccess(Object response) {
                handleUserInfo((ResponseBean) response);
            }

            @Override
            public void OnFail(ApiException error) {
                // Only a refused session clears local data; other failures keep it.
                if ("用户不存在".equalsIgnoreCase(error.getMsg())
                        || ResponseCode.UNAUTHORIZEDSTR.equalsIgnoreCase(error.getMsg())) {
                    loadErrorAndClearData();
                } else {
                    // This path leaves the local session as it is. The icon refresh still runs so
                    // the refresh begun in init ends here too, as it does in the success and clear
                    // paths.
                    mView.updateMessageIcon();
                    mView.showToast(error.getMsg());
                }
            }
        });

    }

    /**
     *
     * Description 加载失败时清除本地用户数据并切换为未登录状态
     *
     */
    void loadErrorAndClearData() {
        // All cleanup steps share one try, so an exception skips the rest of the block. The view
        // updates after the catch still run.
        try {
            UserSession.clearUser();
            // Resets the cached cart count and message flag in MMKV so that badges do not keep the
            // old user's values.
            MMKV.defaultMMKV().encode("cart_count",0);
            MMKV.defaultMMKV().encode("message",false);
            // Posts a UserHolder wrapping null, so EventBus subscribers learn of the logout
            // without a reference to this presenter.
            EventBus.getDefault().post(new UserHolder(null));
        }catch (Exception e){

        }
        // These run whether or not cleanup succeeded, so the screen always ends logged out, with
        // status 6 and a refreshed icon.
        mView.showLogoutView();
        mView.showStatus(6);
        mView.updateMessageIcon();
    }

    /**
     * Description 处理用户中心实体对象
     *
     */
    void handleUserInfo(ResponseBean response) {
        try {
            String json = GsonUtils.getInstance().toJson(response.data);
            MineEntity userInfo = GsonUtils.getInstance().fromJson(json, MineEntity.class);
            // A null parse result, or a msg equal to the same user-not-found text that OnFail
            // checks, is handled like a refused session even though the request itself succeeded.
            if (userInfo==null||"用户不存在".equalsIgnoreCase(response.msg)){
                loadErrorAndClearData();
            }else {
                // Only avatar, nickname, currency and daoshi are copied onto the stored user
                // before it is saved. openId and the other fields keep their existing values.
                User user = UserSession.getUser();
                user.avatar = userInfo.avatar;
                user.nickname = userInfo.nickname;
                user.currency = userInfo.currency;
                user.daoshi = userInfo.daoshi;
                UserSession.saveUser(user);
                mView.showUserInfo(userInfo);
                mView.showStatus(6);
                mView.updateMessageIcon();
                mView.showLoginView();
            }
        }catch (Exception e){
            // Any exception, including one from UserSession.saveUser or a view call, logs the user
            // out locally.
            loadErrorAndClearData();
        }
    }

    /**
     * Description 猜你喜欢数据获取
     *
     */
    public  void getIntroduce(int page){
        if(model==null){
            model = new ShopRepository();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("openid", UserSession.getUser().openId);
        // page is sent as a decimal string and pagesize is fixed at 10. For example,
        // getIntroduce(2) sends page=2 and pagesize=10.
        map.put("page", "" + page);
        map.put("pagesize", "10");
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.getGoodsProducts(body).
                compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object response) {
                handleGoodsList((ResponseBean) response);
            }

            @Override
            public void OnFail(ApiException error) {
                // A request failure and a parse failure in handleGoodsList both end in
                // showIntroduceError, so the view has a single error path.
                mView.showIntroduceError();
            }

            @Override
            public void OnCompleted() {

            }
        });
    }
    /**
     * Description 处理服务器请求返回的数据
     *
     */
    void handleGoodsList(ResponseBean response) {

        try {
            String json = GsonUtils.getInstance().toJson(response.data);
            GoodsList info = GsonUtils.getInstance().fromJson(json, GoodsList.class);
            mView.showIntroduce(info);
        } catch (Exception e) {
            e.printStackTrace();
            mView.showIntroduceError();
        }
    }
    /**
     *
     * Description 获取物流信息
     *
     */
    public  void loadLogis(final MineEntity.GoodInfo goods){
        // orderModel is created lazily on the first logistics request. The field is declared
        // further down and starts as null.
        if (orderModel == null) {
            orderModel = new OrderModel();
        }
        // Every later path must close this dialog. OnFail does so itself, and handleDelivery does
        // it before parsing.
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("openid", UserSession.getUser().openId);
        // The order id is taken from goods.orderid and sent under the key id.
        map.put("id", goods.orderid);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        com.socks.library.KLog.e(NetUtils.encrypt(map));
        orderModel.getExpress(body).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object response) {
                // goods is carried through to the handler so the view can pair the logistics
                // result with the item it was asked for.
                handleDelivery(goods, (ResponseBean) response);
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
     * Description 处理物流信息返回的数据
     *
     */
    void handleDelivery(MineEntity.GoodInfo goods, ResponseBean response) {
        // The dialog is dismissed before parsing, so it closes even when parsing throws.
        mView.dismissProgressDialog();
        try {
            String json = GsonUtils.getInstance().toJson(response.data);
            DeliveryEntity deliveryEntity = GsonUtils.getInstance().fromJson(json, DeliveryEntity.class);
            mView.showLogistics(goods, deliveryEntity);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure shows the server's msg, not the exception text.
            mView.showToast(response.msg);
        }
    }

    OrderModel orderModel;
    /**
     *
     * Description 获取用户积分数
     *
     */
    public  void loadCredit(){
        if(model==null){
            model = new ShopRepository();
        }
        // The empty map is still encrypted and sent as the body. Unlike the other requests, this
        // one carries no openid.
        HashMap<String, String> map = new HashMap<>();
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.checkAudioAndroid(body).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object response) {
                handleCredit((ResponseBean) response);
            }

            @Override
            public void OnFail(ApiException error) {
                // A request failure and a parse failure in handleCredit both fall back to
                // showCredit("2").
                mView.showCredit("2");
            }

            @Override
            public void OnCompleted() {

            }
        });

    }

    /**
     * Description 处理服务器请求返回的数据
     *
     */
    void handleCredit(ResponseBean response) {
        try {
            String json = GsonUtils.getInstance().toJson(response.data);
            // Gson reads a JSON string, number or boolean as text. An object or array throws, and
            // the catch then shows "2".
            String info = GsonUtils.getInstance().fromJson(json, String.class);
            mView.showCredit(info);
        } catch (Exception e) {
            mView.showCredit("2");
        }
    }

    /**
     * Description 平台私约数据获取
     *
     */
    public void getPrivate() {
        if(model==null){
            model = new ShopRepository();
        }
        // handlePrivate closes this dialog first, and OnFail closes it as well.
        mView.showProgressDialog();
        model.getPrivacyPolicy().
                compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnSuccess(Object response) {
                handlePrivate((ResponseBean) response);
            }

            @Override
            public void OnFail(ApiException error) {
                mView.dismissProgressDialog();
            }
        });

    }

    /**
     * Description 处理服务器请求返回的数据
     *
     */
    void handlePrivate(ResponseBean response) {
        mView.dismissProgressDialog();
        try {
            String json = GsonUtils.getInstance().toJson(response.data);
            AboutUsEntity entity = GsonUtils.getInstance().fromJson(json, AboutUsEntity.class);
            // Any exception here, including a null entity, is swallowed, and the dialog is already
            // closed by then.
            mView.showPrivate(entity.title, entity.content);
        } catch (Exception e) {

        }
    }

    /**
     * Builds a new list on every call, so callers may change it freely. The last int argument runs
     * from 0 to 3 in display order, and the third is 0 for every entry.
     */
    public List<MyOrderDataEntity> getOrderData() {
        List<MyOrderDataEntity> dataEntities = new ArrayList<>();
        dataEntities.add(new MyOrderDataEntity("待付款", R.mipmap.icon_new_be_paid, 0, 0));
        dataEntities.add(new MyOrderDataEntity("待使用", R.mipmap.icon_new_be_used, 0, 1));
        dataEntities.add(new MyOrderDataEntity("待收货", R.mipmap.icon_new_be_received, 0, 2));
        dataEntities.add(new MyOrderDataEntity("已完成", R.mipmap.icon_new_completed, 0, 3));
        return dataEntities;
    }

    /**
     * Same shape as getOrderData, with product-order labels and icons.
     */
    public List<MyOrderDataEntity> getProductOrderData() {
        List<MyOrderDataEntity> dataEntities = new ArrayList<>();
        dataEntities.add(new MyOrderDataEntity("待付款", R.mipmap.icon_mine_pay,0,0));
        dataEntities.add(new MyOrderDataEntity("待发货", R.mipmap.icon_mine_delivery,0,1));
        dataEntities.add(new MyOrderDataEntity("待收货", R.mipmap.icon_mine_daishou,0,2));
        dataEntities.add(new MyOrderDataEntity("已完成", R.mipmap.icon_mine_post,0,3));
        return dataEntities;
    }

    /**
     * Uses the three-argument constructor, which pairs each label with a route path string and an
     * icon instead of two ints.
     */
    public List<MyOrderDataEntity> getToolData() {
        List<MyOrderDataEntity> dataEntities = new ArrayList<>();
        dataEntities.add(new MyOrderDataEntity("积分中心", "/mine/MyScoreActivity", R.mipmap.icon_new_integral_center));
        dataEntities.add(new MyOrderDataEntity("我的收藏", "/mine/CollectionsActivity", R.mipmap.icon_new_my_collection));
        dataEntities.add(new MyOrderDataEntity("收货地址", "/mine/ManagerAddressActivity", R.mipmap.icon_new_address));
        dataEntities.add(new MyOrderDataEntity("服务中心", "/mine/CustomerServiceActivity", R.mipmap.icon_new_customer_service));
        return dataEntities;
    }

    /**
     * Only three entries, and the last int argument runs from 1 to 3 rather than starting at 0.
     */
    public List<MyOrderDataEntity> getPointsOrderData() {
        List<MyOrderDataEntity> dataEntities = new ArrayList<>();
        dataEntities.add(new MyOrderDataEntity("已兑换", R.mipmap.icon_new_exchange, 0, 1));
        dataEntities.add(new MyOrderDataEntity("已转让", R.mipmap.icon_new_transferred, 0, 2));
        dataEntities.add(new MyOrderDataEntity("已完成", R.mipmap.icon_new_point_finish, 0, 3));
        return dataEntities;
    }

}
