/*
 * Shows the outcome of a payment and a paged grid of suggested goods below it. initData binds
 * views, injects the intent extras and then calls onRetry, which picks the success or failure
 * layout from result. onRetry then asks the presenter for order details and for page 1 of
 * suggestions. The presenter answers through the OrderView callbacks: showPaySuccessInfo or
 * showPayResult fill in the order block, and showGoodsList or onIntroduceFailed fill in the grid.
 * mNum and total are shared between the scroll listener, the refresh listener and showGoodsList,
 * and they decide when another page is requested.
 */
package com.fendaria.component.ui.mine.order;

import android.content.Intent;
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
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.CartIntroduceAdapter;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.widget.CountDownTextView;
import com.fendaria.component.widget.SpaceItemDecoration;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.model.entity.GoodsList;
import com.fendaria.model.entity.PayResult;
import com.fendaria.model.entity.PayResultSuccess;
import com.fendaria.model.entity.PayResultSuccessCredit;
import com.fendaria.order.presenter.OrderPresenter;
import com.fendaria.utils.ActivityTack;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.JAnalyticsUtils;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.view.order2.OrderView;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/PayResultActivity")
public class PayResultActivity extends BaseActivity<OrderPresenter, OrderView> implements OrderView {
    /**
     * Only 1 counts as a successful payment; every other value, including the default 0, shows the
     * failure layout.
     */
    @Autowired(name = "result")
    int result;
    @Autowired(name = "alipayNo")
    String alipayNo;
    @Autowired(name = "orderId")
    String orderId;
    @Autowired(name = "type")
    String payType;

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

    @BindView(R.id.pay_result_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.pay_result_scroll)
    NestedScrollView mScrollView;
    @BindView(R.id.pay_result_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pay_result_intro)
    View mIntroView;

    CartIntroduceAdapter adapter;
    /**
     * Handed to the adapter as its first data; no shown code assigns it.
     */
    List<GoodsEntity> mList;
    /**
     * Current suggestion page, starting at 1; the code assumes each page holds 10 items when it
     * compares against total.
     */
    int mNum = 1;
    /**
     * Total suggestion count last reported by showGoodsList; it stays 0 until a non-empty list
     * arrives.
     */
    int total = 0;
    int itemWidth = 0;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        // Must run before onRetry, which reads result, payType and orderId from the injected
        // fields.
        ARouter.getInstance().inject(this);
        setTitleText("付款结果");
        finishLoadMore();
        initRecyclerView();
        bindClicks();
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

    @Override
    public void onRetry() {
        // The two branches set the same views, so whichever one runs fully overrides the other's
        // visibility state.
        if (result == 1) {
            mTxtPayResult.setText("支付成功");
            mTxtPayMsg.setText("恭喜您获得");
            mPayLast.setVisibility(View.GONE);
            mTxtCountDown.setVisibility(View.GONE);
            mTxtOrderDetail.setText("查看订单");
            mTxtRight.setText("继续逛");
            mToSeeHuobi.setVisibility(View.GONE);
            mToSeeScore.setVisibility(View.VISIBLE);
            presenter.loadOrderSuccess(payType, orderId, alipayNo);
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
            presenter.loadOrderFail(payType, orderId);
        }
        // Recommendations start from page 1, whatever the payment outcome.
        mNum = 1;
        presenter.getIntroduce(mNum);
    }

