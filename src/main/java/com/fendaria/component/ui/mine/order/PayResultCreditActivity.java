/*
 * Shows the outcome of a credit-order payment, with a paged two-column grid of recommended goods
 * below it. initData binds views, injects the route extras, sets up the refresh header, the grid
 * and the click handlers, then calls onRetry. onRetry picks the success or failure layout from
 * result and asks OrderPresenter for the order data and for page 1 of the recommendations. The
 * presenter answers through the OrderView callbacks: showCreditPaySuccess and showCreditPayDetail
 * fill in the address and price, and showGoodsList and onIntroduceFailed fill or hide the grid.
 * The scroll listener, the refresh listener and showGoodsList share page and totalCount to decide
 * whether to request another page. Most actions route to another screen and then finish this one.
 */
package com.fendaria.component.ui.mine.order;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.order.presenter.OrderPresenter;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.CartIntroduceAdapter;
import com.fendaria.component.ui.good.integral.IntegralMallDetailsActivity;
import com.fendaria.component.widget.CountDownTextView;
import com.fendaria.component.widget.SpaceItemDecoration;
import com.fendaria.view.order2.OrderView;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.model.entity.GoodsList;
import com.fendaria.model.entity.PayResult;
import com.fendaria.model.entity.PayResultSuccess;
import com.fendaria.model.entity.PayResultSuccessCredit;
import com.fendaria.utils.ActivityTack;
import com.fendaria.utils.BigDecimalUtils;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.ScreenUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/order/PayResultCreditActivity")
public class PayResultCreditActivity extends
        BaseActivity<OrderPresenter, OrderView> implements OrderView {

    @BindView(R.id.pay_result_txt)
    TextView mTxtPayResult;
    @BindView(R.id.pay_result_msg)
    TextView mTxtPayMsg;
    @BindView(R.id.pay_result_fail_txt)
    TextView mPayText;
    @BindView(R.id.pay_result_fail_last)
    TextView mPayLast;
    @BindView(R.id.pay_result_time_down)
    CountDownTextView mTxtCountDown;
    @BindView(R.id.pay_result_order_detail)
    TextView mTxtOrderDetail;
    @BindView(R.id.pay_result_right)
    TextView mTxtRight;
    @BindView(R.id.pay_result_fail)
    View mViewPayFail;
    @BindView(R.id.pay_result_huobi)
    View mToSeeHuobi;
    @BindView(R.id.pay_result_score)
    View mToSeeScore;

    @BindView(R.id.pay_result_name)
    TextView mTxtName;
    @BindView(R.id.pay_result_mobile)
    TextView mTxtMobile;
    @BindView(R.id.pay_result_address)
    TextView mTxtAddress;
    @BindView(R.id.pay_result_price)
    TextView mTxtPrice;

    @BindView(R.id.price_title)
    TextView priceTitle;

    @BindView(R.id.pay_result_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.pay_result_scroll)
    NestedScrollView mScrollView;
    @BindView(R.id.pay_result_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pay_result_intro)
    View mIntroView;

    CartIntroduceAdapter adapter;
    List<GoodsEntity> goodsList;

    /**
     * Last requested recommendation page, counted from 1; every end-of-list check treats a page as
     * 10 items.
     */
    int page = 1;
    /**
     * Parsed from the latest non-empty GoodsList. It stays 0 until then, so on page 1 the check
     * totalCount <= page * 10 holds and no further page is requested.
     */
    int totalCount = 0;
    int itemWidth = 0;

    /**
     * 1 selects the success layout; any other value, including the default 0, selects the failure
     * layout.
     */
    @Autowired(name = "result")
    int result;
    @Autowired(name = "orderId")
    String orderId;
    @Autowired(name = "type")
    String payType;
    @Autowired(name = "alipayNo")
    String aliPayNo;

    @Override
    protected void initData() {
        // The layout must be set before ButterKnife.bind, because binding looks up every id in the
        // window's current views and fails on a missing one.
        setContentLayout(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        // Extras must be injected before onRetry, which reads result, orderId, payType and
        // aliPayNo.
        ARouter.getInstance().inject(this);
        setTitleText("付款结果");
        initRefreshLayout();
        initRecyclerView();
        initListener();
        // Runs last because it writes to the bound views and its recommendation reply fills the
        // adapter created by initRecyclerView.
        onRetry();
    }

    @Override
    protected Class getPresenterClass() {
        return OrderPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return OrderView.class;
    }

    /**
     * Resets page to 1 before requesting recommendations, so the reply replaces the grid instead
     * of appending to it.
     */
    @Override
    public void onRetry() {
        // On success the countdown and failure prompt are hidden, mToSeeHuobi and mToSeeScore are
        // shown, and the order data comes from loadOrderSuccessCredit, which also receives
        // aliPayNo.
        if (result == 1) {
            //成功
            mTxtPayResult.setText("支付成功");
            mTxtPayMsg.setText("确认收货");
            mTxtPayMsg.setVisibility(View.GONE);
            mPayLast.setVisibility(View.GONE);
            mTxtCountDown.setVisibility(View.GONE);
            mTxtOrderDetail.setText("查看订单");
            mTxtRight.setText("继续逛");
            mToSeeHuobi.setVisibility(View.VISIBLE);
            mToSeeScore.setVisibility(View.VISIBLE);
            presenter.loadOrderSuccessCredit(payType, orderId, aliPayNo);

        } else {
            mTxtPayResult.setText("支付失败");
            mTxtPayMsg.setText("请您尽快完成付款哦");
            mPayText.setText("您的宝贝正在等待您的领取哦");
            mPayLast.setVisibility(View.VISIBLE);
            mTxtCountDown.setVisibility(View.VISIBLE);
            mTxtOrderDetail.setText("查看订单");
            mTxtRight.setText("重新付款");
            mToSeeHuobi.setVisibility(View.GONE);
            mToSeeScore.setVisibility(View.GONE);
            presenter.loadOrderFailCredit(payType, orderId);
        }

        page = 1;
        presenter.getIntroduce(page);

    }

    /**
     * Pull-to-refresh reloads only page 1 of the recommendations, not the order details. Load-more
     * on the refresh layout is off because the scroll listener in initRecyclerView drives paging.
     */
    private void initRefreshLayout() {
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextSizeTitle(12.0F);
        header.setPrimaryColorId(R.color.common_color_white);
        header.setAccentColorId(R.color.common_color_red);
        header.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);  //设置头
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.getIntroduce(page);
        });
    }

    /**
     * The grid sits inside mScrollView with nested scrolling off, so the outer view scrolls the
     * whole page. For that reason the next page is triggered from the scroll view's listener and
     * not from the adapter.
     */
    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        SpaceItemDecoration itemDecoration = new
                SpaceItemDecoration(dipToPx(6), false, 1);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(itemDecoration);

        // Width handed to the adapter: the screen width minus ScreenUtil.dip2px(this, 24). On a
        // 1080 px screen where that call returns 72, the width is 1008.
        itemWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 23 + 1);

        adapter = new CartIntroduceAdapter(this, goodsList, itemWidth);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        // This callback requests nothing itself; it only marks the end when totalCount <= page *
        // 10, for example with 8 items on page 1.
        adapter.setOnLoadMoreListener(() -> {
            if (totalCount <= page * 10) {
                adapter.loadMoreEnd();
                return;
            }
        }, mRecyclerView);

        // Opens the goods detail route with the tapped item's id and closes this screen. Any
        // exception from the lookup or the navigation is swallowed, and the screen stays open.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                GoodsEntity entity = (GoodsEntity) adapter.getData().get(position);
                ARouter.getInstance().build("/good/goodsDetailsActivity")
                        .withString("goodsId", entity.id)
                        .navigation();
                finish();
            } catch (Exception ignored) {
            }
        });

        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Matches only at the exact bottom, since child height minus viewport height is the
            // largest scrollY. For example, 3000 px of content in an 1800 px view matches at
            // scrollY 1200.
            if (scrollY == mScrollView.getChildAt(0).getMeasuredHeight() - mScrollView.getMeasuredHeight()) {
                // With totalCount 25, reaching the bottom on page 1 and on page 2 requests pages 2
                // and 3 (25 > 10, 25 > 20); on page 3, 25 <= 30 ends loading.
                if (totalCount <= page * 10) {
                    adapter.loadMoreEnd();
                    return;
                }
                // page is incremented before the request so showGoodsList appends the data
                // instead of replacing it.
                page++;
                presenter.getIntroduce(page);
            }
        });
    }


    private void initListener() {
        // throttleFirst passes the first click and drops further clicks for 2 seconds, so a double
        // tap routes only once. This button opens PointsExchangeActivity through goPointsExchange.
        addDisposable(RxView.clicks(mTxtOrderDetail)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::goPointsExchange));

        addDisposable(RxView.clicks(mTxtRight)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::goBuy));

        addDisposable(RxView.clicks(mToSeeHuobi)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    ARouter.getInstance().build("/mine/MoneyActivity").navigation();
                    finish();
                }));

        addDisposable(RxView.clicks(mToSeeScore)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    ARouter.getInstance().build("/mine/MyScoreActivity").navigation();
                    finish();
                }));
    }

    /**
     * Adapts the subscriber's Consumer signature, which may throw, to the no-argument
     * goPointsExchange.
     */
    private void goPointsExchange(Object o) throws Exception {


        goPointsExchange();
    }

    /**
     * On success, this closes the screen and removes IntegralMallDetailsActivity from the tracked
     * stack. On failure, it acts only when the button shows "重新付款", the text that onRetry sets in
     * the failure branch.
     */
    private void goBuy(Object o) throws Exception {

        String str = mTxtRight.getText().toString().trim();
        if (result == 1) {
            ActivityTack.getInstanse().removeActivityByClass(IntegralMallDetailsActivity.class);
            finish();
        } else {
            if ("重新付款".equalsIgnoreCase(str)) {
                // Hands orderId and paymentMark "credit" to the payment-type route, then closes
                // this screen.
                ARouter.getInstance().build("/mine/ChoosePayTypeActivity")
                        .withString("orderId", orderId)
                        .withString("paymentMark", "credit")
                        .navigation();
                finish();
            }
        }


    }


    /**
     * Reached from mTxtOrderDetail whatever that button's label is; passes orderId and closes this
     * screen.
     */
    private void goPointsExchange() {
        ARouter.getInstance().build("/mine/PointsExchangeActivity")
                .withString("orderId", orderId)
                .navigation();
        finish();
    }

    /**
     * Left empty; on this screen the credit callbacks below fill in the order details.
     */
    @Override
    public void showPaySuccessInfo(PayResultSuccess success) {

    }


    /**
     * A null or empty list, or a missing total, on page 1 hides the recommendation block and clears
     * the grid. On later pages the items already shown are kept.
     */
    @Override
    public void showGoodsList(GoodsList list) {
        mRefreshLayout.finishRefresh();
        // Emptiness is checked first, so an empty total never reaches Integer.parseInt.
        if (list == null || list.list == null || list.list.size() == 0 || TextUtils.isEmpty(list.total)) {
            if (page == 1) {
                mIntroView.setVisibility(View.GONE);
                adapter.setNewData(null);
                return;
            }
            // On a later page, an empty reply keeps the items already shown and totalCount
            // unchanged, and only clears the loading state.
            adapter.loadMoreComplete();
            return;
        } else {
            mIntroView.setVisibility(View.VISIBLE);
        }
        // total passes through FixValues.fixStr2 before parsing; text that parseInt cannot read
        // throws NumberFormatException here.
        totalCount = Integer.parseInt(
                FixValues.fixStr2(list.total));
        // Example: a total of "35" keeps load-more enabled on pages 1 to 3 and ends it on page 4
        // (35 <= 40).
        if (totalCount <= page * 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
        // Page 1 replaces the grid, which is how a refresh discards earlier pages; later pages
        // append.
        if (page == 1) {
            adapter.setNewData(list.list);
        } else {
            adapter.addData(list.list);
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void onIntroduceFailed() {
        // A failure on a later page keeps the block and the items shown; loadMoreEnd then stops
        // the adapter from offering more.
        if (page == 1) {
            mIntroView.setVisibility(View.GONE);
        }
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    @Override
    public void showCreditPaySuccess(PayResultSuccessCredit bean) {
        priceTitle.setText("实付:");
        mTxtName.setText(bean.getAddress().getRealname());
        mTxtMobile.setText(FixValues.turn2Star(bean.getAddress().getMobile()));
        // Province, city, area and street are joined with no separator.
        mTxtAddress.setText(bean.getAddress().getProvince()
                + bean.getAddress().getCity()
                + bean.getAddress().getArea()
                + bean.getAddress().getAddress());
        StringBuilder builder = new StringBuilder();
        // Each of the three parts is added only when it is non-empty and
        // BigDecimalUtils.compare(value, "0") returns true. Every part starts with a space
        // separator, so the text begins with a space.
        if (!TextUtils.isEmpty(bean.getPrice()) && BigDecimalUtils.compare(bean.getPrice(), "0")) {
            builder.append(" ￥").append(bean.getPrice());
        }

        if (!TextUtils.isEmpty(bean.getCredit()) && BigDecimalUtils.compare(bean.getCredit(), "0")) {
            builder.append("  ").append("消耗").append(bean.getCredit()).append("消费券");
        }

        if (!TextUtils.isEmpty(bean.getXfjf()) && BigDecimalUtils.compare(bean.getXfjf(), "0")) {
            builder.append("  ").append("消耗").append(bean.getXfjf()).append("消费积分");
        }
        mTxtPrice.setText(builder.toString());

        // This overrides onRetry, hiding the countdown, the failure text and both shortcuts even
        // after a success.
        mTxtCountDown.setVisibility(View.GONE);
        mPayLast.setVisibility(View.GONE);
        mPayText.setVisibility(View.GONE);
        mToSeeHuobi.setVisibility(View.GONE);
        mToSeeScore.setVisibility(View.GONE);
    }

    @Override
    public void showPayResult(PayResult result) {

    }

    @Override
    public void showCreditPayDetail(PayResultSuccessCredit bean) {
        mTxtName.setText(bean.getAddress().getRealname());
        mTxtMobile.setText(FixValues.turn2Star(bean.getAddress().getMobile()));
        mTxtAddress.setText(bean.getAddress().getProvince()
                + bean.getAddress().getCity()
                + bean.getAddress().getArea()
                + bean.getAddress().getAddress());
        mTxtPrice.setText("￥" + DecimalFormatUtils.formatMoney(bean.getPrice()));

        priceTitle.setText("需付:");

        this.mTxtOrderDetail.setVisibility(View.GONE);
        mPayLast.setVisibility(View.VISIBLE);
        mTxtCountDown.setVisibility(View.VISIBLE);
        // The end time is compared with currentTimeMillis / 1000, so it is read as seconds since
        // the epoch. For example, an end time 600 seconds ahead starts a 600-second countdown.
        if (bean.getEndtime() > 0) {
            long time = new BigDecimal(bean.getEndtime()).longValue();
            time = time - (System.currentTimeMillis() / 1000);
            // If the time has already passed, the method returns with mPayLast and the countdown
            // view visible, but no countdown is started.
            if (time <= 0) {
                return;
            }
            // Each tick writes the formatted remaining time into the view. At zero the screen
            // routes to MyCardOrderActivity with order_type "-1" and closes.
            mTxtCountDown.setNormalText("去支付")
                    .setCountDownTextSize(12)
                    .setCloseKeepCountDown(false)
                    .setCountDownClickable(true)
                    .setShowFormatTime(true)
                    .setOnCountDownTickListener((seconds, timeText, view) -> view.setText(timeText))
                    .setOnCountDownFinishListener(() -> {
                        ARouter.getInstance().build("/mine/MyCardOrderActivity")
                                .withString("order_type", "-1")
                                .navigation();
                        finish();
                    });
            this.mTxtCountDown.startCountDown(time);
        } else {
            // An end time of 0 or less hides the countdown area entirely.
            mPayLast.setVisibility(View.GONE);
            mTxtCountDown.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
