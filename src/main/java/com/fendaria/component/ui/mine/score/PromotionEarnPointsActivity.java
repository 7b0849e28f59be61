/*
 * Shows points earned from promotion: summary counts and amounts at the top, a paged list of
 * records below, and buttons to open poster promotion or share the app to WeChat. onRetry and
 * pull-to-refresh ask PromotionPresenter2 for page 1. Scrolling to the end asks for the next page
 * while total exceeds page * 10. Every reply lands in showEarnPoints, which also stores the share
 * link that shareApp uses later.
 */
package com.fendaria.component.ui.mine.score;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.presenter4.PromotionPresenter2;
import com.fendaria.contract.EarnPointsView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.PromotionEarnPointsAdapter;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.component.wechat.WeChatHelper;
import com.fendaria.model.entity.PromotionEarnPointsEntity;
import com.fendaria.utils.BigDecimalUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@Route(path = "/mine/score/PromotionEarnPointsActivity")
public class PromotionEarnPointsActivity extends BaseActivity<PromotionPresenter2, EarnPointsView> implements EarnPointsView {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_promotion_income)
    TextView tvPromotionIncome;
    @BindView(R.id.tv_earnings_released)
    TextView tvEarningsReleased;
    @BindView(R.id.tv_released_earnings)
    TextView tvReleasedEarnings;
    @BindView(R.id.promotion_tx_count)
    TextView promotionTxCount;
    @BindView(R.id.tv_poster_promotion)
    TextView tvPosterPromotion;
    @BindView(R.id.tv_share_app)
    TextView tvShareApp;
    /**
     * Null until the first reply; shareApp does nothing while it is null.
     */
    private PromotionEarnPointsEntity.ShareUrl shareUrl;

    private PromotionEarnPointsAdapter adapter;
    /**
     * The 1-based page of the last request; total is the record count from the last non-empty
     * reply.
     */
    int page = 1;
    int total = 0;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_promotion_earn_points);
        ButterKnife.bind(this);
        setTitleText("推广赚积分");
        ARouter.getInstance().inject(this);

        onRetry();
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvData.setLayoutManager(layoutManager);

        adapter = new PromotionEarnPointsAdapter(this);
        rvData.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Scrolling to the end calls loadMore, which either stops or requests the next page.
        adapter.setOnLoadMoreListener(this::loadMore, rvData);
        adapter.isFirstOnly(true);
        // Shows a custom message once loadMoreEnd is called.
        adapter.setLoadMoreView(new CustomLoadMoreView.Builder(this)
                .setLoadEndText("已无更多记录")
                .build());
    }

    private void loadMore() {
        // Pages hold 10 records. With total 15, page 1 gives 15 <= 10, which is false, so page 2
        // is requested; then 15 <= 20 marks the end without another call.
        if (total <= (page) * 10) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
            return;
        }

        page += 1;
        presenter.getPromotionEarnPoints(page);
    }

    /**
     * Styles the header and footer, turns off the layout's own load-more and overscroll, and
     * routes pull-down to onRefresh; paging stays with the adapter.
     */
    private void initRefreshLayout() {
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextSizeTitle(12f);
        header.setPrimaryColorId(R.color.common_color_white);
        header.setAccentColorId(R.color.common_color_red);
        header.setEnableLastTime(false);
        smartRefreshLayout.setRefreshHeader(header);

        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setTextSizeTitle(12f);
        footer.setPrimaryColorId(R.color.common_color_white);
        footer.setAccentColorId(R.color.common_color_red);
        smartRefreshLayout.setRefreshFooter(footer);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);


        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1, whose reply replaces the list.
        page = 1;
        presenter.getPromotionEarnPoints(page);
    }

    @Override
    public void onRetry() {
        // Resets paging and requests the first page again; the reply replaces the list.
        page = 1;
        presenter.getPromotionEarnPoints(1);
    }

    @Override
    protected Class getPresenterClass() {
        return PromotionPresenter2.class;
    }

    @Override
    protected Class getModelClass() {
        return EarnPointsView.class;
    }

    @Override
    public void showEarnPoints(PromotionEarnPointsEntity entity) {

        // Stored from every reply, so the share dialog uses the latest link.
        shareUrl = entity.shareurl;

        PromotionEarnPointsEntity.DataBean dataBean = entity.data;
        // With no summary, the four counters show "0". Otherwise each value passes through
        // BigDecimalUtils.add with "0", using 0 as the last argument for the count and 2 for the
        // three amounts.
        if (dataBean == null) {
            promotionTxCount.setText("0");
            tvPromotionIncome.setText("0");
            tvEarningsReleased.setText("0");
            tvReleasedEarnings.setText("0");
        } else {
            promotionTxCount.setText(BigDecimalUtils.add(dataBean.total, "0", 0));
            tvPromotionIncome.setText(BigDecimalUtils.add(dataBean.zong, "0", 2));
            tvEarningsReleased.setText(BigDecimalUtils.add(dataBean.daishifang, "0", 2));
            tvReleasedEarnings.setText(BigDecimalUtils.add(dataBean.yishifang, "0", 2));
        }

        // The refresh spinner stops on every reply, empty or not.
        smartRefreshLayout.finishRefresh();
        // On an empty reply, page 1 passes null to setNewData, while later pages keep their rows
        // and only end the load-more spinner.
        if (entity == null || entity.total == 0) {
            showStatus(4);
            if (page == 1) {
                adapter.setNewData(null);
            } else {
                adapter.loadMoreComplete();
            }
            return;
        } else {
            showStatus(6);
            total = entity.total;
            // Same page-size rule as in loadMore: total 15 on page 2 gives 15 <= 20, so the end is
            // marked.
            if (total <= (page) * 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
            }

            // Page 1 replaces the rows and later pages append to them.
            if (page == 1) {
                adapter.setNewData(entity.list);
            } else {
                adapter.addData(entity.list);
                adapter.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the share dialog and sends the stored link as a WeChat web page. Target 1 passes 0 and
     * target 2 passes 1 to shareWebpage; any other target does nothing.
     */
    void shareApp() {
        if (shareUrl == null) return;
        DialogHelper.showShareDialog(this, true, true, false, false, new DialogHelper.ShareListener() {
            @Override
            public void onShareTarget(int target) {
                if (target == 1) {
                    WeChatHelper.getInstance().shareWebpage(PromotionEarnPointsActivity.this, 0,
                            shareUrl.title, shareUrl.description, shareUrl.url);

                } else if (target == 2) {
                    WeChatHelper.getInstance().shareWebpage(PromotionEarnPointsActivity.this, 1,
                            shareUrl.title, shareUrl.description, shareUrl.url);
                }
            }
        });
    }

    @OnClick({R.id.tv_poster_promotion, R.id.tv_share_app})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_poster_promotion:
                // Opens the poster promotion screen, passing its title as the titleType extra.
                ARouter.getInstance().build("/mine/PromotionActivity").withString("titleType", "海报推广").navigation();
                break;
            case R.id.tv_share_app:
                shareApp();
                break;
        }
    }
}