    private void finishLoadMore() {
        // Sets up pull-to-refresh only. Load-more is switched off on this layout because paging is
        // driven by the adapter and the scroll listener.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setTextSizeTitle(12.0F).setPrimaryColorId(R.color.common_color_white).setAccentColorId(R.color.common_color_red).setEnableLastTime(false));
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(dipToPx(8.0F), false, 1);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(decoration);
        // Grid width passed to the adapter. For example, on a 1080 px screen with density 3, 24 dp
        // is 72 px, which gives 1008.
        itemWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 24.0F);
        adapter = new CartIntroduceAdapter(this, mList, itemWidth);
        mRecyclerView.setAdapter(adapter);
        // With nested scrolling off, the outer NestedScrollView does all the scrolling, so its
        // listener rather than the adapter triggers the next page.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.openLoadAnimation(1);
        adapter.isFirstOnly(true);
        adapter.setOnLoadMoreListener(() -> onLoadMore(), mRecyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * Only closes paging once all items are loaded. For example, with total 25, page 3 gives 25 <=
     * 30 and ends it. Otherwise it does nothing, because onScrollChanged requests pages.
     */
    private void onLoadMore() {
        if (total <= mNum * 10) {
            adapter.loadMoreEnd();
            return;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position outside the adapter's data throws, and the catch ignores it so the screen
        // stays open.
        try {
            GoodsEntity entity = (GoodsEntity) this.adapter.getData().get(position);
            ARouter.getInstance().build("/good/goodsDetailsActivity").withString("goodsId", entity.id).navigation();
            finish();
        } catch (Exception e) {

        }
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // True only when scrolled exactly to the bottom. For example, a child 3000 px tall in an
        // 1800 px view gives a maximum scrollY of 1200.
        if (scrollY == mScrollView.getChildAt(0).getMeasuredHeight() - mScrollView.getMeasuredHeight()) {
            // For example, with total 15: on page 1, 15 > 10, so mNum becomes 2 and page 2 is
            // requested; on page 2, 15 <= 20, so paging ends.
            if (total <= mNum  * 10) {
                adapter.loadMoreEnd();
                return;
            }
            mNum++;
            presenter.getIntroduce(mNum);
        }
    }

    private void bindClicks() {
        // throttleFirst passes the first click in each 2-second window and drops the rest.
        // addDisposable registers each subscription with the base class.
        addDisposable(RxView.clicks(mTxtOrderDetail).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> onOrderDetailClick(o)));
        addDisposable(RxView.clicks(mTxtRight).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> onRetryClick(o)));
        addDisposable(RxView.clicks(mToSeeHuobi).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> onHuobiClick(o)));
        addDisposable(RxView.clicks(mToSeeScore).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> onScoreClick(o)));
    }

    private void onOrderDetailClick(Object o) throws Exception {
        toCardOrder();
    }

    private void onRetryClick(Object o) throws Exception {
        onRightClick();
    }

    private void onHuobiClick(Object o) throws Exception {
        JAnalyticsUtils.onCalculateEvent(this, "payokcheckvouchers", 1.0);
        ARouter.getInstance().build("/mine/MoneyActivity").navigation();
        // Removes the order-filling screen from ActivityTack but leaves this screen open, unlike
        // toCardOrder.
        ActivityTack.getInstanse().removeActivityByClass(FillOrderActivity.class);
    }

    private void onScoreClick(Object o) throws Exception {
        JAnalyticsUtils.onCalculateEvent(this, "payokcheckintegral", 1.0);
        ARouter.getInstance().build("/mine/MyScoreActivity").navigation();
        ActivityTack.getInstanse().removeActivityByClass(FillOrderActivity.class);
    }

    private void onRightClick() {
        String text = mTxtRight.getText().toString().trim();

        // On success the button always returns to HomeActivity. On failure it acts only if its
        // label still matches the text onRetry's failure branch set.
        if (result == 1) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("fragment_tag_key", "home_fragment_tag");
            startActivity(intent);
            finish();
        } else if ("重新付款".equalsIgnoreCase(text)) {
            ARouter.getInstance().build("/mine/ChoosePayTypeActivity").withString("orderId", orderId)
                    .navigation();
            ActivityTack.getInstanse().removeActivityByClass(FillOrderActivity.class);
            finish();
        }
    }

    private void toCardOrder() {
        // An empty order_type is passed here, while onCountDownFinish passes "-1".
        ARouter.getInstance().build("/mine/MyCardOrderActivity").withString("order_type", "").navigation();
        ActivityTack.getInstanse().removeActivityByClass(FillOrderActivity.class);
        finish();
    }

    @Override
    public void showGoodsList(GoodsList goodsList) {
        mRefreshLayout.finishRefresh();
        // A null or empty list, or a missing total, on the first page hides the suggestion block
        // and clears the adapter; on later pages only the loading footer is stopped.
        if (goodsList == null || goodsList.list == null || goodsList.list.size() == 0 || TextUtils.isEmpty(goodsList.total)) {
            if (mNum == 1) {
                mIntroView.setVisibility(View.GONE);
                adapter.setNewData(null);
            } else {
                adapter.loadMoreComplete();
            }
            return;
        }
        mIntroView.setVisibility(View.VISIBLE);
        // total comes from a string field, so it goes through FixValues.fixStr2 before being
        // parsed as an int.
        total = Integer.parseInt(FixValues.fixStr2(goodsList.total));
        if (total <= mNum * 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }

        // Page 1 replaces the adapter data, so a refresh discards earlier pages. Later pages
        // append.
        if (mNum == 1) {
            adapter.setNewData(goodsList.list);
        } else {
            adapter.addData(goodsList.list);
        }
        adapter.loadMoreComplete();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Only the suggestions are reloaded; the order block keeps what it last showed.
        mNum = 1;
        presenter.getIntroduce(mNum);
    }

    @Override
    public void showPaySuccessInfo(PayResultSuccess payResultSuccess) {
        mTxtName.setText(payResultSuccess.address.realname);
        mTxtMobile.setText(FixValues.turn2Star(payResultSuccess.address.mobile));
        // The address parts are joined with no separators.
        mTxtAddress.setText(payResultSuccess.address.province + payResultSuccess.address.city + payResultSuccess.address.area + payResultSuccess.address.address);
        mTxtPrice.setText("￥" + payResultSuccess.order.price);
        // Success data hides the countdown and mPayLast, whatever showPayResult set before.
        mTxtCountDown.setVisibility(View.GONE);
        mPayLast.setVisibility(View.GONE);

        JAnalyticsUtils.onCalculateEvent(this, "paysuccess", 1.0);
        mPayText.setText(String.format("%s积分", FixValues.fixStr2(payResultSuccess.integral)));
    }

    @Override
    public void showPayResult(PayResult payResult) {
        mTxtName.setText(payResult.getRealname());
        mTxtMobile.setText(FixValues.turn2Star(payResult.getMobile()));
        mTxtAddress.setText(payResult.getAddress());
        mTxtPrice.setText(String.format("￥%s", payResult.getPrice()));

        // A countdown is shown only when the normalised status is "0". Any other status hides it.
        if ("0".equalsIgnoreCase(FixValues.fixStr2(payResult.getStatus()))) {
            mPayLast.setVisibility(View.VISIBLE);
            mTxtCountDown.setVisibility(View.VISIBLE);
            // getEndtime() is an epoch time in seconds, compared with the current time divided
            // down from milliseconds.
            if (payResult.getEndtime() > 0) {
                BigDecimal decimal = new BigDecimal(payResult.getEndtime().longValue());
                long a = decimal.longValue();
                long b = System.currentTimeMillis() / 1000;
                // Seconds left. For example, an endtime of 1700000600 at current time 1700000000
                // gives 600, which is passed to startCountDown.
                long c = a - b;
                if (c <= 0) {
                    // A deadline already passed returns here, so mPayLast and the countdown stay
                    // visible but the countdown never starts.
                    return;
                }

                mTxtCountDown.setNormalText("去支付")
                        .setCountDownTextSize(12)
                        .setCloseKeepCountDown(false)
                        .setCountDownClickable(true)
                        .setShowFormatTime(true)
                        .setOnCountDownTickListener((s, s1, view) -> updateCountDownText(s, s1, view))
                        .setOnCountDownFinishListener(() -> onCountDownFinish());

                mTxtCountDown.startCountDown(c);
            } else {
                mPayLast.setVisibility(View.GONE);
                mTxtCountDown.setVisibility(View.GONE);
            }
        } else {
            mPayLast.setVisibility(View.GONE);
            mTxtCountDown.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the formatted time string from the tick; the long argument is not used.
     */
    private static void updateCountDownText(long a, String s, CountDownTextView countDownTextView) {
        countDownTextView.setText(s);
    }

    /**
     * When time runs out, opens the order list with order_type "-1", drops the order-filling
     * screen and closes this one.
     */
    private void onCountDownFinish() {
        ARouter.getInstance().build("/mine/MyCardOrderActivity").withString("order_type", "-1").navigation();
        ActivityTack.getInstanse().removeActivityByClass(FillOrderActivity.class);
        finish();
    }

    @Override
    public void showCreditPaySuccess(PayResultSuccessCredit payResultSuccessCredit) {

    }

    @Override
    public void showCreditPayDetail(PayResultSuccessCredit payResultSuccessCredit) {

    }

    @Override
    public void onIntroduceFailed() {
        if (mNum == 1) {
            // Only a failure on the first page hides the section. A later page keeps the items
            // already loaded.
            mIntroView.setVisibility(View.GONE);
        }
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        // loadMoreComplete stops the loading footer, then loadMoreEnd switches it to the
        // no-more-data state, so no further page is offered.
        adapter.loadMoreEnd();
    }
}
