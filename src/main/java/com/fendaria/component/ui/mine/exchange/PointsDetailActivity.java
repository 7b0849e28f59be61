/*
 * Shows one points-exchange order, fetched by orderId through ExchangeOrderDetailPresenter, and
 * offers actions that depend on the order's status. initData sets the layout, binds the views,
 * injects orderId, wraps the content in a status layout and then calls onRetry to request the
 * detail. When the presenter calls showOrderDetail, the fields are filled, the detail is stored in
 * the presenter, and updateStatusView styles the header and the three bottom buttons for status
 * "2", "3" or "4". The button handlers switch on the same status again, and several of them read
 * the order back from the presenter rather than from the captured detail.
 */
package com.fendaria.component.ui.mine.exchange;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.uistatus.StatusLayoutManager;
import com.fendaria.component.widget.uistatus.model.StatusEvent;
import com.fendaria.view.exchange.ExchangeOrderDetailView;
import com.fendaria.exchange.presenter.ExchangeOrderDetailPresenter;
import com.fendaria.model.entity.ExchangeOrderDetail;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.StatusBarUtil;
import com.quavenia.ui.view.JXInitActivity;

@Route(path = "/mine/PointsDetailActivity")
public class PointsDetailActivity extends BaseActivity<ExchangeOrderDetailPresenter, ExchangeOrderDetailView> implements ExchangeOrderDetailView {
    /**
     * Set by ARouter injection in initData and passed unchanged to the presenter on every load,
     * even when null.
     */
    @Autowired(name = "orderId")
    String orderId;
    /**
     * The content view that the status layout manager wraps; it must be bound before
     * initStatusLayout runs.
     */
    @BindView(R.id.order_detail_content)
    View mMainContentView;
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
    @BindView(R.id.order_detail_time_down)
    TextView mCountDownView;
    @BindView(R.id.order_detail_iv)
    ImageView mIvStatus;
    @BindView(R.id.ll_order_detail_all_money)
    LinearLayout ll_order_detail_all_money;
    @BindView(R.id.ll_xfjf)
    LinearLayout ll_xfjf;
    @BindView(R.id.ll_credit)
    LinearLayout ll_credit;
    @BindView(R.id.tv_credit)
    TextView tv_credit;
    @BindView(R.id.tv_xfjf)
    TextView tv_xfjf;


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
    @BindView(R.id.order_detail_all_money)
    TextView mTxtPayScore;
    @BindView(R.id.order_detail_activity_money)
    TextView mTxtServiceMoney;
    @BindView(R.id.order_detail_real_money)
    TextView mTxtRealMoney;
    @BindView(R.id.order_detail_no)
    TextView mTxtNo;
    @BindView(R.id.order_detail_time)
    TextView mTxtTime;
    @BindView(R.id.order_detail_pay_type)
    TextView mTxtPayType;
    @BindView(R.id.order_detail_title)
    TextView mTxtOrderTitle;

    @BindView(R.id.order_detail_bottom)
    View mBottomView;
    @BindView(R.id.order_detail_bottom1)
    TextView mBottom1;
    @BindView(R.id.order_detail_bottom2)
    TextView mBottom2;
    @BindView(R.id.order_detail_bottom3)
    TextView mBottom3;

    @Override
    public void showEmptyOrder() {

    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_points_detail);
        // Binding must follow setContentLayout, because the bound ids exist only once the layout
        // is in place.
        ButterKnife.bind(this);
        setTitleBarVisible(false);

