/*
 * Shows one order's detail screen: the order is loaded by its injected id, then the status header,
 * address, shop, goods list and money lines are drawn, and three bottom buttons get actions that
 * depend on the order status string. initData binds the views, injects the id, sets up the status
 * layout and the goods list, then calls onRetry, which asks the presenter to load. The presenter
 * answers through the OrderDetailView callbacks, chiefly showOrderDetail. bindOrderStatus picks
 * the texts, images and button visibility for the status, then binds the bottom click handlers to
 * that same entity, so each reload replaces them. Cancel, receive and delete first ask for
 * confirmation in a dialog, then call the presenter, and most success callbacks reload or close
 * the screen. Several actions read order data back through presenter.getEntity() rather than from
 * the entity the screen was given.
 */
package com.fendaria.component.ui.mine.order;

import android.content.ClipboardManager;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.presenter.order.OrderDetailPresenter;
import com.fendaria.contract.OrderDetailView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.OrderDetailAdapter;
import com.fendaria.component.ui.HomeActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.component.widget.CountDownTextView;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.uistatus.StatusLayoutManager;
import com.fendaria.component.widget.uistatus.model.StatusEvent;
import com.fendaria.model.user.HtmlTagHandler;
import com.fendaria.model.entity.AddressEntity;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.model.entity.OrderDetailEntity;
import com.fendaria.model.entity.OrderEntity;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.StatusBarUtil;
import com.quavenia.ui.view.JXInitActivity;

import java.math.BigDecimal;

public class OrderDetailActivityOld extends BaseActivity<OrderDetailPresenter, OrderDetailView> implements OrderDetailView {

    //<editor-fold desc="初始化控件">
    @BindView(R.id.order_detail_iv)
    ImageView mIvStatus;

    @BindView(R.id.order_detail_logistics)
    TextView mTopLog;
    @BindView(R.id.order_detail_status_btn)
    TextView mTopStatus;
    @BindView(R.id.order_detail_tips)
    View mTopTips;
    @BindView(R.id.order_detail_tips_iv)
    ImageView mTipsIv;

    @BindView(R.id.order_detail_tips_txt)
    TextView mTopTxtTips;
    @BindView(R.id.order_detail_goods)
    RecyclerView mRecyclerView;

    @BindView(R.id.order_merchant_logo)
    CircleImageView mLogo;
    @BindView(R.id.order_merchant_title)
    TextView mTxtTitle;
    @BindView(R.id.order_goods_logo)
    ImageView mGoodLogo;
    @BindView(R.id.order_goods_title)
    TextView mTxtGoodTitle;
    @BindView(R.id.order_goods_spec)
    TextView mTxtGoodSpec;
    @BindView(R.id.order_goods_money)
    TextView mTxtGoodMoney;
    @BindView(R.id.order_goods_count)
    TextView mTxtGoodCount;

    @BindView(R.id.order_detail_address)
    TextView mTxtAddress;
    @BindView(R.id.order_detail_name)
    TextView mTxtName;
    @BindView(R.id.order_detail_alter)
    TextView mTxtAlter;

    @BindView(R.id.order_detail_no)
    TextView mTxtNo;

    @BindView(R.id.order_detail_time)
    TextView mTxtTime;
    @BindView(R.id.order_detail_pay_type)
    TextView mTxtPayType;
    @BindView(R.id.order_detail_all_money)
    TextView mTxtPayMoney;

    @BindView(R.id.order_detail_activity_money)
    TextView mTxtActivityMoney;
    @BindView(R.id.order_detail_coupon_money)
    TextView mTxtCouponMoney;
    @BindView(R.id.order_detail_huob_money)
    TextView mTxtHuobiMoney;
    @BindView(R.id.order_detail_delivery_money)
    TextView mTxtDeliveryMoney;

    @BindView(R.id.order_detail_real_money)
    TextView mTxtRealMoney;

    /**
     * Counts down the time left to pay on an unpaid order; only the status "0" branch starts it,
     * and only the "-1" branch hides it.
     */
    @BindView(R.id.order_detail_time_down)
    CountDownTextView mCountDownView;
    @BindView(R.id.order_detail_title)
    TextView mTxtOrderTitle;
    @BindView(R.id.order_detail_price_pre)
    TextView mTxtRealMoneyPre;

