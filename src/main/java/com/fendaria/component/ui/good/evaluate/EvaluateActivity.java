/*
 * Loads a goods' reviews page by page through EvaluatePresenter and keeps a running average of
 * their ratings. initData binds the views, builds the adapter through createAdapter, marks the 全部
 * tab and calls onRetry, which resets page and score and then calls request. The presenter answers
 * through showEvaluateList or showIgdReplyList, which both reduce their rows to a row list plus
 * rating strings for showPage. After a failed load it calls finishLoading instead. bindViews,
 * createAdapter, request and showPage are overridable, so a subclass can reuse the paging and
 * score with its own views and data.
 */
package com.fendaria.component.ui.good.evaluate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.EvaluateAdapter;
import com.fendaria.contract.shop.EvaluateView;
import com.fendaria.model.entity.EvaluateList;
import com.fendaria.model.entity.IGDListReplyEntity;
import com.fendaria.presenter3.EvaluatePresenter;
import com.fendaria.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * All reviews of a goods (extra "goodsId"), ten a page, filtered by 全部 / 最新 / 有图 (levels
 * "all", "new" and "pic"). The score on top is the average rating of the reviews loaded.
 * ReplyEvaluateActivity shows the reviews of a points-mall goods the same way.
 */
@Route(path = "/good/evaluate/EvaluateActivity")
public class EvaluateActivity extends BaseActivity<EvaluatePresenter, EvaluateView> implements EvaluateView {

    /**
     * A page with fewer rows than this is taken as the last one.
     */
    static final int PAGE_SIZE = 10;

    RecyclerView rvEvaluateList;
    SmartRefreshLayout evaluateRefreshLayout;
    RatingBar rbScore;
    TextView tvScore;
    TextView tvAll;
    TextView tvNew;
    TextView tvImageVideo;

    BaseQuickAdapter adapter;
    String goodsId;
    String level = "all";
    /**
     * page is 1-based; starSum and starCount accumulate across pages and are zeroed only in
     * onRetry.
     */
    int page = 1;
    /**
     * Sum and count of the ratings loaded for the current filter.
     */
    float starSum;
    int starCount;

    @Override
    protected Class getPresenterClass() {
        return EvaluatePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return EvaluateView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_evaluate);
        bindViews();
        setTitleText("商品评价");
        goodsId = getIntent().getStringExtra("goodsId");

        rvEvaluateList.setLayoutManager(new LinearLayoutManager(this));
        // The content width passed to the adapter is the screen width less 30dp.
        adapter = createAdapter(ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 30));
        rvEvaluateList.setAdapter(adapter);
        // Load-more asks for the next page; finishLoading steps page back if that load fails.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            request();
        }, rvEvaluateList);

        evaluateRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads page 1 of the current filter and restarts the score.
        evaluateRefreshLayout.setOnRefreshListener(refreshLayout -> onRetry());
        selectTab(tvAll);
        onRetry();
    }

    /**
     * This screen has no generated binding, so its views are looked up here;
     * ReplyEvaluateActivity binds the same views through its ViewBinding.
     */
    protected void bindViews() {
        rvEvaluateList = (RecyclerView) findViewById(R.id.rv_evaluate_list);
        evaluateRefreshLayout = (SmartRefreshLayout) findViewById(R.id.evaluate_refresh_layout);
        rbScore = (RatingBar) findViewById(R.id.rb_score);
        tvScore = (TextView) findViewById(R.id.tv_score);
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvNew = (TextView) findViewById(R.id.tv_new);
        tvImageVideo = (TextView) findViewById(R.id.tv_image_video);
        tvAll.setOnClickListener(this::OnClick);
        tvNew.setOnClickListener(this::OnClick);
        tvImageVideo.setOnClickListener(this::OnClick);
    }

    protected BaseQuickAdapter createAdapter(int containerWidth) {
        return new EvaluateAdapter(this, containerWidth);
    }

    /**
     * Asks for the current page of the current filter.
     */
    protected void request() {
        presenter.getEvaluateList(goodsId, page, PAGE_SIZE, level);
    }

    @Override
    public void onRetry() {
        page = 1;
        // The score restarts so it reflects only the reviews of the current filter.
        starSum = 0;
        starCount = 0;
        request();
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                level = "all";
                break;
            case R.id.tv_new:
                level = "new";
                break;
            case R.id.tv_image_video:
                level = "pic";
                break;
            default:
                // Any other view changes nothing and triggers no reload.
                return;
        }
        selectTab((TextView) view);
        onRetry();
    }

    private void selectTab(TextView selected) {
        for (TextView tab : new TextView[]{tvAll, tvNew, tvImageVideo}) {
            tab.setSelected(tab == selected);
            // The selected tab turns red and the others black.
            tab.setTextColor(getResources().getColor(tab == selected ? R.color.common_color_red : R.color.common_color_black));
        }
    }

    /**
     * Shows a page of rows with their ratings; the first page replaces the list.
     */
    protected void showPage(List<?> rows, List<String> stars) {
        evaluateRefreshLayout.finishRefresh();
        if (rows == null) {
            rows = new ArrayList<>();
        }
        if (page == 1) {
            adapter.setNewData(rows);
        } else {
            adapter.addData(rows);
        }
        // A final page of exactly ten rows leaves load-more on, and the empty page that follows
        // ends it.
        if (rows.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        for (String star : stars) {
            try {
                // Example: ratings "5", "4" and "3" on page 1 give sum 12 over count 3, a score of
                // 4.0; a second page with "5" makes 17 over 4, shown as "4.3".
                starSum += Float.parseFloat(star);
                starCount++;
            } catch (Exception ignore) {
                // A review without a numeric rating does not count towards the score.
            }
        }
        // With no parsed rating the score shows 0 instead of dividing by zero.
        float score = starCount == 0 ? 0 : starSum / starCount;
        rbScore.setRating(score);
        tvScore.setText(String.format("%.1f", score));
    }

    @Override
    public void finishLoading() {
        evaluateRefreshLayout.finishRefresh();
        // The failed page is given back so the next load-more asks for it again; page 1 is never
        // lowered.
        if (page > 1) {
            page--;
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void showEvaluateList(EvaluateList result) {
        List<EvaluateList.ListBean> rows = result == null ? null : result.getList();
        List<String> stars = new ArrayList<>();
        if (rows != null) {
            for (EvaluateList.ListBean row : rows) {
                // Every row's level is passed on, even a null or non-numeric one, and showPage's
                // catch skips those.
                stars.add(row.getLevel());
            }
        }
        showPage(rows, stars);
    }

    @Override
    public void showIgdReplyList(IGDListReplyEntity result) {
        List<IGDListReplyEntity.ListBean> rows = result == null ? null : result.getList();
        List<String> stars = new ArrayList<>();
        if (rows != null) {
            for (IGDListReplyEntity.ListBean row : rows) {
                // Rows without stars are dropped here, before showPage.
                if (!TextUtils.isEmpty(row.getStars())) {
                    stars.add(row.getStars());
                }
            }
        }
        showPage(rows, stars);
    }
}