        hideTitleLine();
        // Injection has to happen before onRetry, which reads orderId.
        ARouter.getInstance().inject(this);
        // Depends on ButterKnife.bind above, since it wraps the bound mMainContentView.
        initStatusLayout(mMainContentView);
        onRetry();
    }

    @Override
    public void onRetry() {
        // All retry paths end here: the four status handlers and updateStatus. Each one reissues the
        // same request with the current orderId.
        presenter.loadPointDetail(orderId);
    }

    @Override
    protected Class getPresenterClass() {
        return ExchangeOrderDetailPresenter.class;
    }

    @Override
    protected Class getModelClass() { return ExchangeOrderDetailView.class; }

    /**
     * If binding or a listener registration throws, the exception is only printed and the load
     * still starts; a failed bind leaves statusManager unassigned by this call.
     */
    protected void initStatusLayout(View view) {
        try {
            this.statusManager = StatusLayoutManager.getDefault().bind(view);
            // The registration calls chain on the manager; the common listener also receives an
            // error code.
            statusManager.setViewListener(2, this::onEmptyStatus).setCommonListener(this::onErrorStatus)
                    .setRetryListener(3, this::onNoNetworkStatus).setRetryListener(4, this::onNetworkErrorStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onEmptyStatus(Object statusData, StatusEvent event, View view) {
        onRetry();
    }

    /**
     * errorCode is not read, so every error reloads the same way.
     */
    private void onErrorStatus(int errorCode, Object statusData, StatusEvent event, View view) {
        onRetry();
    }

    private void onNoNetworkStatus(Object statusData, StatusEvent event, View view) {
        onRetry();
    }

    private void onNetworkErrorStatus(Object statusData, StatusEvent event, View view) {
        onRetry();
    }

    @Override
    protected void initStatusView() {
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.common_color_light_red));
    }

    /**
     * Handles both the back button and the copy button; back simply finishes the activity.
     */
    @OnClick({R.id.order_detail_base_back, R.id.order_detail_copy})
    void copy(View v) {
        switch (v.getId()) {
            case R.id.order_detail_base_back:
                finish();
                break;
            case R.id.order_detail_copy:
                copyOrderNo();
                break;
        }
    }

    void copyOrderNo() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever order number showOrderDetail last displayed, trimmed; before any detail
        // arrives it copies the layout's initial text.
        clipboardManager.setText(mTxtNo.getText().toString().trim());
        showToast("已复制订单号到剪切板");
    }

    @Override
    public void showOrderDetail(ExchangeOrderDetail detail) {
        // The bottom bar becomes visible only once a detail has been delivered.
        mBottomView.setVisibility(View.VISIBLE);

        // detail.address, shop, goods and log are dereferenced directly, so each must be present
        // or this method throws.
        mTxtName.setText(String.format("%s  %s", detail.address.realname, detail.address.mobile));
        // Province, city, area and street are joined with no separators after the address label.
        mTxtAddress.setText(String.format("地址：%s%s%s%s", detail.address.province, detail.address.city, detail.address.area, detail.address.address));

        HImageLoader.displayImage(this, detail.shop.logo, mLogo);
        mTxtTitle.setText(detail.shop.name);

        HImageLoader.displayImageSized(this, detail.goods.thumb, mGoodLogo, "400");
        mTxtGoodTitle.setText(detail.goods.title);
        mTxtGoodSpec.setText(detail.goods.optionname);
        // The goods price shown is the order's ordercredit with a points suffix; the same value
        // appears again below with a minus sign.
        mTxtGoodMoney.setText(String.format("%s积分", FixValues.fixStr2(detail.ordercredit)));
        mTxtGoodCount.setText(String.format("x%s", FixValues.fixStr2(detail.log.goods_num)));

        mTxtNo.setText(detail.log.logno);
        mTxtTime.setText(detail.log.createtimestr);
        // "1" and "2" select the two named payment methods; any other result, including an empty
        // one, shows "其他". Example: paytype "2" gives the second label.
        mTxtPayType.setText("1".equalsIgnoreCase(FixValues.fixStr2(detail.log.paytype)) ? "微信支付" : "2".equalsIgnoreCase(FixValues.fixStr2(detail.log.paytype)) ? "支付宝支付" : "其他");

        mTxtPayScore.setText("-" + FixValues.fixStr2(detail.ordercredit));
        // dispatch is shown as an added yuan amount and money as the final yuan total.
        mTxtServiceMoney.setText("+￥" + FixValues.fixStr2(detail.log.dispatch));
        mTxtRealMoney.setText("￥" + FixValues.fixStr2(detail.log.money));

        // credit and xfjf are both shown as deductions with a leading minus sign.
        tv_credit.setText("-" + FixValues.fixStr2(detail.log.credit));
        tv_xfjf.setText("-" + FixValues.fixStr2(detail.log.xfjf));

        // Runs before setOrder, which is fine because the button handlers read presenter.getOrder
        // only when tapped, after the order has been stored.
        updateStatusView(detail);

        // confirmReceipt, openAddEvaluation, openMyEvaluation, openIntegralGoods and openLogistics
        // all read the order back from the presenter.
        presenter.setOrder(detail);
        // Tapping the goods image or title opens the goods page for detail.goods.id; each new
        // detail replaces these listeners.
        mGoodLogo.setOnClickListener(v -> {
            ARouter.getInstance().build("/good/integral/integralMallDetailsActivity")
                    .withString("goodsId", detail.goods.id)
                    .navigation();
        });

        mTxtGoodTitle.setOnClickListener(v -> {
            ARouter.getInstance().build("/good/integral/integralMallDetailsActivity")
                    .withString("goodsId", detail.goods.id)
                    .navigation();
        });
    }

    @Override
    public void updateStatus(int errorCode) {
        // errorCode is ignored, so any status update reloads the whole detail from the server.
        onRetry();
    }

    /**
     * status must be non-null, because switching on a null String throws NullPointerException. Any
     * value other than "2", "3" or "4" leaves the views as they were, but the bottom listeners are
     * still rebound.
     */
    private void updateStatusView(ExchangeOrderDetail detail) {
        switch (detail.log.status) {
            case "2": // 已支付未发货
                mTxtOrderTitle.setText("等待发货");
                mTopLog.setVisibility(View.VISIBLE);
                mTopStatus.setVisibility(View.VISIBLE);
                mTopTips.setVisibility(View.GONE);
                mTopStatus.setText("待发货");
                mTopStatus.setOnClickListener(null);
                mTopLog.setText("卖家已收到您的订单，请耐心等待");

                // mBottom1 and mBottom2 are hidden in this state, so mBottom3 is the only one of
                // the three that this case does not hide; its handler opens the goods page.
                mBottom1.setVisibility(View.GONE);
                mBottom1.setText("联系客服");

                mBottom2.setVisibility(View.GONE);
                mBottom2.setText("取消订单");
                mBottom3.setText("再次兑换");
                mBottom3.setTextColor(getResources().getColor(R.color.common_color_red));
                mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);

                Picasso.with(this).load(R.mipmap.img_order_detail_pay).into(mIvStatus);

                break;

            case "3": // 待收货
                mTxtOrderTitle.setText("等待签收");
                mTopLog.setVisibility(View.VISIBLE);
                mTopStatus.setVisibility(View.VISIBLE);
                mTopTips.setVisibility(View.GONE);
                mTopStatus.setText("待签收");
                mTopStatus.setOnClickListener(null);

                mBottom1.setVisibility(View.GONE);
                mBottom1.setText("查看物流");
                mBottom2.setText("再次兑换");
                mBottom3.setText("确认收货");

                // Shows the latest tracking step when the express list has one; a missing list or
                // an empty step shows the placeholder text instead.
                if (detail != null && detail.log != null && detail.log.expresslist != null && !TextUtils.isEmpty(detail.log.expresslist.step)) {
                    mTopLog.setText(detail.log.expresslist.step);
                } else {
                    mTopLog.setText("暂无最新物流信息");
                }

                Picasso.with(this).load(R.mipmap.img_order_detail_done).into(mIvStatus);
                // mBottom3 gets the highlighted background because it carries the confirm-receipt
                // action in this state.
                mBottom1.setBackgroundResource(R.drawable.bg_btn_with_corner1);
                mBottom2.setBackgroundResource(R.drawable.bg_btn_with_corner1);
                mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner_light_red_big);
                break;

            case "4": // 已签收
                mTxtOrderTitle.setText("交易完成");
                mTopLog.setVisibility(View.GONE);
                mTopStatus.setVisibility(View.GONE);
                mTopTips.setVisibility(View.VISIBLE);
                mTopTxtTips.setText("您的订单已签收，感谢您在示例商城购物，欢迎您再次光临！");
                // In the completed state the tips strip replaces the log and status line, and
                // tapping it opens logistics for detail.log.id with the same extras as
                // openLogistics.
                mTopTips.setOnClickListener(v -> {
                    ARouter.getInstance().build("/mine/LogisticsInfoActivity")
                            .withString("orderId", detail.log.id)
                            .withString("refundid", "")
                            .withString("type", "2")
                            .withString("sendtype", "")
                            .withString("bundle", "")
                            .navigation();
                });
                // Only mBottom1 stays visible here, and in this state it opens the goods page.
                mBottom1.setVisibility(View.VISIBLE);
                mBottom1.setText("再次兑换");
                mBottom1.setBackgroundResource(R.drawable.bg_btn_with_corner);
                mBottom2.setVisibility(View.GONE);
                mBottom3.setVisibility(View.GONE);

                // mBottom3 is hidden but still styled: iscomment "0" gives the red review-reward
                // look, and any other value gives the grey view-review look.
                if ("0".equalsIgnoreCase(FixValues.fixStr2(detail.log.iscomment))) { // 未评论
                    mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner_red);
                    mBottom3.setTextColor(getResources().getColor(R.color.common_color_white));
                    mBottom3.setText("评价有礼");
                } else {
                    mBottom3.setTextColor(getResources().getColor(R.color.common_color_grey1));
                    mBottom3.setBackgroundResource(R.drawable.bg_btn_with_corner);
                    mBottom3.setText("查看评价");
                }
                Picasso.with(this).load(R.mipmap.img_order_detail_done).into(mIvStatus);

                Picasso.with(this).load(R.mipmap.img_order_detail_delivery).into(mTipsIv);
                break;
        }
        // Runs for every status, including unknown ones.
        bindBottomButtons(detail);
    }

    private void bindBottomButtons(ExchangeOrderDetail detail) {
        // Each lambda captures this detail, so a tap uses the status from the most recently shown
        // order.
        mBottom1.setOnClickListener(v -> onBottom1Click(detail, v));
        mBottom2.setOnClickListener(v -> onBottom2Click(detail, v));
        mBottom3.setOnClickListener(v -> onBottom3Click(detail, v));
    }

    /**
     * "2" opens customer service, "4" opens the goods page, and any other status does nothing.
     */
    private void onBottom1Click(ExchangeOrderDetail detail, View v) {
        switch (detail.log.status) {
            case "2": // 已支付未发货
                openCustomerService();
                break;

            case "3": // 待收货
                openLogistics();
                // falls through: the goods page is opened as well

            case "4": // 已签收
                openIntegralGoods();
                break;
        }

    }

    /**
     * "2" only shows a toast refusing cancellation; "4" and any unknown status do nothing.
     */
    private void onBottom2Click(ExchangeOrderDetail detail, View v) {
        switch (detail.log.status) {
            case "2": // 已支付未发货
                showCancelDisabled();
                break;

            case "3": // 待收货
                openIntegralGoods();
                break;

            case "4": // 已签收

                break;
        }
    }

    /**
     * For "4", iscomment "0" opens MyEvaluationActivity and any other value opens
     * AddEvaluationActivity.
     */
    private void onBottom3Click(ExchangeOrderDetail detail, View v) {
        switch (detail.log.status) {
            case "2": // 已支付未发货
                openIntegralGoods();
                break;

            case "3": // 待收货
                confirmReceipt();
                break;

            case "4": // 已签收
                if ("0".equalsIgnoreCase(FixValues.fixStr2(detail.log.iscomment))) { // 未评论
                    openMyEvaluation();
                } else {
                    openAddEvaluation();
                }
                break;
        }
    }

    private void showCancelDisabled() {
        showToast("商家备货中，不可取消该订单");
    }

    private void confirmReceipt() {
        // Passes index -1 and the stored order's log id; sureGet receives both only if the user
        // confirms.
        showConfirmReceiptDialog(-1, presenter.getOrder().log.id);
    }

    /**
     * Any exception, such as a missing stored order or goods, is swallowed and nothing opens. The
     * spec extra comes from goods.optiontitle, not the optionname shown on screen.
     */
    private void openAddEvaluation() {
        try {
            ExchangeOrderDetail order = presenter.getOrder();
            // Interface type 2 is sent to both evaluation screens (exampleuserjiekou, altjiekou).
            ARouter.getInstance().build("/mine/AddEvaluationActivity").withString("orderId", order.log.id)
                    .withString("logo", order.goods.thumb)
                    .withString("title", order.goods.title)
                    .withString("spec", order.goods.optiontitle)
                    .withString("price", order.ordermoney)
                    .withString("goodsid", order.log.goodsid)
                    .withInt("exampleuserjiekou", 2)
                    .navigation();
        } catch (Exception ignore) {
        }
    }

    /**
     * It has no try block, so a null stored order throws here instead of being ignored.
     */
    private void openMyEvaluation() {
        ARouter.getInstance().build("/mine/MyEvaluationActivity")
                .withString("orderId", presenter.getOrder().log.id)
                .withString("goodsid", presenter.getOrder().log.goodsid)
                .withInt("altjiekou", 2)
                .navigation();
    }

    /**
     * As in openAddEvaluation, any exception while reading the stored order or navigating is
     * swallowed.
     */
    private void openIntegralGoods() {
        try {
            ExchangeOrderDetail order = presenter.getOrder();
            ARouter.getInstance()
                    .build("/good/integral/integralMallDetailsActivity")
                    .withString("goodsId", order.goods.id)
                    .navigation();
        } catch (Exception ignore) {
        }
    }

    /**
     * Sends the same extras as the completed-state tips click, but takes the id from the
     * presenter's stored order.
     */
    private void openLogistics() {
        ARouter.getInstance().build("/mine/LogisticsInfoActivity")
                .withString("orderId", presenter.getOrder().log.id)
                .withString("refundid", "")
                .withString("type", "2")
                .withString("sendtype", "")
                .withString("bundle", "")
                .navigation();
    }

    private void openCustomerService() {
        // Customer service is opened by class through a plain Intent, not through an ARouter path.
        startActivity(new Intent(this, JXInitActivity.class));
    }

    private void showConfirmReceiptDialog(int index, final String logId) {
        DialogHelper.showConfirmCancelDialog(this, "确认收货", "确认收到货物了吗", "确认", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Only confirming calls sureGet; cancelling leaves the order untouched.
                presenter.sureGet(logId, index);
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
