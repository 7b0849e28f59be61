/*
 * Runs the score screen: current and released points, a seven-circle sign-in strip, and a
 * two-column grid of mall items. initData binds the views and wires the title button, sign tap,
 * pull-to-refresh and grid. onResume calls onRetry so score and sign data reload each time the
 * screen returns. The presenter holds the score string and sign entity that this view reads and
 * writes back after a sign-in. Mall pages after the first are requested when the outer
 * NestedScrollView reaches its bottom, and pull-to-refresh resets to page 1. Each total test here
 * compares total with pageIndex * 10.
 */
package com.fendaria.component.ui.mine.score;

import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.IntegralMallAdapter;
import com.fendaria.component.beans.ComponentBeans.IntHolder;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.contract.SignView;
import com.fendaria.model.entity.IntegralMallList;
import com.fendaria.model.entity.ScoreMineEntity;
import com.fendaria.model.entity.SignEntity;
import com.fendaria.presenter4.MyScorePresenter;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.ScreenUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mine/MyScoreActivity")
public class MyScoreActivity extends BaseActivity<MyScorePresenter, SignView> implements SignView {

    @BindView(R.id.my_score_sign_txt)
    TextView mTxtSign;
    @BindView(R.id.score_num)
    TextView mTxtScore;


    @BindView(R.id.my_score_sign1)
    TextView mSign1;

    @BindView(R.id.my_score_sign2)
    TextView mSign2;

    @BindView(R.id.my_score_sign3)
    TextView mSign3;

    @BindView(R.id.my_score_sign4)
    TextView mSign4;

    @BindView(R.id.my_score_sign5)
    TextView mSign5;

    @BindView(R.id.my_score_sign6)
    TextView mSign6;

    @BindView(R.id.my_score_sign7)
    TextView mSign7;

    @BindView(R.id.score_detail_recycler)
    RecyclerView mRecyclerView;//商品

    @BindView(R.id.score_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.score_scrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.tv_points_released)
    TextView pointsReleased;

    /**
     * Grid adapter, created in initMallList; every mall callback and listener uses it.
     */
    IntegralMallAdapter mallAdapter;
    /**
     * Question-mark button in the title bar's right container, hidden at setup.
     */
    ImageView rightButton;