    @BindView(R.id.order_detail_bottom)
    View mBottomView;
    @BindView(R.id.order_detail_bottom1)
    TextView mBottom1;
    @BindView(R.id.order_detail_bottom2)
    TextView mBottom2;
    @BindView(R.id.order_detail_bottom3)
    TextView mBottom3;

    /**
     * Passed to initStatusView as the view that the status layout manager binds to.
     */
    @BindView(R.id.order_detail_content)
    View mMainContentView;

    /**
     * Filled from the "orderId" intent extra by ARouter.inject in initData; the load, receive,
     * delete and re-buy calls and every route with an orderId extra use it.
     */
    @Autowired(name = "orderId")
    String mOrderId;

    //</editor-fold>

    OrderDetailAdapter mAdapter;

    /**
     * Stays empty until an address is picked in the address screen (see onActivityResult), then
     * goes to the pay-type screen as "addressid".
     */
    String mAddressId = "";

    /**
     * Order matters: the layout must be set before ButterKnife.bind can find the views, and
     * ARouter.inject must run before onRetry so that mOrderId is set for the first load.
     */
    @Override
    protected void initData() {
        //1.初始化
        setContentLayout(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setTitleBarVisible(false);
        hideTitleLine();
        ARouter.getInstance().inject(this);
        // Needs mMainContentView, which is only assigned by the bind call above.
        initStatusView(mMainContentView);
        setupRecyclerView();

        //2.请求数据
        onRetry();
    }

    @OnClick(R.id.order_detail_back)
    void back() {
        finish();
    }

    /**
     * Every reload goes through here: the first open, each status view's retry, the end of the
     * countdown, and a successful receive or cancel.
     */
    @Override
    public void onRetry() {
        presenter.loadOrderDetail(mOrderId);
    }

    @Override
    protected Class getPresenterClass() {
        return OrderDetailPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return OrderDetailView.class;
    }

    //<editor-fold desc="初始化RecyclerView">
    private void setupRecyclerView() {
        // The goods list is vertical, with a divider drawable and a fixed size, and nested
        // scrolling is off so it does not run its own nested scroll inside the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置分隔线
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider));
        mRecyclerView.addItemDecoration(decoration);
        //设置固定大小
        mRecyclerView.setHasFixedSize(true);
        //关闭嵌套滚动
        mRecyclerView.setNestedScrollingEnabled(false);
        //创建适配器
        mAdapter = new OrderDetailAdapter(this, null);
        // Starts with no rows; showOrderDetail fills it through setNewData.
        mRecyclerView.setAdapter(mAdapter);
        //设置动画
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The alpha-in animation plays only the first time each row appears.
        mAdapter.isFirstOnly(true);

