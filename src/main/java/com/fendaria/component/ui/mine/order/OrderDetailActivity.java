/*
 * Shows one order's detail: it loads the order by orderId through OrderDetailPresenter and renders
 * the result, whose ptype and status string pick the header, address block, price labels and the
 * three bottom buttons. Loading starts in initData once views are bound and orderId is injected.
 * It repeats on every onResume, on any status-layout retry, when a countdown finishes, and after a
 * successful cancel, receive or expire request. showOrderDetail branches into
 * bindPhysicalOrderStatus (ptype 0) or bindVirtualOrderStatus; both end in bindBottomButtons,
 * whose handlers map the status to paying, cancelling, refunding, evaluating, deleting or
 * rebuying, through ARouter navigation or presenter requests. addressId, set from the address
 * page's result, survives reloads and keeps a picked address from being overwritten.
 */
package com.fendaria.component.ui.mine.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

/**
 * ARouter resolves this path to the activity, and the caller is expected to put an "orderId"
 * string extra, which the generated syringe copies into orderId.
 */
@Route(path = "/mine/OrderDetailActivity")
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter, OrderDetailView> implements OrderDetailView {
    /**
     * Filled by ARouter injection in initData from the "orderId" extra, or null when that extra is
     * missing. Every load, navigation and presenter request on this screen sends it unchanged.
     */
    @Autowired(name = "orderId")
    String orderId;
    @BindView(R.id.order_detail_content)
    View mMainContentView;
    @BindView(R.id.order_detail_goods)
    RecyclerView mRecyclerView;

    @BindView(R.id.order_detail_iv)
    ImageView mIvStatus;
    @BindView(R.id.order_detail_title)
    TextView mTxtOrderTitle;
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
    @BindView(R.id.order_detail_bottom)
    View mBottomView;

    @BindView(R.id.order_detail_alter)
    TextView mTxtAlter;
    @BindView(R.id.order_detail_name)
    TextView mTxtName;
    @BindView(R.id.order_detail_address)
    TextView mTxtAddress;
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

    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    @BindView(R.id.order_detail_time_down)
    CountDownTextView mCountDownView;
    @BindView(R.id.order_detail_price_pre)
    TextView mTxtRealMoneyPre;

    @BindView(R.id.order_detail_bottom1)
    TextView mBottom1;
    @BindView(R.id.order_detail_bottom2)
    TextView mBottom2;
    @BindView(R.id.order_detail_bottom3)
    TextView mBottom3;

    /**
     * Created in initRecyclerView, which initData runs before the first onRetry. showOrderDetail
     * replaces its data with setNewData on every load.
     */
    OrderDetailAdapter orderAdapter;
    /**
     * Stays empty until onActivityResult receives an address. While it is empty, each load shows
     * the order's own address, and its value goes to the payment page as "addressid".
     */
    String addressId = "";

    @Override
    protected void initData() {
        // The layout comes first, then ButterKnife.bind: every @BindView field is null until bind
        // runs, so the status view, the recycler view and the first load below depend on this
        // order.
        setContentLayout(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setTitleBarVisible(false);
        hideTitleLine();
        // Injection has to come before onRetry, because loadOrderDetail reads orderId and would
        // otherwise get null.
        ARouter.getInstance().inject(this);
        initStatusView(mMainContentView);
        initRecyclerView();
        onRetry();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the activity resumes, so the detail is fetched again after the user
        // returns from any page started here.
        onRetry();
    }

    @OnClick(R.id.include_title_back)
    void back() {
        finish();
    }

    @Override
    public void onRetry() {
        // This is the single reload entry point: resume, every status-layout listener, both
        // payment-countdown ends and the receive, cancel and expire success callbacks all come
        // here.
        presenter.loadOrderDetail(orderId);
    }

    @Override
    protected Class getPresenterClass() {
        return OrderDetailPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return OrderDetailView.class;
    }

    /**
     * Builds a vertical goods list with a drawable divider. Nested scrolling is off, so the list
     * does not scroll on its own inside the page. The adapter starts with null data and gets the
     * goods from showOrderDetail.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        orderAdapter = new OrderDetailAdapter(this, null);
        mRecyclerView.setAdapter(orderAdapter);
        // Because isFirstOnly is true, the alpha-in animation plays only the first time each row
        // appears.
        orderAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        orderAdapter.isFirstOnly(true);
        // Child-view clicks inside a goods row open the refund page for that row. The adapter
        // decides which children are clickable.
        orderAdapter.setOnItemChildClickListener(this::navigateToApplyRefund);
    }

    /**
     * Looks up the tapped row by adapter position and opens the refund page with the order id plus
     * the row's thumb, title, optionname, price, total and ordergoodsid as string extras. Any
     * exception is swallowed and the tap does nothing, for example a position outside the data or
     * a row that is not a GoodsEntity.
     */
    private void navigateToApplyRefund(BaseQuickAdapter adapter, View view, int position) {
        try {
            GoodsEntity entity = (GoodsEntity) orderAdapter.getData().get(position);
            ARouter.getInstance()
                    .build("/mine/ApplyRefundActivity")
                    .withString("orderId", orderId)
                    .withString("logo", entity.thumb)
                    .withString("title", entity.title)
                    .withString("spec", entity.optionname)
                    .withString("price", entity.price)
                    .withString("total", entity.total)
                    .withString("ordergoodsid", entity.ordergoodsid)
                    .navigation();
        } catch (Exception ignored) {
        }
    }

    /**
     * Binds the inherited statusManager to the main content view and registers four listeners:
     * under keys 2, 3 and 4, and the common one. Each listener only calls onRetry, so whichever
     * status screen is shown, its action reloads the order. If bind or a setter throws, the trace
     * is printed and the remaining listeners are not registered.
     */
    protected void initStatusView(View statusView) {
        try {
            statusManager = StatusLayoutManager.getDefault().bind(statusView);

            statusManager.setViewListener(2, this::onEmptyStatus)
                    .setCommonListener(this::onErrorStatus)
                    .setRetryListener(3, this::onNoNetworkStatus)
                    .setRetryListener(4, this::onNetworkErrorStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onEmptyStatus(Object data, StatusEvent event, View view) {
        onRetry();
    }

    private void onErrorStatus(int message, Object data, StatusEvent event, View view) {
        onRetry();
    }

    private void onNoNetworkStatus(Object data, StatusEvent event, View view) {
        onRetry();
    }

    private void onNetworkErrorStatus(Object data, StatusEvent event, View view) {
        onRetry();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.common_color_light_red));
    }

    @OnClick({R.id.order_detail_copy, R.id.order_detail_link})
    void copy(View view) {
        // One handler serves two views: the copy button copies the order number, and the other
        // view opens JXInitActivity.
        switch (view.getId()) {
            case R.id.order_detail_copy:
                copyOrderNo();
                break;
            case R.id.order_detail_link:
                openCustomerService();
                break;
        }
    }

    void copyOrderNo() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the shown order number, trimmed, which showOrderDetail fills from order.ordersn.
        // Before the first load, whatever text the layout holds is copied.
        cm.setText(mTxtNo.getText().toString().trim());
        showToast("已复制订单号到剪切板");
    }

    /**
     * Despite its name, opens evaluation pages; it is reached from button 3 on status "3" when
     * cancomment is false. With count == 1 it goes to MyEvaluationActivity with goods[0].id,
     * otherwise to OrderGoodsEvaluationActivity with only the order id. A null entity or an empty
     * goods list throws inside the try, and the tap then does nothing.
     */
    void finishLoadMore() {
        try {
            if (presenter.getEntity().count == 1) {
                ARouter.getInstance().build("/mine/MyEvaluationActivity")
                        .withString("orderId", orderId)
                        .withString("goodsid", presenter.getEntity().goods.get(0).id)
                        .navigation();
            } else {
                ARouter.getInstance().build("/mine/OrderGoodsEvaluationActivity")
                        .withString("orderId", orderId)
                        .navigation();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the same count == 1 split as finishLoadMore. A single-item order goes straight to
     * AddEvaluationActivity with goods[0]'s thumb, title, optionname and id, while the price comes
     * from order.goodsprice rather than from the item.
     */
    void navigateToAddEvaluation() {
        //添加评价
        try {
            if (presenter.getEntity().count == 1) {
                ARouter.getInstance().build("/mine/AddEvaluationActivity")
                        .withString("orderId", orderId)
                        .withString("logo", presenter.getEntity().goods.get(0).thumb)
                        .withString("title", presenter.getEntity().goods.get(0).title)
                        .withString("spec", presenter.getEntity().goods.get(0).optionname)
                        .withString("price", presenter.getEntity().order.goodsprice)
                        .withString("goodsid", presenter.getEntity().goods.get(0).id)
                        .navigation();
            } else {
                ARouter.getInstance().build("/mine/OrderGoodsEvaluationActivity")
                        .withString("orderId", orderId)
                        .navigation();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The -1 flag reaches presenter.receive only after the user confirms. Success reloads the
     * order, and failure only shows a toast.
     */
    void confirmReceiveGoods() {
        showConfirmReceiveDialog(-1, orderId);
    }

    private void navigateToChoosePayType() {
        // addressid is the empty string unless an address was picked through onActivityResult.
        ARouter.getInstance().build("/mine/ChoosePayTypeActivity")
                .withString("orderId", orderId)
                .withString("addressid", addressId)
                .navigation();
    }

    /**
     * Asks the presenter to rebuy this order. On success, onRebuySuccess leaves for HomeActivity.
     */
    private void reBuy() {
        //再次购买
        presenter.reBuy(orderId);
    }

    private void navigateToLogistics() {
        //查看物流
        try {
            // sendtype above zero opens MyPackageActivity with just the order id. Otherwise
            // LogisticsInfoActivity gets the order id plus empty strings for refundid, sendtype,
            // type and bundle. Any exception while reading the entity is swallowed, leaving the
            // tap without effect.
            if (presenter.getEntity().sendtype > 0) {
                ARouter.getInstance().build("/mine/MyPackageActivity")
                        .withString("orderId", orderId)
                        .navigation();
            } else {
                ARouter.getInstance().build("/mine/LogisticsInfoActivity")
                        .withString("orderId", orderId)
                        .withString("refundid", "")
                        .withString("sendtype", "")
                        .withString("type", "")
                        .withString("bundle", "")
                        .navigation();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts JXInitActivity directly with an explicit Intent instead of an ARouter path, and
     * passes no order data.
     */
    private void openCustomerService() {
        //打开客服
        startActivity(new Intent(this, JXInitActivity.class));
    }

    /**
     * For status "1" only a toast is shown; any other status asks for confirmation before
     * cancelling. The cancel button is hidden only once the user confirms.
     */
    void onCancelOrderClick() {
        // The status first goes through FixValues.fixStr2 and is then compared case-insensitively.
        // Every other value, including "0", leads to the confirm dialog.
        if ("1".equalsIgnoreCase(FixValues.fixStr2(presenter.getEntity().order.status))) {
            showToast("商家备货中，不可取消该订单");
        } else {
            showCancelOrderDialog(-1, presenter.getEntity().order);
        }
    }

    /**
     * Deletion waits for confirmation in showDeleteOrderDialog; onDeleteSuccess then closes this
     * screen.
     */
    void onDeleteOrderClick() {
        showDeleteOrderDialog(-1, orderId);
    }

    @Override
    public void showOrderDetail(OrderDetailEntity entity) {
        // The bottom bar is made visible here, when a detail arrives.
        mBottomView.setVisibility(View.VISIBLE);
        // ptype 0 takes the physical layout and shows the address block. Any other ptype hides the
        // address and uses the virtual layout.
        if (entity.order.ptype == 0) {
            bindPhysicalOrderStatus(entity);
            llAddress.setVisibility(View.VISIBLE);
            // Once the user has picked an address, the order's own address is skipped.
            // onActivityResult runs before onResume's reload, so without this check the reload
            // would overwrite the picked address with the stored one.
            if (TextUtils.isEmpty(addressId)) {
                showAddress(entity.address);
            }
        } else {
            llAddress.setVisibility(View.GONE);
            bindVirtualOrderStatus(entity);
        }
        mTxtTitle.setText(entity.shop.name);
        // The refund flag is set before setNewData, so the new rows bind with this load's value of
        // is_single_refund.
        orderAdapter.setApplyEnabled(entity.order.is_single_refund);
        orderAdapter.setNewData(entity.goods);

        mTxtNo.setText(entity.order.ordersn);
        mTxtTime.setText(entity.order.createtime);
        mTxtPayType.setText(entity.order.paytype);
        // Every amount goes through DecimalFormatUtils.formatMoney and then gets a prefix: "-¥"
        // for couponprice and currency, "+¥" for dispatchprice, and plain "¥" for goodsprice,
        // deductenough and price.
        mTxtPayMoney.setText(String.format("¥%s", DecimalFormatUtils.formatMoney(entity.order.goodsprice)));
        mTxtActivityMoney.setText(String.format("¥%s", DecimalFormatUtils.formatMoney(entity.order.deductenough)));
        mTxtCouponMoney.setText(String.format("-¥%s", DecimalFormatUtils.formatMoney(entity.order.couponprice)));
        mTxtHuobiMoney.setText(String.format("-¥%s", DecimalFormatUtils.formatMoney(entity.order.currency)));
        mTxtDeliveryMoney.setText(String.format("+¥%s", DecimalFormatUtils.formatMoney(entity.order.dispatchprice)));
        mTxtRealMoney.setText(String.format("¥%s", DecimalFormatUtils.formatMoney(entity.order.price)));
    }

    @Override
    public void onReceiveSuccess(int flag) {
        // The reload switches the header and buttons to whatever status the server now reports.
        onRetry();
    }

    @Override
    public void onCancelFailed(int flag) {
        // The cancel request failed, so the cancel button comes back for another try.
        mBottom2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceiveFailed() {
        showToast("确认收货失败，请稍后尝试");
    }

    @Override
    public void onDeleteSuccess(int flag) {
        //删除订单
        showToast("已删除订单");
        // Closes the screen instead of reloading the deleted order.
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
        // Opens HomeActivity with a fragment tag extra, then finishes, so going back does not
        // return to this order.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("fragment_tag_key", "cart_fragment_tag");
        startActivity(intent);
        finish();
    }

    @Override
    public void onExpiredOrderSuccess() {
        // Reached after presenter.expiredOrder succeeds; expireOrder triggers that request when
        // the validity countdown of a virtual status "1" order ends.
        onRetry();
    }

    /**
     * Replaces all three click listeners on every load, capturing this load's entity, so a tap
     * acts on the latest detail. Both bind methods call this last, including after the unpaid case
     * breaks early.
     */
    void bindBottomButtons(final OrderDetailEntity entity) {
        mBottom1.setOnClickListener(v -> onBottomButton1Click(entity, v));
        mBottom2.setOnClickListener(v -> onBottomButton2Click(entity, v));
        mBottom3.setOnClickListener(v -> onBottomButton3Click(entity, v));
    }

    /**
     * Each bottom button maps status to an action on its own, separately from the labels set in
     * the bind methods. Statuses not listed here do nothing when tapped.
     */
    private void onBottomButton1Click(OrderDetailEntity entity, View v) {
        switch (entity.order.status) {
            case "1":
                // Example: for a virtual order at status "1", button 1 carries the apply label,
                // and a tap passes order.id and bohuicon to the apply dialog.
                showApplyAfterSaleDialog(entity.order.id, entity.order.bohuicon);
                break;
            case "2":
                //查看物流
                navigateToLogistics();
                break;
            case "4":
            case "3":
                //再次购买
                reBuy();
                break;
        }
    }

    private void onBottomButton2Click(OrderDetailEntity entity, View v) {
        switch (entity.order.status) {
            case "0":
                onCancelOrderClick();
                break;
            // Status "1" also routes to cancellation, but there onCancelOrderClick only shows the
            // not-cancellable toast instead of a dialog.
            case "1":
                onCancelOrderClick();
                break;
            case "2":
                //再次购买
                reBuy();
                break;
            case "3":
                // When canverify is true the tap does nothing; the after-sale-expired notice
                // appears only when it is false.
                if (!entity.order.canverify) {
                    showAfterSaleExpiredDialog();
                }
                break;
            case "-1":
                onDeleteOrderClick();
                break;

        }
    }

    private void onBottomButton3Click(OrderDetailEntity entity, View v) {
        switch (entity.order.status) {
            case "0":
                navigateToChoosePayType();
                break;
            case "1":
                reBuy();
                break;
            case "2":
                //确认收货
                confirmReceiveGoods();
                break;
            case "-1":
                reBuy();
                break;
            case "3":
                // When cancomment is false, finishLoadMore opens the existing evaluation; when it
                // is true, a new evaluation starts. The virtual layout picks button 3's label from
                // the same flag.
                if (!entity.order.cancomment) {
                    finishLoadMore();
                } else {
                    navigateToAddEvaluation();
                }
                break;
        }
    }

    /**
     * The title switches to the second wording when bohuicon is non-empty. On confirm,
     * ApplicationProcessActivity gets both arguments; the orderId parameter here is the passed
     * order.id and shadows the field.
     */
    private void showApplyAfterSaleDialog(final String orderId, final String bohuicon) {
        DialogHelper.showConfirmCancelDialog(this,
                TextUtils.isEmpty(bohuicon) ? "申请使用" : "再次申请使用",
                "确认申请使用？",
                "确认", "取消",
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ARouter.getInstance()
                                .build("/mine/ApplicationProcessActivity")
                                .withString("orderId", orderId)
                                .withString("bohuicon", bohuicon)
                                .navigation();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Informational only: both listener methods are empty, so closing the dialog changes nothing.
     */
    private void showAfterSaleExpiredDialog() {
        DialogHelper.showSingleButtonDialog(this,
                "温馨提示",
                "该产品已超过售后期，不可申请售后",
                "确定",
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches navigation(this, 1) in the two address click handlers. A null
        // Intent or a missing "entity" extra leaves the address unchanged.
        if (requestCode == 1 && data != null) {
            AddressEntity entity = (AddressEntity) data.getSerializableExtra("entity");
            if (entity != null) {
                showAddress(entity);
                // Storing the id makes later loads keep this address and sends it as addressid to
                // the payment page.
                addressId = entity.id;
            }
        }
    }

    private void showAddress(AddressEntity entity) {
        // Name and mobile are separated by two spaces, while the address parts are joined with no
        // separator. For example, province "P", city "C", area "A" and address "X" give the prefix
        // followed by PCAX. A null field prints as "null" through String.format.
        mTxtName.setText(String.format("%s  %s", entity.realname, entity.mobile));
        mTxtAddress.setText(String.format("地址：%s%s%s%s", entity.province, entity.city, entity.area, entity.address));
    }

    /**
     * Fills the price label, header, status image and the three bottom buttons for a non-zero
     * ptype order, according to order.status ("0", "1", "2", "3"/"4", "-1"). Other values change
     * nothing but still rebind the buttons. Each case sets only some of the shared views, so any
     * property a case leaves alone keeps what the layout or an earlier load set. A null status
     * throws in the switch.
     */
    private void bindVirtualOrderStatus(final OrderDetailEntity entity) {
        switch (entity.order.status) {
            case "0":
                mTxtRealMoneyPre.setText("需付款:");
                mTxtOrderTitle.setText("等待付款");
                mTopLog.setVisibility(View.VISIBLE);
                mTopStatus.setVisibility(View.VISIBLE);
                mTopStatus.setText("去支付");
                mTopStatus.setOnClickListener(this::onPayButtonClick);
                mTopTips.setVisibility(View.GONE);

                mBottom1.setVisibility(View.GONE);
                mBottom2.setText("取消订单");
                mBottom3.setText("去支付");

                String zfStrTemp = getResources().getString(R.string.order_detail);
                // Splits price on a literal dot and fills the two slots of the order_detail
                // template with the integer part and the dotted fraction. For example, "12.5"
                // gives "12" and ".5", "30" gives "30" and ".00", "1.2.3" gives "1" and ".2", and
                // "." splits to an empty array and gives "0" and ".00".
                final String[] zfStrArray = entity.order.price.split("\\.");
                if (zfStrArray == null || zfStrArray.length == 0) {
                    mTopLog.setText(Html.fromHtml(String.format(zfStrTemp, "0", ".00"), null, new HtmlTagHandler()));
                } else if (zfStrArray.length == 1) {
                    mTopLog.setText(Html.fromHtml(String.format(zfStrTemp, zfStrArray[0], ".00"), null, new HtmlTagHandler()));
                } else {
                    mTopLog.setText(Html.fromHtml(String.format(zfStrTemp, zfStrArray[0], ("." + zfStrArray[1])), null, new HtmlTagHandler()));
                }

                mBottom2.setBackgroundResource(R.drawable.bg_btn_with_corner1);
                mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner_light_red_big);

                Picasso.with(this).load(R.mipmap.img_order_detail_pay).into(mIvStatus);
                mTxtAlter.setVisibility(View.VISIBLE);
                mTxtAlter.setOnClickListener(this::onAddressEditClick);

                // orderendtime and the clock are both in epoch seconds (currentTimeMillis / 1000),
                // so an end 900 s after now starts a 900-second countdown. A zero or negative
                // orderendtime means no countdown at all.
                if (entity.order.orderendtime > 0) {
                    // BigDecimal.longValue drops any fractional part of orderendtime.
                    final long endTime = new BigDecimal(entity.order.orderendtime).longValue();
                    final long nowTime = System.currentTimeMillis() / 1000;
                    long remainSeconds = endTime - nowTime;
                    // A deadline that has already passed skips the countdown, and
                    // bindBottomButtons at the end of the method still runs on this load.
                    if (remainSeconds <= 0) {
                        break;
                    }
                    // Ticks go to showRemainingCountdown, and the end goes to
                    // onAutoCancelledInPay, which reloads the order.
                    mCountDownView.setNormalText("去支付")
                            .setCountDownTextSize(12)
                            .setCloseKeepCountDown(false)
                            .setCountDownClickable(true)
                            .setShowFormatTime(true)
                            .setOnCountDownTickListener(OrderDetailActivity::showRemainingCountdown)
                            .setOnCountDownFinishListener(this::onAutoCancelledInPay);
                    mCountDownView.startCountDown(remainSeconds);
                }
                break;
            case "1":
                mTxtRealMoneyPre.setText("实付款:");
                mTxtOrderTitle.setText("待使用");
                mTopStatus.setVisibility(View.VISIBLE);
                mTopStatus.setText("待使用");
                mTopStatus.setOnClickListener(null);
                mTopTips.setVisibility(View.GONE);

                // shenhe 4 changes the status text, hides button 1 and starts no countdown. Any
                // other value runs the validity countdown and shows button 1.
                if (entity.order.shenhe == 4) {
                    mTopStatus.setText("审核中");
                    mBottom1.setVisibility(View.GONE);
                } else {
                    final long nowTime = System.currentTimeMillis() / 1000;
                    final long endTime = new BigDecimal(entity.order.guoqishijian).longValue();
                    long remainSeconds = endTime - nowTime;
                    // Counts down to guoqishijian, in epoch seconds like orderendtime. When the
                    // countdown ends, expireOrder asks the presenter to expire the order, and
                    // onExpiredOrderSuccess then reloads.
                    mCountDownView.setNormalText("")
                            .setCountDownTextSize(12)
                            .setCloseKeepCountDown(true)
                            .setCountDownClickable(false)
                            .setShowFormatTime(true)
                            .setOnCountDownTickListener(OrderDetailActivity::showExpiryCountdown)
                            .setOnCountDownFinishListener(() -> expireOrder(entity));
                    mCountDownView.startCountDown(remainSeconds);

                    // shenhe 3 puts bohuicon after the reason prefix and gives button 1 its second
                    // label. showApplyAfterSaleDialog picks its own title from whether bohuicon is
                    // empty, not from shenhe.
                    if (entity.order.shenhe == 3) {
                        mTopStatus.setText("驳回原因：" + entity.order.bohuicon);
                    }
                    mBottom1.setText(entity.order.shenhe == 3 ? "再次申请使用" : "申请使用");
                    mBottom1.setVisibility(View.VISIBLE);
                    mBottom1.setTextColor(getResources().getColor(R.color.common_color_red));
                    mBottom1.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                }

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

                // The express step goes into mTopLog, with a fallback message when it is missing;
                // for virtual orders mTopLog is then hidden, unlike in the physical layout.
                if (entity != null && entity.express != null && !TextUtils.isEmpty(entity.express.step)) {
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
            // "4" shares the "3" layout; its visible rebuy button is handled as for "3".
            case "4":
            case "3":
                mTxtRealMoneyPre.setText("实付款:");
                mTxtOrderTitle.setText("已使用");
                mTopLog.setVisibility(View.GONE);
                mTopStatus.setVisibility(View.GONE);
                mTopTips.setVisibility(View.GONE);
                mTopTxtTips.setText("您的订单已签收，感谢您在样例优选购物，欢迎您再次光临！");
                mTopTips.setOnClickListener(this::onLogisticsViewClick);

                mBottom1.setText("再次购买");
                mBottom1.setVisibility(View.VISIBLE);
                mBottom1.setBackgroundResource(R.drawable.bg_btn_with_corner_red);
                mBottom1.setTextColor(getResources().getColor(R.color.common_color_white));
                mBottom2.setVisibility(View.GONE);
                mBottom2.setText("申请售后");
                mBottom3.setVisibility(View.GONE);
                // Label and colour follow cancomment the same way onBottomButton3Click branches
                // for status "3", even though button 3 is hidden in this case.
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
            // Buttons 1 and 2 are hidden; button 2 carries the delete label that
            // onBottomButton2Click uses for "-1", and button 3 is labelled for rebuying.
            case "-1":
                mTxtRealMoneyPre.setText("总计:");
                mTxtOrderTitle.setText("已过期");
                mTopLog.setVisibility(View.GONE);
                mTopStatus.setVisibility(View.GONE);
                mTopTips.setVisibility(View.GONE);

                mBottom1.setVisibility(View.GONE);
                mBottom2.setVisibility(View.GONE);
                mBottom2.setText("删除订单");
                mBottom3.setText("再次购买");

                mBottom2.setBackgroundResource(R.drawable.bg_btn_with_corner1);
                mBottom3.setTextColor(getResources().getColor(R.color.common_color_white));
                mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner_light_red_big);

                Picasso.with(this).load(R.mipmap.img_order_detail_cry).into(mIvStatus);
                Picasso.with(this).load(R.mipmap.img_order_detail_cancel).into(mTipsIv);
                mTxtAlter.setVisibility(View.GONE);
                mCountDownView.setVisibility(View.GONE);
                break;
        }

        bindBottomButtons(entity);
    }

    private void onPayButtonClick(View view) {
        navigateToChoosePayType();
    }

    /**
     * Opens the address page for a result with come = 2. Request code 1 is the value
     * onActivityResult checks.
     */
    private void onAddressEditClick(View view) {
        ARouter.getInstance().build("/mine/ManagerAddressActivity")
                .withInt("come", 2)
                .navigation(this, 1);
    }

    /**
     * Static because it only writes to the view it is given; hms is the formatted remaining time
     * that the countdown view passes in.
     */
    private static void showRemainingCountdown(long dt, String hms, CountDownTextView view) {
        view.setText("剩余：" + hms);
    }

    /**
     * Shows the auto-cancel text, then reloads so the screen switches to whatever status the
     * server now returns.
     */
    private void onAutoCancelledInPay() {
        mCountDownView.setText("订单自动取消");
        onRetry();
    }

    private static void showExpiryCountdown(long dt, String hms, CountDownTextView view) {
        view.setText(String.format("还剩%s过期", hms));
    }

    private void expireOrder(OrderDetailEntity entity) {
        presenter.expiredOrder(entity.order);
    }

    private void onLogisticsViewClick(View v) {
        navigateToLogistics();
    }

    private void showCancelOrderDialog(final int flag, final OrderEntity entity) {
        DialogHelper.showConfirmCancelDialog(this,
                "提示",
                "确定取消此订单吗？？？",
                "确认", "取消",
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming hides button 2 before sending cancelOrder with entity.id.
                        // onCancelFailed shows it again, and onCancelSuccess reloads the order.
                        mBottom2.setVisibility(View.GONE);
                        presenter.cancelOrder(flag, entity.id);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void showConfirmReceiveDialog(final int flag, final String orderId) {
        DialogHelper.showConfirmCancelDialog(this,
                "确认收货",
                "确认收到货物了吗",
                "确认", "取消",
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Only the confirm button sends the receive request; cancelling the dialog
                        // does nothing.
                        presenter.receive(flag, orderId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void showDeleteOrderDialog(final int flag, final String orderId) {
        DialogHelper.showConfirmCancelDialog(this,
                "确认删除订单？",
                "删除后如有问题请咨询客服",
                "确认", "取消",
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // On success, onDeleteSuccess shows a toast and closes this activity; on
                        // failure only a toast appears.
                        presenter.delete(flag, orderId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Physical counterpart of bindVirtualOrderStatus for ptype 0, with the same status cases and
     * price split. It differs in labels and in which buttons and header views stay visible; for
     * example, status "2" keeps button 1 and mTopLog shown, and status "1" leaves only button 3.
     */
    private void bindPhysicalOrderStatus(final OrderDetailEntity entity) {
        switch (entity.order.status) {
            case "0":
                mTxtRealMoneyPre.setText("需付款:");
                mTxtOrderTitle.setText("等待付款");
                mTopLog.setVisibility(View.VISIBLE);
                mTopStatus.setVisibility(View.VISIBLE);
                mTopStatus.setText("去支付");
                mTopStatus.setOnClickListener(this::onPayTextClick);
                mTopTips.setVisibility(View.GONE);

                mBottom1.setVisibility(View.GONE);
                mBottom2.setText("取消订单");
                mBottom3.setText("去支付");

                String zfStrTemp = getResources().getString(R.string.order_detail);
                // Same split as in the virtual case: "99.90" gives "99" and ".90", and "5" gives
                // "5" and ".00".
                final String[] zfStrArray = entity.order.price.split("\\.");
                if (zfStrArray == null || zfStrArray.length == 0) {
                    mTopLog.setText(Html.fromHtml(String.format(zfStrTemp, "0", ".00"), null, new HtmlTagHandler()));
                } else if (zfStrArray.length == 1) {
                    mTopLog.setText(Html.fromHtml(String.format(zfStrTemp, zfStrArray[0], ".00"), null, new HtmlTagHandler()));
                } else {
                    mTopLog.setText(Html.fromHtml(String.format(zfStrTemp, zfStrArray[0], ("." + zfStrArray[1])), null, new HtmlTagHandler()));
                }

                mBottom2.setBackgroundResource(R.drawable.bg_btn_with_corner1);
                mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner_light_red_big);

                Picasso.with(this).load(R.mipmap.img_order_detail_pay).into(mIvStatus);
                mTxtAlter.setVisibility(View.VISIBLE);
                // Unpaid physical orders let the user change the address; the result comes back
                // through onActivityResult with request code 1.
                mTxtAlter.setOnClickListener(this::onAddressSelectClick);

                // Same epoch-seconds countdown as the virtual unpaid case. A passed deadline also
                // skips the countdown.
                if (entity.order.orderendtime > 0) {
                    final long endTime = new BigDecimal(entity.order.orderendtime).longValue();
                    final long nowTime = System.currentTimeMillis() / 1000;
                    long remainSeconds = endTime - nowTime;
                    if (remainSeconds <= 0) {
                        break;
                    }
                    mCountDownView.setNormalText("去支付")
                            .setCountDownTextSize(12)
                            .setCloseKeepCountDown(false)
                            .setCountDownClickable(true)
                            .setShowFormatTime(true)
                            .setOnCountDownTickListener(OrderDetailActivity::showPayCountdown)
                            .setOnCountDownFinishListener(this::onAutoCancelledInDelivery);
                    mCountDownView.startCountDown(remainSeconds);
                }
                break;
            case "1":
                mTxtRealMoneyPre.setText("实付款:");
                mTxtOrderTitle.setText("待收货");
                mTopStatus.setVisibility(View.VISIBLE);
                mTopStatus.setText("待收货");
                mTopStatus.setOnClickListener(null);
                mTopTips.setVisibility(View.GONE);

                // Buttons 1 and 2 are hidden here, leaving button 3, which onBottomButton3Click
                // maps to rebuy for status "1".
                mBottom1.setVisibility(View.GONE);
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
                // Unlike the virtual layout, button 1 stays visible here, and onBottomButton1Click
                // maps status "2" to the logistics page.
                mBottom1.setVisibility(View.VISIBLE);
                mBottom2.setText("再次购买");
                mBottom3.setText("确认收货");

                if (entity != null && entity.express != null && !TextUtils.isEmpty(entity.express.step)) {
                    mTopLog.setText(entity.express.step);
                } else {
                    mTopLog.setText("暂无最新物流信息");
                }

                Picasso.with(this).load(R.mipmap.img_order_detail_done).into(mIvStatus);
                mTxtAlter.setVisibility(View.GONE);
                mBottom1.setBackgroundResource(R.drawable.bg_btn_with_corner1);
                mBottom2.setBackgroundResource(R.drawable.bg_btn_with_corner1);
                mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner_light_red_big);
                break;
            case "4":
            case "3":
                mTxtRealMoneyPre.setText("实付款:");
                mTxtOrderTitle.setText("已完成");
                mTopLog.setVisibility(View.GONE);
                mTopStatus.setVisibility(View.GONE);
                mTopTips.setVisibility(View.GONE);
                mTopTxtTips.setText("您的订单已签收，感谢您在示例商城购物，欢迎您再次光临！");
                // Completed physical orders get no tip click, while the virtual layout sets one.
                mTopTips.setOnClickListener(null);

                mBottom1.setText("再次购买");
                mBottom1.setVisibility(View.VISIBLE);
                mBottom1.setBackgroundResource(R.drawable.bg_btn_with_corner_red);
                mBottom1.setTextColor(getResources().getColor(R.color.common_color_white));
                mBottom2.setVisibility(View.GONE);
                // Buttons 2 and 3 are hidden, so only button 1 remains, which rebuys for "3" and
                // "4" through onBottomButton1Click.
                mBottom3.setVisibility(View.GONE);

                Picasso.with(this).load(R.mipmap.img_order_detail_done).into(mIvStatus);
                Picasso.with(this).load(R.mipmap.img_order_detail_delivery).into(mTipsIv);
                mTxtAlter.setVisibility(View.GONE);
                break;
            case "-1":
                mTxtRealMoneyPre.setText("总计:");
                mTxtOrderTitle.setText("已过期");
                mTopLog.setVisibility(View.GONE);
                mTopStatus.setVisibility(View.GONE);
                mTopTips.setVisibility(View.GONE);

                mBottom1.setVisibility(View.GONE);
                mBottom2.setVisibility(View.GONE);
                // Button 3 rebuys for "-1", while button 2 stays hidden and is not relabelled
                // here.
                mBottom3.setText("再次购买");

                mBottom3.setTextColor(getResources().getColor(R.color.common_color_white));
                mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner_light_red_big);

                Picasso.with(this).load(R.mipmap.img_order_detail_cry).into(mIvStatus);
                Picasso.with(this).load(R.mipmap.img_order_detail_cancel).into(mTipsIv);
                mTxtAlter.setVisibility(View.GONE);
                mCountDownView.setVisibility(View.GONE);
                break;
        }

        bindBottomButtons(entity);
    }

    /**
     * The top status link on unpaid physical orders opens the same payment page as button 3.
     */
    private void onPayTextClick(View view) {
        navigateToChoosePayType();
    }

    /**
     * Same request as onAddressEditClick: come = 2 and request code 1, answered in
     * onActivityResult.
     */
    private void onAddressSelectClick(View view) {
        ARouter.getInstance().build("/mine/ManagerAddressActivity")
                .withInt("come", 2)
                .navigation(this, 1);
    }

    /**
     * Same output as showRemainingCountdown.
     */
    private static void showPayCountdown(long dt, String hms, CountDownTextView view) {
        view.setText("剩余：" + hms);
    }

    /**
     * Same as onAutoCancelledInPay: sets the auto-cancel text, then reloads.
     */
    private void onAutoCancelledInDelivery() {
        mCountDownView.setText("订单自动取消");
        onRetry();
    }

    /**
     * Empty; listeners are attached through ButterKnife annotations, in initRecyclerView and
     * initStatusView, and while binding each load.
     */
    protected void initListener() {
    }
}