    /**
     * Total mall item count from the last showMallList call, used by both load-more checks.
     */
    private int total;
    /**
     * Mall page last requested; the scroll listener increments it and reloadMallList resets it to
     * 1.
     */
    int pageIndex = 1;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_my_score);
        setTitleRes(R.string.score_title);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initRightButton();
        bindSignClick();
        initMallRefresh();
        initMallList();
    }

    @Override
    public void onRetry() {
        // Reloads sign and score data; onResume and pull-to-refresh both come through here.
        presenter.loadData();
        presenter.loadScore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRetry();
    }

    private void bindSignClick() {
        // Only the first tap in each 2-second window reaches presenter.sign(), so quick repeated
        // taps send a single sign request.
        addDisposable(RxView.clicks(mTxtSign).throttleFirst(2, TimeUnit.SECONDS).subscribe(
                this::onSignClicked
        ));
    }

    private void onSignClicked(Object o) throws Exception {
        sign();
    }

    private void sign() {
        presenter.sign();
    }

    @Override
    public void finishLoadMore() {

    }

    /**
     * Each flag styles one circle: true gives a white circle with red text, false a grey circle
     * with white text. Callers pass a run of trues followed by falses.
     */
    void updateSignDays(boolean sign1, boolean sign2, boolean sign3, boolean sign4, boolean sign5, boolean sign6, boolean sign7) {
        if(sign1){
            mSign1.setBackgroundResource(R.drawable.bg_white_circle);
            mSign1.setTextColor(getResources().getColor(R.color.common_color_red));
        }else {
            mSign1.setBackgroundResource(R.drawable.bg_grey_circle);
            mSign1.setTextColor(getResources().getColor(R.color.common_color_white));
        }
        if(sign2) {
            mSign2.setBackgroundResource(R.drawable.bg_white_circle);
            mSign2.setTextColor(getResources().getColor(R.color.common_color_red));
        }else {
            mSign2.setBackgroundResource(R.drawable.bg_grey_circle);
            mSign2.setTextColor(getResources().getColor(R.color.common_color_white));
        }
        if(sign3) {
            mSign3.setBackgroundResource(R.drawable.bg_white_circle);
            mSign3.setTextColor(getResources().getColor(R.color.common_color_red));
        }else {
            mSign3.setBackgroundResource(R.drawable.bg_grey_circle);
            mSign3.setTextColor(getResources().getColor(R.color.common_color_white));
        }
        if(sign4) {
            mSign4.setBackgroundResource(R.drawable.bg_white_circle);
            mSign4.setTextColor(getResources().getColor(R.color.common_color_red));
        }else {
            mSign4.setBackgroundResource(R.drawable.bg_grey_circle);
            mSign4.setTextColor(getResources().getColor(R.color.common_color_white));
        }
        if(sign5) {
            mSign5.setBackgroundResource(R.drawable.bg_white_circle);
            mSign5.setTextColor(getResources().getColor(R.color.common_color_red));
        }else {
            mSign5.setBackgroundResource(R.drawable.bg_grey_circle);
            mSign5.setTextColor(getResources().getColor(R.color.common_color_white));
        }
        if(sign6) {
            mSign6.setBackgroundResource(R.drawable.bg_white_circle);
            mSign6.setTextColor(getResources().getColor(R.color.common_color_red));
        }else {
            mSign6.setBackgroundResource(R.drawable.bg_grey_circle);
            mSign6.setTextColor(getResources().getColor(R.color.common_color_white));
        }
        if(sign7) {
            mSign7.setBackgroundResource(R.drawable.bg_white_circle);
            mSign7.setTextColor(getResources().getColor(R.color.common_color_red));
        }else {
            mSign7.setBackgroundResource(R.drawable.bg_grey_circle);
            mSign7.setTextColor(getResources().getColor(R.color.common_color_white));
        }
    }

    private void initRightButton() {
        rightButton = rightContainer.findViewById(R.id.base_right_button);
        rightButton.setVisibility(View.GONE);
        // The icon and click handler are set up even though the button starts hidden.
        Picasso.with(this).load(R.mipmap.icon_doubt).into(rightButton);
        rightButton.setOnClickListener(this::onRightButtonClick);
    }

    private void onRightButtonClick(View view) {
        // The help page's title and content come from the presenter's score entity, so nothing
        // opens until that entity exists.
        if(null != presenter.getScoreMineEntity()) {
            ARouter.getInstance().build("/common/CommonWebBActivity").withString("title", presenter.getScoreMineEntity().getTitle()).withString("content", presenter.getScoreMineEntity().getContent()).navigation();
        }
    }

    /**
     * Called after a successful sign. Values 1 to 7 light that many leading circles; any other
     * value leaves the circles as they were but still updates the text.
     */
    @Override
    public void showSignDays(Integer orderday) {
        if(orderday == 1) {
            updateSignDays(true, false,false, false,false, false, false);
        }else if(orderday == 2){
            updateSignDays(true, true, false, false, false, false, false);
        }else if(orderday == 3) {
            updateSignDays(true,true,true,false,false,false,false);
        }else if(orderday == 4) {
            updateSignDays(true, true, true,true,false, false, false);
        }else if(orderday == 5) {
            updateSignDays(true,true,true,true,true,false,false);
        }else if(orderday == 6) {
            updateSignDays(true, true, true, true, true,true,false);
        }else if(orderday == 7) {
            updateSignDays(true, true, true, true,true,true,true);
        }
        mTxtSign.setText("已连续签到" +orderday + "天");
        // Writes the new state into the presenter's sign entity, so later reads see the user as
        // signed with this day count.
        presenter.getSignEntity().orderday = orderday;
        presenter.getSignEntity().signed = 1;
        // Posts IntHolder(1) on the default EventBus for any subscriber elsewhere to react to the
        // sign.
        EventBus.getDefault().post(new IntHolder(1));
        // Day 1 of each seven-day cycle earns the first-day reward and other days the daily
        // reward. orderday 8 gives 8 % 7 == 1, the first-day reward; orderday 3 gives the daily
        // reward.
        showToast("奖励" +
                (orderday % 7 == 1 ? FixValues.fixStr2(presenter.getSignEntity().reward_default_first) : FixValues.fixStr2(presenter.getSignEntity().reward_default_day)) +
                "积分");
        // Adds the reward to the stored score string and shows the sum. If either value does not
        // parse as an int, the exception skips this and the displayed score stays unchanged.
        try {
            int originScore = Integer.parseInt(presenter.getScore());
            int score = Integer.parseInt(orderday % 7 == 1 ? FixValues.fixStr2(presenter.getSignEntity().reward_default_first) : FixValues.fixStr2(presenter.getSignEntity().reward_default_day));
            presenter.setScore((originScore + score) + "");
            mTxtScore.setText(presenter.getScore());
        } catch (Exception e) {

        }
    }

    @Override
    public void showSign(SignEntity entity) {
        // A null entity or signed == 0 shows the plain sign-in text. Otherwise it shows the day
        // count, and only a non-null entity goes on to update the circles.
        mTxtSign.setText(null == entity || entity.signed == 0 ? "签到" : "已连续签到" + entity.orderday + "天");
        if(null == entity) return;
        if(entity.orderday == 1) {
            updateSignDays(true, false,false, false,false, false, false);
        }else if(entity.orderday == 2){
            updateSignDays(true, true, false, false, false, false, false);
        }else if(entity.orderday == 3) {
            updateSignDays(true,true,true,false,false,false,false);
        }else if(entity.orderday == 4) {
            updateSignDays(true, true, true,true,false, false, false);
        }else if(entity.orderday == 5) {
            updateSignDays(true,true,true,true,true,false,false);
        }else if(entity.orderday == 6) {
            updateSignDays(true, true, true, true, true,true,false);
        }else if(entity.orderday == 7) {
            updateSignDays(true, true, true, true,true,true,true);
        }
        // The first circle shows the first-day reward; the other six show the daily reward.
        mSign1.setText(String.format("+%s", FixValues.fixStr2(entity.reward_default_first)));
        mSign2.setText(String.format("+%s", FixValues.fixStr2(entity.reward_default_day)));
        mSign3.setText(String.format("+%s", FixValues.fixStr2(entity.reward_default_day)));
        mSign4.setText(String.format("+%s", FixValues.fixStr2(entity.reward_default_day)));
        mSign5.setText(String.format("+%s", FixValues.fixStr2(entity.reward_default_day)));
        mSign6.setText(String.format("+%s", FixValues.fixStr2(entity.reward_default_day)));
        mSign7.setText(String.format("+%s", FixValues.fixStr2(entity.reward_default_day)));
    }

    @Override
    public void showScoreMine(ScoreMineEntity entity) {
        // xfjf is shown as the score and also kept raw in the presenter, where showSignDays later
        // parses it to add rewards; scjf goes to the released-points text.
        mTxtScore.setText(FixValues.fixStr2(entity.xfjf));
        pointsReleased.setText(FixValues.fixStr2(entity.scjf));
        presenter.setScore(entity.xfjf);
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void onSignEmpty() {

    }

    @Override
    public void onScoreFailed() {
        // A failed score load shows 0 rather than leaving an old value.
        mTxtScore.setText("0");
    }

    @Override
    public void showMallList(IntegralMallList list) {
        if(list == null) return;
        mRefreshLayout.finishRefresh();
        total = list.getTotal();
        // With total 15, page 1 gives 10 < 15 and load-more stays on; page 2 gives 20 >= 15 and
        // loadMoreEnd shows the end text.
        if(total <= pageIndex * 10) {
            mallAdapter.loadMoreEnd();
        }else {
            mallAdapter.setEnableLoadMore(true);
        }
        // Page 1 replaces the grid's data; later pages append and end the load-more indicator.
        if(pageIndex == 1) {
            mallAdapter.setNewData(list.getList());
        }else {
            mallAdapter.addData(list.getList());
            mallAdapter.loadMoreComplete();
        }
        mallAdapter.notifyDataSetChanged();
    }

    @Override
    protected Class getPresenterClass() {
        return MyScorePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return SignView.class;
    }


    @OnClick({R.id.score_detail, R.id.my_score_more})
    void click(View view) {
        switch (view.getId()) {
            case R.id.score_detail:
                ARouter.getInstance().build("/mine/ScoreDetailActivity").navigation();
                break;
            case R.id.my_score_more:
                ARouter.getInstance().build("/good/integral/integralMallActivity").navigation();
                break;
        }

    }

    private void initMallRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setTextSizeTitle(12).setPrimaryColorId(R.color.common_color_light_grey1).setAccentColorId(R.color.common_color_light_red).setEnableLastTime(false));
        // The refresh layout's own load-more is off; later pages come from the scroll listener
        // below.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the score data and page 1 of the mall.
                reloadMallList();
            }
        });
    }

    private void initMallList() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        // Each cell is half of the screen width minus 24 dp. If the screen is 1080 px wide and
        // dip2px returns 72, the width is (1080 - 72) / 2 = 504.
        int itemWidth = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 24)) / 2;
        mallAdapter = new IntegralMallAdapter(this, itemWidth);
        mRecyclerView.setAdapter(mallAdapter);
        mallAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // With isFirstOnly, the fade-in plays only the first time each item appears.
        mallAdapter.isFirstOnly(true);
        mallAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(this)
                .setLoadEndText("已经到底了")
                .build());
        mallAdapter.setOnItemClickListener(this::onMallItemClick);
        // This listener only marks the end once total is reached; it requests nothing itself.
        mallAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(total <= pageIndex * 10){
                    mallAdapter.loadMoreEnd();
                    return;
                }
            }
        }, mRecyclerView);

        // the next page is requested once the scroll view reaches its bottom
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom means scrollY equals the content height minus the viewport height. For a
                // 3000 px child in an 1800 px view, that is exactly 1200. The next page is
                // requested only when total is still above pageIndex * 10.
                if(scrollY == mNestedScrollView.getChildAt(0).getMeasuredHeight() - mNestedScrollView.getMeasuredHeight()){
                    if(total <= pageIndex * 10) {
                        mallAdapter.loadMoreEnd();
                        return;
                    }
                    // Incremented before the request so showMallList takes the append branch.
                    pageIndex += 1;
                    presenter.getIntegralMallList(pageIndex);
                }
            }
        });

        // Keeps the grid from taking focus inside the scroll view.
        mRecyclerView.setFocusable(false);

    }

    private void onMallItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The item is cast to IntegralMallList.ListBean for its id. Any exception, such as a
            // null item or another type, is caught, and the tap then does nothing.
            IntegralMallList.ListBean entityBean = (IntegralMallList.ListBean) mallAdapter.getItem(position);
            ARouter.getInstance().build("/good/integral/integralMallDetailsActivity").withString("goodsId", entityBean.getId()).navigation();
        } catch (Exception e) {

        }
    }

    private void reloadMallList() {
        onRetry();
        // pageIndex must be 1 before the request so showMallList replaces the grid instead of
        // appending.
        pageIndex = 1;
        presenter.getIntegralMallList(pageIndex);
    }

    /**
     * Each entry opens its route, except point trading, which only shows a toast.
     */
    @OnClick({R.id.ll_credit_details, R.id.ll_release_details, R.id.tv_point_trading, R.id.ll_promotion_points,  R.id.ll_points_mall})
    public void pointsMallClick(View view) {
        switch (view.getId()) {
            case R.id.ll_credit_details://积分明细
                ARouter.getInstance().build("/mine/ConsumptionDetailsActivity").navigation();
                break;
            case R.id.ll_release_details://积分释放明细
                ARouter.getInstance().build("/mine/score/ReleaseDetailsActivity").navigation();
                break;
            case R.id.tv_point_trading://积分交易
                showToast("积分交易-暂未开放");
                break;
            case R.id.ll_promotion_points://推广得积分
                ARouter.getInstance().build("/mine/score/PromotionEarnPointsActivity").navigation();
                break;
            case R.id.ll_points_mall://积分商城
                ARouter.getInstance().build("/good/integral/integralMallActivity").navigation();
                break;
        }
    }
}