        // A click on a child view inside a goods row opens the refund request screen for that row,
        // passing mOrderId plus the row's thumb, title, optionname, price, total and ordergoodsid.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                // position indexes the adapter's current rows, which are the GoodsEntity items of
                // the last load; any exception here ends the click without opening anything.
                GoodsEntity entity = (GoodsEntity) mAdapter.getData().get(position);
                ARouter.getInstance().build("/mine/ApplyRefundActivity")
                        .withString("orderId", mOrderId).withString("logo", entity.thumb)
                        .withString("title", entity.title).withString("spec", entity.optionname)
                        .withString("price", entity.price).withString("total", entity.total)
                        .withString("ordergoodsid", entity.ordergoodsid).navigation();
            } catch (Exception e) {

            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="获取StatusManager并设置各个状态的行为">
    protected void initStatusView(View contentView) {
        // Listeners are keyed by number: 2 goes to onEmptyStatus, 3 and 4 go to the no-network and
        // network-error handlers, and the common listener goes to onErrorStatus; every one of them
        // ends in onRetry.
        try {
            statusManager = StatusLayoutManager.getDefault().bind(contentView);
            statusManager.setViewListener(2, (target, event, trigger) -> {
                onEmptyStatus(target, event, trigger);
            }).setCommonListener((status, target, event, trigger) -> {
                onErrorStatus(status, target, event, trigger);
            }).setRetryListener(3, (target, event, trigger) -> {
                onNoNetworkStatus(target, event, trigger);
            }).setRetryListener(4, (target, event, trigger) -> {
                onNetworkErrorStatus(target, event, trigger);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onEmptyStatus(Object context, StatusEvent statusEvent, View contentView) {
        onRetry();
    }

    private void onErrorStatus(int emptyStatus, Object context, StatusEvent statusEvent, View contentView) {
        onRetry();
    }

    private void onNoNetworkStatus(Object context, StatusEvent statusEvent, View contentView) {
        onRetry();
    }

    private void onNetworkErrorStatus(Object context, StatusEvent statusEvent, View contentView) {
        onRetry();
    }
    //</editor-fold>

    @Override
    protected void initStatusBar() {
        // Colours the status bar with the page's light red, without translucency.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.common_color_light_red));
    }

    //<editor-fold desc="复制相关">
    @OnClick({R.id.order_detail_copy, R.id.order_detail_link})
    void copy(View view) {
        // One handler serves both ids: the copy button copies the order number, and the link
        // button opens the chat screen.
        switch (view.getId()) {
            case R.id.order_detail_copy:
                copyOrderNo();
                break;
            case R.id.order_detail_link:
                openChat();
                break;
        }
    }

    void copyOrderNo() {
        //复制到剪切板
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies whatever mTxtNo shows, trimmed; after a load, that is the order's ordersn.
        manager.setText(mTxtNo.getText().toString().trim());
        showToast("已复制订单号到剪切板");
    }
    //</editor-fold>

    //<editor-fold desc="底部buttons点击事件">
    void finishLoadMore() {
        // Routes to evaluation: with count 1 it opens the single-item page with goods item 0's id,
        // otherwise the per-item list page. The data comes from presenter.getEntity(), and any
        // exception leaves the user on this screen.
        try {
            if (presenter.getEntity().count == 1) {
                ARouter.getInstance().build("/mine/MyEvaluationActivity").withString("orderId", mOrderId)
                        .withString("goodsid", presenter.getEntity().goods.get(0).id).navigation(); //订单评价
            } else {
                ARouter.getInstance().build("/mine/OrderGoodsEvaluationActivity").withString("orderId", mOrderId
                ).navigation();  //立即评价
            }
        } catch (Exception e) {

        }
    }

    void openAddEvaluation() {
        try {
            // Uses the same split by count as finishLoadMore, but the single-item route is the
            // add-evaluation page, carrying item 0's thumb, title, optionname and id, with the
            // order's goodsprice as the price.
            if (presenter.getEntity().count == 1) {
                ARouter.getInstance().build("/mine/AddEvaluationActivity").
                        withString("orderId", mOrderId).
                        withString("logo", presenter.getEntity().goods.get(0).thumb).
                        withString("title", presenter.getEntity().goods.get(0).title).
                        withString("spec", presenter.getEntity().goods.get(0).optionname).
                        withString("price", presenter.getEntity().order.goodsprice).
                        withString("goodsid", presenter.getEntity().goods.get(0).id).navigation(); //立即评价
            } else {
                ARouter.getInstance().build("/mine/OrderGoodsEvaluationActivity").withString("orderId", mOrderId).navigation();
            }
        } catch (Exception e) {

        }
    }

    /**
     * -1 is passed to the presenter as the index; no callback in this class reads the flag it gets
     * back.
     */
    void confirmReceive() {
        showReceiveDialog(-1, mOrderId);
    }

    /**
     * Sends mAddressId, which is "" unless the user picked an address on this screen.
     */
    private void openChoosePayType() {
        ARouter.getInstance().build("/mine/ChoosePayTypeActivity")
                .withString("orderId", mOrderId).withString("addressid", mAddressId)
                .navigation();
    }

    private void reBuy() {
        presenter.reBuy(mOrderId);
    }

    private void openLogistics() {
        try {
            // A positive sendtype opens the package list. Zero or a negative value opens the
            // single logistics page with empty refundid, sendtype, type and bundle extras.
            if (presenter.getEntity().sendtype > 0) {
                ARouter.getInstance().build("/mine/MyPackageActivity").withString("orderId", mOrderId).navigation();
            } else {
                ARouter.getInstance().build("/mine/LogisticsInfoActivity")
                        .withString("orderId", mOrderId).withString("refundid", "").withString("sendtype", "")
                        .withString("type", "").withString("bundle", "").navigation();
            }
        } catch (Exception e) {

        }
    }

    private void openChat() {
        // Starts the chat activity directly by its class, not through an ARouter path.
        startActivity(new Intent(this, JXInitActivity.class));
    }

    void confirmCancelOrder() {
        // The cancel button is hidden only once the user confirms the cancellation in the dialog.
        // Status "1" blocks cancelling with a toast; any other status asks for confirmation first.
        if ("1".equalsIgnoreCase(FixValues.fixStr2(presenter.getEntity().order.status))) {
            showToast("商家备货中，不可取消该订单");
        } else {
            // The whole OrderEntity goes to the dialog, which cancels by the entity's own id.
            showCancelDialog(-1, presenter.getEntity().order);
        }
    }

    void confirmDelete() {
        showDeleteDialog(-1, mOrderId);
    }

    //</editor-fold>

    @Override
    public void showOrderDetail(OrderDetailEntity entity) {
        // The bottom bar becomes visible only once an order has loaded.
        mBottomView.setVisibility(View.VISIBLE);
        //标题
        bindOrderStatus(entity);
        //地址
        showAddress(entity.address);
        //logo
        HImageLoader.displayImage(this, entity.shop.logo, mLogo);
        //商家名称
        mTxtTitle.setText(entity.shop.name);
        //商品列表
        mAdapter.setApplyEnabled(entity.order.is_single_refund);
        // is_single_refund goes to the adapter before the rows; setNewData then replaces the
        // previous rows wholesale.
        mAdapter.setNewData(entity.goods);
        //订单相关
        mTxtNo.setText(entity.order.ordersn);
        mTxtTime.setText(entity.order.createtime);
        mTxtPayType.setText(entity.order.paytype);
        // Each amount passes through formatMoney. Coupon and currency are shown with a minus sign,
        // dispatch with a plus sign, and the goods price, the activity deduction and the final
        // price with no sign.
        mTxtPayMoney.setText(String.format("¥%s", DecimalFormatUtils.formatMoney(entity.order.goodsprice)));
        mTxtActivityMoney.setText(String.format("¥%s", DecimalFormatUtils.formatMoney(entity.order.deductenough)));
        mTxtCouponMoney.setText(String.format("-¥%s", DecimalFormatUtils.formatMoney(entity.order.couponprice)));
        mTxtHuobiMoney.setText(String.format("-¥%s", DecimalFormatUtils.formatMoney(entity.order.currency)));
        mTxtDeliveryMoney.setText(String.format("+¥%s", DecimalFormatUtils.formatMoney(entity.order.dispatchprice)));
        mTxtRealMoney.setText(String.format("¥%s", DecimalFormatUtils.formatMoney(entity.order.price)));
    }

    /**
     * The receive and cancel success callbacks reload the order so the new status is
     * drawn.
     */
    @Override
    public void onReceiveSuccess(int flag) {
        onRetry();
    }

    @Override
    public void onReceiveFailed() {
        showToast("确认收货失败，请稍后尝试");
    }

    @Override
    public void onDeleteSuccess(int flag) {
        // The order no longer exists, so the screen closes instead of reloading.
        showToast("已删除订单");
        finish();
    }

    @Override
    public void onDeleteFailed(int flag) {
        showToast("删除订单失败，请稍后尝试");
    }

    @Override
    public void onCancelSuccess(int flag) {
        onRetry();
    }

    @Override
    public void onReminderSuccess(int flag) {
        showToast("商家已收到您的催单申请，请耐心等待");
    }

    @Override
    public void onReminderFailed(int flag) {
        showToast("催单失败，请稍后尝试");
    }

    @Override
    public void onRebuySuccess() {
        // Leaves for the home screen, with an extra that names the cart fragment tag, and closes
        // this screen so going back does not return to it.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("fragment_tag_key", "cart_fragment_tag");
        startActivity(intent);
        finish();
    }

    /**
     * Each load rebinds all three listeners with the new entity, so a click acts on the status of
     * the last loaded order.
     */
    void bindBottomClicks(OrderDetailEntity entity) {
        mBottom1.setOnClickListener(v -> onBottom1Click(entity, v));
        mBottom2.setOnClickListener(v -> onBottom2Click(entity, v));
        mBottom3.setOnClickListener(v -> onBottom3Click(entity, v));
    }

    //<editor-fold desc="底部按钮点击事件">
    private void onBottom1Click(OrderDetailEntity entity, View v) {
        // Statuses with no case do nothing on click.
        switch (entity.order.status) {
            case "1":
                //联系客服
                openChat();
                break;

            case "2":
                //查看物流
                openLogistics();
                break;

            // Statuses "3" and "4" share one branch here, as they do in bindOrderStatus.
            case "4":
            case "3":
                //再次购买
                reBuy();
                break;
        }
    }

    private void onBottom2Click(OrderDetailEntity entity, View v) {
        // The branches follow the labels that bindOrderStatus gives button 2: cancel for "0" and
        // "1", re-buy for "2" and delete for "-1".
        switch (entity.order.status) {
            case "0":
                //取消订单
                confirmCancelOrder();
                break;

            case "1":
                //取消订单
                confirmCancelOrder();
                break;

            case "2":
                //再次购买
                reBuy();
                break;

            case "-1":
                //删除订单
                confirmDelete();
                break;

            case "3":
                // For a completed order, a false canverify shows the after-sale-expired notice; a
                // true one does nothing.
                if (!entity.order.canverify) {
                    showAfterSaleExpired();
                }
                break;
        }
    }

    private void onBottom3Click(OrderDetailEntity entity, View v) {
        // Button 3 holds the main action: pay for "0", re-buy for "1" and "-1", confirm receipt
        // for "2", and for "3" the evaluation route chosen by cancomment. Status "4" has no branch
        // here.
        switch (entity.order.status) {
            case "0":
                //确认付款
                openChoosePayType();
                break;

            case "1":
                //再次购买
                reBuy();
                break;

            case "2":
                //确认收货
                confirmReceive();
                break;

            case "3":
                //立即评价或订单评价
                if (entity.order.cancomment) {
                    //立即评价
                    openAddEvaluation();
                } else {
                    //订单评价
                    finishLoadMore();
                }
                break;

            case "-1":
                //再次购买
                reBuy();
                break;
        }
    }

    /**
     * A one-button notice whose listener callbacks are both empty, so all it does is inform.
     */
    private void showAfterSaleExpired() {
        DialogHelper.showSingleButtonDialog(this, "温馨提示", "该产品已超过售后期，不可申请售后", "确定", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });
    }
    //</editor-fold>

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches navigation(this, 1) in onAddressClick; a missing result Intent or
        // entity leaves the shown address as it is.
        if (1 == requestCode && null != data) {
            AddressEntity entity = (AddressEntity) data.getSerializableExtra("entity");
            if (null != entity) {
                showAddress(entity);
                // Kept so that the next openChoosePayType sends the picked address.
                mAddressId = entity.id;
            }
        }
    }

    /**
     * Name and mobile are separated by two spaces; the address line puts province, city, area and
     * address straight after a fixed prefix, with no separators between them.
     */
    private void showAddress(AddressEntity entity) {
        mTxtName.setText(String.format("%s  %s", entity.realname, entity.mobile));
        mTxtAddress.setText(String.format("地址：%s%s%s%s", entity.province, entity.city, entity.area, entity.address));
    }

    /**
     * Going by the titles set below, "0" is unpaid, "1" awaits shipment, "2" awaits receipt, "3"
     * and "4" are completed and "-1" is cancelled. Each branch sets only the views it touches, so
     * any view it leaves alone keeps the state from an earlier load.
     */
    private void bindOrderStatus(OrderDetailEntity entity) {
        switch (entity.order.status) {
            case "0":
                mTxtRealMoneyPre.setText("需付款:");
                mTxtOrderTitle.setText("等待付款");

                mTopLog.setVisibility(View.VISIBLE);
                mTopStatus.setVisibility(View.VISIBLE);
                mTopStatus.setText("去支付");
                mTopStatus.setOnClickListener(v -> onPayClick(v));

                mTopTips.setVisibility(View.GONE);

                mBottom1.setVisibility(View.GONE);
                mBottom2.setText("取消订单");
                mBottom3.setText("去支付");

                // The order_detail format string takes two arguments: the integer part and the
                // fraction together with its dot.
                String strFormat = getResources().getString(R.string.order_detail);
                // Splits the price at the dot: "12.5" gives "12" and ".5", while "30" has no dot
                // and gives "30" with ".00" added.
                String[] split = entity.order.price.split("\\.");
                if (null != split && split.length != 0) {
                    if (split.length == 1) {
                        mTopLog.setText(Html.fromHtml(String.format(strFormat, split[0], ".00"), null, new HtmlTagHandler()));
                    } else {
                        mTopLog.setText(Html.fromHtml(String.format(strFormat, split[0], "." + split[1]), null, new HtmlTagHandler()));
                    }
                } else {
                    // Reached when the split yields no parts; for example, "." splits into two
                    // empty strings, which split drops, leaving length 0.
                    mTopLog.setText(Html.fromHtml(String.format(strFormat, "0", ".00"), null, new HtmlTagHandler()));
                }

                mBottom2.setBackgroundResource(R.drawable.bg_btn_with_corner1);
                mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner_light_red_big);

                Picasso.with(this).load(R.mipmap.img_order_detail_pay).into(mIvStatus);

                mTxtAlter.setVisibility(View.VISIBLE);
                // Changing the address is offered only while the order is unpaid; the picked
                // address comes back in onActivityResult.
                mTxtAlter.setOnClickListener(view -> onAddressClick(view));

                // orderendtime is compared with the clock in seconds: an end time 1000 seconds
                // from now leaves seconds = 1000, and the view counts down from there.
                if (entity.order.orderendtime > 0L) {
                    BigDecimal decimal = new BigDecimal(entity.order.orderendtime);
                    long seconds = decimal.longValue();
                    long currentTime = System.currentTimeMillis() / 1000L;
                    seconds = seconds - currentTime;
                    // an expired order starts no countdown
                    if (seconds <= 0L) {
                        break;
                    }
                    // The tick listener writes the remaining-time text, and the finish listener
                    // sets the auto-cancel text and reloads.
                    mCountDownView.setNormalText("去支付").setCountDownTextSize(12).setCloseKeepCountDown(false)
                            .setShowFormatTime(true).setCountDownClickable(true)
                            .setOnCountDownTickListener((seconds1, value, txt) -> updateCountDown(seconds1, value, txt))
                            .setOnCountDownFinishListener(() -> onCountDownFinish());
                    mCountDownView.startCountDown(seconds);
                }
                break;

            case "1":
                mTxtRealMoneyPre.setText("实付款:");
                mTxtOrderTitle.setText("等待发货");

                mTopLog.setVisibility(View.VISIBLE);
                mTopStatus.setVisibility(View.VISIBLE);
                mTopStatus.setText("待发货");
                mTopStatus.setOnClickListener(null);

                mTopLog.setText("卖家已收到您的订单，请耐心等待");
                mTopTips.setVisibility(View.GONE);

                mBottom1.setText("联系客服");
                // While the order awaits shipment, both secondary buttons are hidden and only
                // re-buy on button 3 is left.
                mBottom1.setVisibility(View.GONE);

                mBottom2.setText("取消订单");
                mBottom2.setVisibility(View.GONE);

                mBottom3.setText("再次购买");
                mBottom3.setTextColor(getResources().getColor(R.color.common_color_red));
                mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);

                Picasso.with(this).load(R.mipmap.img_order_detail_pay).into(mIvStatus);
                mTxtAlter.setVisibility(View.GONE);
                break;

            case "2":
                mTxtRealMoneyPre.setText("实付款:");
                mTxtOrderTitle.setText("等待签收");

                mTopLog.setVisibility(View.VISIBLE);
                mTopStatus.setVisibility(View.VISIBLE);
                mTopStatus.setText("待签收");
                mTopStatus.setOnClickListener(null);

                mTopTips.setVisibility(View.GONE);

                mBottom1.setText("查看物流");
                mBottom1.setVisibility(View.GONE);

                mBottom2.setText("再次购买");
                mBottom3.setText("确认收货");

                // Shows the newest logistics step when the express data has one; otherwise it
                // shows a no-logistics-yet message.
                if (null != entity && null != entity.express && !TextUtils.isEmpty(entity.express.step)) {
                    mTopLog.setText(entity.express.step);
                } else {
                    mTopLog.setText("暂无最新物流信息");
                }
                mTopLog.setVisibility(View.GONE);

                Picasso.with(this).load(R.mipmap.img_order_detail_done).into(mIvStatus);
                mTxtAlter.setVisibility(View.GONE);

                mBottom1.setBackgroundResource(R.drawable.bg_btn_with_corner1);
                mBottom2.setBackgroundResource(R.drawable.bg_btn_with_corner1);
                mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner_light_red_big);
                break;
            case "4":
            case "3":
                mTxtRealMoneyPre.setText("实付款:");
                mTxtOrderTitle.setText("交易完成");

                mTopLog.setVisibility(View.GONE);
                mTopStatus.setVisibility(View.GONE);

                mTopTips.setVisibility(View.VISIBLE);
                mTopTxtTips.setText("您的订单已签收，感谢您在示例商城购物，欢迎您再次光临！");

                // Tapping the thank-you tip opens logistics, using the same sendtype choice as
                // openLogistics.
                mTopTips.setOnClickListener(v -> onLogisticsClick(v));

                mBottom1.setText("再次购买");
                mBottom2.setVisibility(View.GONE);
                mBottom1.setBackgroundResource(R.drawable.bg_btn_with_corner);

                mBottom3.setVisibility(View.GONE);
                // cancomment sets button 3's look, a grey view-evaluation label when false and a
                // red one when true; onBottom3Click uses the same flag to choose the route.
                if (!entity.order.cancomment) {
                    mBottom3.setTextColor(getResources().getColor(R.color.common_color_grey1));
                    mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner);
                    mBottom3.setText("查看评价");
                } else {
                    mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner_red);
                    mBottom3.setTextColor(getResources().getColor(R.color.common_color_white));
                    mBottom3.setText("评价有礼");
                }

                Picasso.with(this).load(R.mipmap.img_order_detail_done).into(mIvStatus);
                Picasso.with(this).load(R.mipmap.img_order_detail_delivery).into(mTipsIv);
                mTxtAlter.setVisibility(View.GONE);
                break;

            case "-1":
                mTxtRealMoneyPre.setText("总计:");
                mTxtOrderTitle.setText("已取消");

                mTopLog.setVisibility(View.GONE);
                mTopStatus.setVisibility(View.GONE);

                mTopTips.setVisibility(View.GONE);

                mBottom1.setVisibility(View.GONE);
                mBottom2.setText("删除订单");
                mBottom3.setText("再次购买");
                mBottom2.setBackgroundResource(R.drawable.bg_btn_with_corner1);
                mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner_light_red_big);

                Picasso.with(this).load(R.mipmap.img_order_detail_cry).into(mIvStatus);
                Picasso.with(this).load(R.mipmap.img_order_detail_cancel).into(mTipsIv);
                mTxtAlter.setVisibility(View.GONE);
                mCountDownView.setVisibility(View.GONE);
                break;
        }

        // Runs for every status, including an unpaid order that has already expired.
        bindBottomClicks(entity);
    }

    private void onPayClick(View v) {
        openChoosePayType();
    }

    private void onAddressClick(View view) {
        // Opens the address manager with come = 2 and asks for a result under request code 1.
        ARouter.getInstance().build("/mine/ManagerAddressActivity").withInt("come", 2)
                .navigation(this, 1);
    }

    /**
     * Static because it touches only the view it is handed; value is the formatted remaining time,
     * shown after a fixed prefix.
     */
    private static void updateCountDown(long remainingTime, String value, CountDownTextView view) {
        view.setText("剩余：" + value);
    }

    /**
     * Once time runs out, a fresh load redraws the screen from the order's current status instead
     * of the unpaid layout.
     */
    private void onCountDownFinish() {
        mCountDownView.setText("订单自动取消");
        onRetry();
    }

    private void onLogisticsClick(View v) {
        openLogistics();
    }

    //<editor-fold desc="取消和删除订单Dialog">
    private void showCancelDialog(int index, OrderEntity entity) {
        // cancelOrder gets the id from the OrderEntity, not from mOrderId.
        DialogHelper.showConfirmCancelDialog(this,
                "提示", "确定取消此订单吗？？？", "确认", "取消", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mBottom2.setVisibility(View.GONE);
                        ((OrderDetailPresenter) presenter).cancelOrder(index, entity.id);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Nothing is sent unless the user confirms; cancelling the dialog does nothing.
     */
    private void showReceiveDialog(int index, String id) {
        DialogHelper.showConfirmCancelDialog(this,
                "确认收货", "确认收到货物了吗", "确认", "取消", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ((OrderDetailPresenter) presenter).receive(index, id);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Only the confirm button calls delete; a success closes the screen through onDeleteSuccess.
     */
    private void showDeleteDialog(int index, String orderId) {
        DialogHelper.showConfirmCancelDialog(this,
                "确认删除订单？", "删除后如有问题请咨询客服", "确认", "取消", new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ((OrderDetailPresenter) presenter).delete(index, orderId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    //</editor-fold>

    @Override
    public void onExpiredOrderSuccess() {

    }

    @Override
    public void onCancelFailed(int flag) {
        // The cancel request failed, so the cancel button comes back for another try.
        mBottom2.setVisibility(View.VISIBLE);
    }

    /**
     * The no-argument form stays empty; initData calls the one-argument overload with the content
     * root instead.
     */
    @Override
    protected void initStatusView() {

    }
}
