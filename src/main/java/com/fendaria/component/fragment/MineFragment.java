/*
 * Drives the account screen: a pull-to-refresh scroll view with a header image, two cross-fading
 * title bars, four tile grids and points totals, acting as the view half of a presenter/view pair.
 * initView binds the views, registers for EventBus events and fills each grid from a tile list the
 * presenter supplies. Each onResume asks the presenter to reload credit and rerun init, and
 * results come back through the MineView callbacks such as showUserInfo, showLoginView and
 * showLogoutView. Taps become ARouter navigations, most of them gated on presenter.checkIsLogin.
 * The @Subscribe handlers update name, avatar and sign-in state between loads.
 */
package com.fendaria.component.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.image.loader.ImageLoader;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.presenter4.MinePresenter2;
import com.fendaria.contract.MineView;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.beans.ComponentBeans.EmptyMarker;
import com.fendaria.component.beans.ComponentBeans.IntHolder;
import com.fendaria.component.beans.ComponentBeans.PairHolder;
import com.fendaria.component.beans.ComponentBeans.UserCarrier;
import com.fendaria.component.beans.ComponentBeans.UserHolder;
import com.fendaria.component.adapter.MyOrderDataAdapter;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.model.user.UserSession;
import com.fendaria.model.entity.DeliveryEntity;
import com.fendaria.model.entity.GoodsList;
import com.fendaria.model.entity.MineEntity;
import com.fendaria.model.entity.MyOrderDataEntity;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.PermissionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment<MinePresenter2, MineView> implements MineView {

    /**
     * Context taken from getActivity() in onAttach and used for image loading, dialogs and
     * navigation, so it is null until the fragment is attached.
     */
    Context activity;
    @BindView(R.id.fragment_top_bg)
    ImageView mTopImgBg;
    @BindView(R.id.fragment_nickname)
    TextView mTxtName;
    @BindView(R.id.fragment_nickname_arrow)
    ImageView mIvName;
    @BindView(R.id.fragment_identify)
    TextView mTxtIdentify;
    @BindView(R.id.fragment_more_order)
    TextView mTxtMoreOrder;
    @BindView(R.id.fragment_head_img)
    CircleImageView mHeadView;

    @BindView(R.id.fragment_mine_msg)
    ImageView mIvMsg;
    @BindView(R.id.fragment_mine_msg1)
    ImageView mIvMsg1;
    @BindView(R.id.layout_mine_title)
    View mLayoutTitle;
    @BindView(R.id.layout_mine_title1)
    View mLayoutTitle1;

    @BindView(R.id.mine_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.fragment_home_intro)
    View mIntroView;
    @BindView(R.id.mine_introduce_recycler_view)
    RecyclerView mIntroduceRecyclerView;
    @BindView(R.id.rv_order_data)
    RecyclerView rvOrderData;
    @BindView(R.id.rv_product_order_data)
    RecyclerView rvProductOrderData;
    @BindView(R.id.rv_tool)
    RecyclerView rvTool;
    @BindView(R.id.iv_real_name)
    ImageView ivRealName;
    @BindView(R.id.rv_points_order_data)
    RecyclerView rvPointsOrderData;
    @BindView(R.id.tv_available_integral)
    TextView tvAilableIntegral;
    @BindView(R.id.tv_trading_points)
    TextView tvTradingPoints;
    @BindView(R.id.tv_points_released)
    TextView tvPointsReleased;

    /**
     * One adapter per grid; click handlers read the tapped tile from the matching adapter by
     * position, and showUserInfo writes order counts into orderAdapter's first three items.
     */
    private MyOrderDataAdapter orderAdapter;
    private MyOrderDataAdapter productOrderAdapter;
    private MyOrderDataAdapter toolAdapter;
    private MyOrderDataAdapter pointsOrderAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a presenter present, credit is reloaded and init rerun on every resume, not only on
        // first display.
        if (presenter != null) {
            presenter.loadCredit();
            presenter.init();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the @Subscribe handlers stop receiving
        // events once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The introduce, introduce-error and credit callbacks have empty bodies, so those presenter
     * results change nothing on screen.
     */
    @Override
    public void showIntroduce(GoodsList result) {

    }

    @Override
    public void updateMessageIcon() {
        try {
            // The flag defaults to false when absent; there is no else branch, so a true flag
            // leaves whatever image the view already shows.
            boolean readMessage = MMKV.defaultMMKV().decodeBool("message", false);
            if (!readMessage) {
                ImageLoader.with(activity)
                        .load(R.mipmap.icon_mine_msg_b)
                        .into(mIvMsg1);
            }
        } catch (IllegalStateException e) {
            // This catch runs when MMKV was not yet initialized. It initializes MMKV, reads the
            // flag again and sets the icon the same way.
            MMKV.initialize(getActivity());
            if (!MMKV.defaultMMKV().decodeBool("message", false)) {
                ImageLoader.with(activity)
                        .load(R.mipmap.icon_mine_msg_b)
                        .into(mIvMsg1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static factory that returns a fresh fragment on each call.
     */
    public static BaseFragment clearKeyword() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Binding must come first: the EventBus handlers and initComponents use the @BindView
        // fields, and @OnClick handlers are wired by this same bind.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        initComponents();
    }

    @Override
    protected void initData() {
    }

    private void initComponents() {
        initOrderAdapters();
        configRefreshLayout();
        setScrollListener();
        initStatusView(mRefreshLayout);
    }

    /**
     * All four grids repeat one recipe: four-column vertical grid, new adapter, tile list from the
     * presenter, click listener. presenter is dereferenced here without the null check used in
     * onResume, so it must already exist when initView runs.
     */
    private void initOrderAdapters() {
        GridLayoutManager orderGridLayoutManager = new GridLayoutManager(activity, 4);
        orderGridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvOrderData.setLayoutManager(orderGridLayoutManager);
        orderAdapter = new MyOrderDataAdapter();
        rvOrderData.setAdapter(orderAdapter);
        orderAdapter.setNewData(presenter.getOrderData());
        orderAdapter.notifyDataSetChanged();
        // The first three grids route taps through method references to the handlers below; the
        // points grid uses an anonymous listener instead.
        orderAdapter.setOnItemClickListener(this::onOrderItemClick);

        GridLayoutManager productOrderGridLayoutManager = new GridLayoutManager(activity, 4);
        productOrderGridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvProductOrderData.setLayoutManager(productOrderGridLayoutManager);
        productOrderAdapter = new MyOrderDataAdapter();
        rvProductOrderData.setAdapter(productOrderAdapter);
        productOrderAdapter.setNewData(presenter.getProductOrderData());
        productOrderAdapter.notifyDataSetChanged();
        productOrderAdapter.setOnItemClickListener(this::onProductOrderItemClick);

        GridLayoutManager toolGridLayoutManager = new GridLayoutManager(activity, 4);
        toolGridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvTool.setLayoutManager(toolGridLayoutManager);
        toolAdapter = new MyOrderDataAdapter();
        rvTool.setAdapter(toolAdapter);
        toolAdapter.setNewData(presenter.getToolData());
        toolAdapter.notifyDataSetChanged();
        toolAdapter.setOnItemClickListener(this::onToolItemClick);

        GridLayoutManager pointsOrderGridLayoutManager = new GridLayoutManager(activity, 4);
        pointsOrderGridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvPointsOrderData.setLayoutManager(pointsOrderGridLayoutManager);
        pointsOrderAdapter = new MyOrderDataAdapter();
        rvPointsOrderData.setAdapter(pointsOrderAdapter);
        pointsOrderAdapter.setNewData(presenter.getPointsOrderData());
        pointsOrderAdapter.notifyDataSetChanged();
        pointsOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Points tiles open the points order screen with the tile's type as orderType and,
                // unlike the other grids, without a login check.
                MyOrderDataEntity entity = pointsOrderAdapter.getItem(position);
                ARouter.getInstance().build("/mine/pointsorder/MyPointsOrderActivity")
                        .withInt("orderType",entity.type)
                        .navigation();
            }
        });
    }

    /**
     * Both order grids open the same card order screen, passing the tile's numeric type as text,
     * e.g. type 2 becomes "2"; if checkIsLogin returns false nothing is opened here.
     */
    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyOrderDataEntity entity = orderAdapter.getItem(position);
        if (presenter.checkIsLogin()) {
            openCardOrder(String.valueOf(entity.type));
        }
    }

    private void onProductOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyOrderDataEntity entity = productOrderAdapter.getItem(position);
        if (presenter.checkIsLogin()) {
            openCardOrder(String.valueOf(entity.type));
        }
    }

    private void onToolItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyOrderDataEntity entity = toolAdapter.getItem(position);
        // Any exception from the tile lookup, the session user or routing is caught and printed,
        // so a failing tap simply has no effect.
        try {
            // Position 0 is the interworking entry only when its tile names no screen. Only verified
            // users (isReal == 1) reach the main screen; others go to authorization.
            if (position == 0 && TextUtils.isEmpty(entity.activityPath)) {
                if (presenter.checkIsLogin()) {
                    if (UserSession.getUser().isReal == 1) {
                        ARouter.getInstance().build("/mine/intercommunication/IntegralIntercommunicationActivity")
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/mine/intercommunication/InterworkingAccountAuthorizationActivity")
                                .navigation();
                    }
                }
            } else {
                if (presenter.checkIsLogin()) {
                    // For every other tile an empty activityPath means the tile dials out; a
                    // non-empty one is used directly as the ARouter route.
                    if (TextUtils.isEmpty(entity.activityPath)) {
                        dialService();
                    } else {
                        ARouter.getInstance().build(entity.activityPath).navigation();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Class getPresenterClass() {
        return MinePresenter2.class;
    }

    @Override
    protected Class getModelClass() {
        // Answers with the view interface, not a model type.
        return MineView.class;
    }

    private void configRefreshLayout() {
        // Only pull-down refresh remains: load-more and auto load-more are off, over-scroll bounce
        // is on and over-scroll drag is off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(false);
    }

    private void setScrollListener() {
        // The cast selects NestedScrollView's own listener type for the lambda, which forwards all
        // five values to onScrollChanged.
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    // Cross-fades the two title bars as the header image scrolls out of view
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // alphaRange is header height minus title bar height from layout params; e.g. 600 and 150
        // give 450, so at scrollY 0 the first bar has alpha 1 and the second 0, at 225 both are
        // 0.5, and at 450 they have swapped.
        float alphaRange = mTopImgBg.getLayoutParams().height - mLayoutTitle.getLayoutParams().height;
        mLayoutTitle.setAlpha((alphaRange - scrollY) * 1.0f / alphaRange);
        mLayoutTitle1.setAlpha(1 - ((alphaRange - scrollY) * 1.0f / alphaRange));
        // Both bars are set visible on every scroll event, so which one shows is decided by alpha
        // alone.
        mLayoutTitle.setVisibility(View.VISIBLE);
        mLayoutTitle1.setVisibility(View.VISIBLE);
    }

    /**
     * Each action has two ids, one per title bar, so the same handler serves whichever bar is
     * currently faded in.
     */
    @OnClick({R.id.fragment_mine_setting1, R.id.fragment_mine_msg1, R.id.fragment_mine_setting, R.id.fragment_mine_msg})
    void clickTitle(View view) {
        switch (view.getId()) {
            case R.id.fragment_mine_msg:
            case R.id.fragment_mine_msg1:
                if (presenter.checkIsLogin()) {
                    ARouter.getInstance().build("/mine/MessageActivity").navigation();
                }
                break;
            case R.id.fragment_mine_setting:
            case R.id.fragment_mine_setting1:
                if (presenter.checkIsLogin()) {
                    ARouter.getInstance().build("/mine/SettingActivity").navigation();
                }
                break;
        }
    }

    @OnClick({R.id.fragment_head_img, R.id.fragment_more_product_order, R.id.fragment_identify, R.id.fragment_more_order, R.id.fragment_nickname, R.id.points_more_order})
    void click(View view) {
        switch (view.getId()) {
            case R.id.fragment_more_product_order:
            case R.id.fragment_more_order:
                // Both "more" links open the card order screen with an empty order_type instead of
                // a tile type, and without a login check.
                openCardOrder("");
                break;
            case R.id.fragment_nickname:
            case R.id.fragment_head_img:
            case R.id.fragment_identify:
                if (presenter.checkIsLogin()) {
                    ARouter.getInstance().build("/mine/PersonInfoActivity").navigation();
                }
                break;
            case R.id.points_more_order:
                // The points "more" link always opens with orderType 1, whatever tile types the
                // points grid holds.
                ARouter.getInstance().build("/mine/pointsorder/MyPointsOrderActivity")
                        .withInt("orderType",1)
                        .navigation();
                break;
        }
    }

    @Override
    public void toLogin() {
        // The captured context is passed to navigation together with the custom enter and exit
        // animations.
        ARouter.getInstance().build("/account/LoginOnlyActivity")
                .withTransition(R.anim.activity_open, R.anim.activity_out)
                .navigation(activity);
    }

    @Override
    public void showLoginDialog() {
        // Confirm forwards to toLogin; cancel only closes the dialog.
        DialogHelper.showConfirmCancelDialog(activity, "\u6e29\u99a8\u63d0\u793a", "\u8bf7\u5148\u767b\u5f55", "\u786e\u5b9a", "\u53d6\u6d88", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                toLogin();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Single entry to the card order screen; order_type is either a tile type as text or empty
     * from the "more" links.
     */
    void openCardOrder(String order_type) {
        ARouter.getInstance().build("/mine/MyCardOrderActivity")
                .withString("order_type", order_type).navigation();
    }

    @OnClick({R.id.iv_auth_more, R.id.ll_trading_points, R.id.ll_points_released, R.id.ll_available_integral})
    public void pointsReleasedClick(View view) {
        switch (view.getId()) {
            // The verification icon and the trading points row share one destination chosen by
            // isReal, exactly as tile 0 of the tool grid does.
            case R.id.iv_auth_more:
                if (presenter.checkIsLogin()) {
                    if (UserSession.getUser().isReal == 1) {
                        ARouter.getInstance().build("/mine/intercommunication/IntegralIntercommunicationActivity").navigation();
                    } else {
                        ARouter.getInstance().build("/mine/intercommunication/InterworkingAccountAuthorizationActivity").navigation();
                    }
                }
                break;
            case R.id.ll_trading_points:
                if (presenter.checkIsLogin()) {
                    if (UserSession.getUser().isReal == 1) {
                        ARouter.getInstance().build("/mine/intercommunication/IntegralIntercommunicationActivity").navigation();
                    } else {
                        ARouter.getInstance().build("/mine/intercommunication/InterworkingAccountAuthorizationActivity").navigation();
                    }
                }
                break;
            // The released points row is bound but its case does nothing.
            case R.id.ll_points_released:
                break;
            case R.id.ll_available_integral:
                if (presenter.checkIsLogin()) {
                    // The available points row opens the consumption details screen after the
                    // login check.
                    ARouter.getInstance().build("/mine/ConsumptionDetailsActivity").navigation();
                }
                break;
        }
    }

    @Override
    public void showCredit(String value) {

    }

    @Override
    public void showPrivate(String title, String address) {
        // The title and address are passed to the web screen as the "title" and "content" extras.
        ARouter.getInstance().build("/common/CommonWebBActivity")
                .withString("title", title)
                .withString("content", address)
                .navigation();
    }

    @Override
    public void showLoginView() {
        // The arrow and identity line are hidden; the identity text is still set to the session
        // mobile masked by FixValues.turn2Star.
        mIvName.setVisibility(View.GONE);
        mTxtName.setText(UserSession.getUser().nickname);
        mTxtIdentify.setVisibility(View.GONE);
        mTxtIdentify.setText(FixValues.turn2Star(UserSession.getUser().mobile));
        HImageLoader.displayHead(activity, UserSession.getUser().avatar, mHeadView);
    }

    @Override
    public void showLogoutView() {
        // Resets the name to a fixed label, shows the arrow, loads the default header and head
        // images and the unverified badge.
        mTxtName.setText("\u767b\u5f55/\u6ce8\u518c");
        mIvName.setVisibility(View.VISIBLE);
        mTxtIdentify.setVisibility(View.GONE);
        Glide.with(activity).load(R.mipmap.bg_mine_top_no_login).into(mTopImgBg);
        Glide.with(activity).load(R.mipmap.default_head).into(mHeadView);
        ivRealName.setImageResource(R.mipmap.icon_no_real_name);
    }

    @Override
    public void showUserInfo(MineEntity mineInfo) {

        try {
            // statics fills the first three tiles of the order grid in order, so the presenter's
            // order list needs at least three items; with fewer, get throws, the catch prints it,
            // and the badge update below is skipped too.
            if (mineInfo.statics != null) {
                orderAdapter.getData().get(0).orderNum = mineInfo.statics.order_0;
                orderAdapter.getData().get(1).orderNum = mineInfo.statics.order_1;
                orderAdapter.getData().get(2).orderNum = mineInfo.statics.order_2;
                orderAdapter.notifyDataSetChanged();
            }
            // isReal 0 shows the unverified badge; any other value shows the verified one.
            if (UserSession.getUser().isReal == 0) {
                ivRealName.setImageResource(R.mipmap.icon_no_real_name);
            } else {
                ivRealName.setImageResource(R.mipmap.icon_new_real_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or null centerthumb uses a bundled header image; otherwise the URL is loaded
        // with a placeholder that also serves as the error image.
        if (TextUtils.isEmpty(mineInfo.centerthumb)) {
            Glide.with(activity).load(R.mipmap.icon_new_my_top).into(mTopImgBg);
        } else {
            Glide.with(activity).load(mineInfo.centerthumb)
                    .apply(new RequestOptions().placeholder(R.mipmap.bg_mine_top).error(R.mipmap.bg_mine_top))
                    .into(mTopImgBg);
        }
        // The available and trading totals both show scjf; the released total shows credit1.
        tvAilableIntegral.setText(mineInfo.scjf);
        tvTradingPoints.setText(mineInfo.scjf);
        tvPointsReleased.setText(mineInfo.credit1);

        // Stores the entity in the presenter, which signDataChange later reads back and updates.
        presenter.setEntity(mineInfo);

        // Avatar and nickname from the loaded entity override what showLoginView set from the
        // session.
        HImageLoader.displayHead(activity, mineInfo.avatar, mHeadView);
        mTxtName.setText(mineInfo.nickname);
    }

    @Override
    public void showLogistics(MineEntity.GoodInfo goods, DeliveryEntity delivery) {
        // A null delivery, a null list or an empty list gives a toast instead of the dialog;
        // otherwise goods.orderid goes to the two-argument overload.
        if (delivery == null || delivery.expresslist == null || delivery.expresslist.size() == 0) {
            showToast("\u6682\u65e0\u7269\u6d41\u4fe1\u606f");
        } else {
            showLogistics(goods.orderid, delivery);
        }
    }

    @Override
    public void showIntroduceError() {

    }

    void showLogistics(String orderNo, DeliveryEntity delivery) {
        // The dialog receives openLogisticsInfo as its callback and supplies the order id to it.
        DialogHelper.showDeliveryDialog(activity, orderNo, delivery, MineFragment::openLogisticsInfo);
    }

    private static void openLogisticsInfo(String orderId) {
        try {
            // Only orderId carries a value; refundid, sendtype, bundle and type are sent as empty
            // strings, and any routing exception is swallowed.
            ARouter.getInstance().build("/mine/LogisticsInfoActivity")
                    .withString("orderId", orderId)
                    .withString("refundid", "")
                    .withString("sendtype", "")
                    .withString("bundle", "")
                    .withString("type", "").navigation();
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void userInfoChange(UserCarrier carrier) {
        // A carrier with a null user is ignored; otherwise name and head are refreshed from it.
        if (carrier.user != null) {
            mTxtName.setText(carrier.user.nickname);
            HImageLoader.displayHead(activity, carrier.user.avatar, mHeadView);
        }
    }

    @Subscribe
    public void loginStatusChange(UserHolder holder) {
        // Only a null user switches to the logged-out view; a non-null user changes nothing in
        // this handler.
        if (holder.user == null) {
            showLogoutView();
        }
    }

    @Subscribe
    public void bindWeChatChange(PairHolder holder) {
        // Either value being non-null is enough; the shown name is always taken from second and
        // the avatar is reread from the session.
        if (holder.first != null || holder.second != null) {
            mTxtName.setText(holder.second);
            HImageLoader.displayHead(activity, UserSession.getUser().avatar, mHeadView);
        }
    }

    @Subscribe
    public void signDataChange(IntHolder holder) {
        if (holder != null) {
            // Only value 1 is acted on, marking the presenter's stored entity as signed; this
            // needs showUserInfo to have stored an entity first, or getEntity's result is
            // dereferenced as it stands.
            if (holder.value == 1) {
                MineEntity entity = presenter.getEntity();
                entity.hassign = holder.value == 1;
                presenter.setEntity(entity);
            }
        }
    }

    @Subscribe
    public void huoBChanged(EmptyMarker network) {
    }

    public void dialService() {
        // Asks PermissionUtils for CALL_PHONE; it answers on one of three callbacks depending on
        // whether the permission is granted, was refused, or was refused with no further prompts.
        PermissionUtils.onRequestMorePermissionsResult(getActivity(), new String[]{
                Manifest.permission.CALL_PHONE}, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                // Open the dialer with the customer service number
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "12345678900"));
                // NEW_TASK lets the dial screen start as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                // After an earlier refusal a dialog explains the need, and confirm opens the app's
                // settings screen; cancel does nothing.
                DialogHelper.showConfirmCancelDialog(getActivity(), "\u6743\u9650\u7533\u8bf7",
                        getResources().getString(R.string.need_write_tips), "\u786e\u5b9a",
                        "\u53d6\u6d88", new DialogHelper.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                PermissionUtils.toAppSetting(getActivity());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                // In this case the permission is requested again with request code 1.
                PermissionUtils.requestMorePermissions(getActivity(), new String[]{
                        Manifest.permission.CALL_PHONE}, 1);
            }
        });
    }
}
