/*
 * Shows a paged list of points-record details for one item. initData binds the views, injects the
 * pointsType and id extras, sets the title from pointsType, and wires up the list and
 * pull-to-refresh; onRetry then asks PointsMallPresenter for page 1. Replies arrive in
 * showCreditDetails, which replaces the list on page 1, appends on later pages, and uses total to
 * decide whether more pages remain. The three title tabs switch pointsType and restart from page
 * 1; page, total and pointsType are the state these paths share.
 */
package com.fendaria.component.ui.mine.score;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.presenter4.PointsMallPresenter;
import com.fendaria.contract.NewCreditView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.PointsMallItemDetailAdapter;
import com.fendaria.model.entity.NewApiCreditDetailsEntity;
import com.fendaria.model.entity.NewApiCreditEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

/**
 * 积分操作记录详情
 */
@Route(path = "/mine/score/PointsMallItemDetailActivity")
public class PointsMallItemDetailActivity extends BaseActivity<PointsMallPresenter, NewCreditView> implements NewCreditView {

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @BindView(R.id.ll_points_title)
    LinearLayout llPointsTitle;
    @BindView(R.id.score_detail_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds "1", "2" or "3" once a tab is chosen. It is sent with every request, so any change
     * must be followed by a reload.
     */
    @Autowired(name = "pointsType")
    String pointsType = "2";

    @Autowired(name = "id")
    String itemId;

    private PointsMallItemDetailAdapter adapter;
    /**
     * The 1-based page of the last request. The load-more listener pre-increments it, and onRetry
     * and onRefresh reset it.
     */
    private int page = 1;
    /**
     * The record count from the last non-empty reply, compared against page * 10 to find the last
     * page.
     */
    private int total = 0;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_points_mall_item_detail);
        ButterKnife.bind(this);
        // Must run before the title check below, because it fills pointsType from the intent.
        ARouter.getInstance().inject(this);
        if ("1".equals(pointsType)) {
            setTitleText("消费券明细");
        } else {
            setTitleText("商品积分明细");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider));
        rvData.addItemDecoration(decoration);
        // Starts empty; onRetry and showCreditDetails fill it.
        adapter = new PointsMallItemDetailAdapter(new ArrayList<>());
        rvData.setAdapter(adapter);
        // Reaching the end asks for the next page; showCreditDetails ends loading on the last one.
        adapter.setOnLoadMoreListener(() -> presenter.getNewApiCreditDetails(++page, pointsType, itemId), rvData);
        adapter.notifyDataSetChanged();

        onRetry();
        // Sets up the pull-to-refresh header and its listener.
        finishLoadMore();
    }

    @Override
    public void onRetry() {
        // Clears the list first so that rows from the previous pointsType are not shown while page
        // 1 loads.
        page = 1;
        adapter.setNewData(new ArrayList<>());
        adapter.notifyDataSetChanged();
        presenter.getNewApiCreditDetails(page, pointsType, itemId);
    }

    /**
     * Marks the button with this id as selected, with an underline drawable of 44 by 2 dp. Clears
     * the selection and the drawable from every other child of llPointsTitle.
     */
    private void selectTitle(int id) {
        Button button = (Button) findViewById(id);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_order_titleline);
        drawable.setBounds(0, 0, dipToPx(44.0F), dipToPx(2.0F));
        button.setSelected(true);
        button.setCompoundDrawables(null, null, null, drawable);
        int size = llPointsTitle.getChildCount();
        // Each child is cast to Button, so llPointsTitle must hold only Buttons.
        for (int i = 0; i < size; i++) {
            if (id != llPointsTitle.getChildAt(i).getId()) {
                llPointsTitle.getChildAt(i).setSelected(false);
                ((Button) llPointsTitle.getChildAt(i)).setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @OnClick({R.id.tv_get_details, R.id.tv_consumption_details, R.id.tv_released_details})
    void clickTitle(View view) {
        // Tapping the tab that already matches pointsType returns early, so nothing reloads.
        // Otherwise the type is switched, the tab is highlighted and page 1 is requested.
        switch (view.getId()) {
            case R.id.tv_get_details:
                if ("1".equalsIgnoreCase(pointsType)) return;
                pointsType = "1";
                selectTitle(R.id.tv_get_details);
                onRetry();
                break;
            case R.id.tv_consumption_details:
                if ("2".equalsIgnoreCase(pointsType)) return;
                pointsType = "2";
                selectTitle(R.id.tv_consumption_details);
                onRetry();
                break;
            case R.id.tv_released_details:
                if ("3".equalsIgnoreCase(pointsType)) return;
                pointsType = "3";
                selectTitle(R.id.tv_released_details);
                onRetry();
                break;
        }
    }

    @Override
    protected Class getPresenterClass() {
        return PointsMallPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return NewCreditView.class;
    }

    @Override
    public void showCredit(NewApiCreditEntity entity) {

    }

    @Override
    public void showCreditDetails(NewApiCreditDetailsEntity entity) {
        // An empty or missing reply stops the refresh and load-more spinners and shows status 4,
        // leaving the current rows in place.
        if (entity == null || entity.list == null || entity.list.size() == 0 || entity.total == 0) {
            mRefreshLayout.finishRefresh();
            adapter.loadMoreComplete();
            showStatus(4);
            return;
        } else {
            showStatus(6);
            total = entity.total;

            // Pages hold 10 records. With total 25, page 2 gives 25 <= 20, which is false, so
            // loading stays on; page 3 gives 25 <= 30, so the end is marked.
            if (total <= page * 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
            }


            // Page 1 replaces the rows and ends pull-to-refresh; later pages append and end the
            // load-more spinner.
            if (page == 1) {
                adapter.setNewData(entity.list);
                adapter.notifyDataSetChanged();

                mRefreshLayout.finishRefresh();
            } else {
                adapter.addData(entity.list);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void finishLoading() {

    }

    private void finishLoadMore() {
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextSizeTitle(16f);
        header.setPrimaryColorId(R.color.common_color_light_grey1);
        header.setAccentColorId(R.color.common_color_red);
        header.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);
        // The layout's own load-more stays off, so paging is driven only by the adapter's
        // listener.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Only the page is reset; the current rows stay until the page 1 reply replaces them.
        page = 1;
        presenter.getNewApiCreditDetails(page, pointsType, itemId);
    }
}
