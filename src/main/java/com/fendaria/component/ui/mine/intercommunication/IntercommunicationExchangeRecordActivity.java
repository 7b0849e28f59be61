/*
 * Shows the user's points exchange history as a paged list with pull-to-refresh. onRetry resets
 * page to 1 and asks the presenter for that page. The adapter's load-more callback asks for the
 * next page while total exceeds the rows loaded. Results come back through showExchangeRecord,
 * which replaces the list on page 1, appends on later pages and updates the refresh and load-more
 * state.
 */
package com.fendaria.component.ui.mine.intercommunication;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.user.presenter.IntercommunicationExchangeRecordPresenter;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.contract.account.ExchangeRecordView;
import com.fendaria.model.entity.ExchangeRecordEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@Route(path = "/mine/intercommunication/IntercommunicationExchangeRecordActivity")
public class IntercommunicationExchangeRecordActivity extends BaseActivity<IntercommunicationExchangeRecordPresenter, ExchangeRecordView> implements ExchangeRecordView {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<ExchangeRecordEntity.ListBean, BaseViewHolder> adapter;
    /**
     * total is the record count from the last non-empty response. page is the last page requested,
     * starting from 1.
     */
    private int total, page = 1;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_intercommunication_exchange_record);
        setTitleText("兑换记录");
        ButterKnife.bind(this);
        // 下拉刷新头部
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextSizeTitle(12.0F);
        header.setPrimaryColorId(R.color.common_color_white);
        header.setAccentColorId(R.color.common_color_red);
        header.setEnableLastTime(false);
        refreshLayout.setRefreshHeader(header);
        // 上拉加载尾部
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setTextSizeTitle(12.0F);
        footer.setPrimaryColorId(R.color.common_color_white);
        footer.setAccentColorId(R.color.common_color_red);
        refreshLayout.setRefreshFooter(footer);
        // Paging is driven by the adapter's load-more listener, so the refresh layout's own
        // load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull restarts from page 1, so the list is replaced rather than appended.
                onRetry();
            }
        });
        // The adapter must exist before the first request, since showExchangeRecord writes into
        // it.
        initRecyclerView();
        onRetry();
    }

    @Override
    public void onRetry() {
        page = 1;
        presenter.getExchangeRecord(page);
    }

    @Override
    protected Class getPresenterClass() {
        return IntercommunicationExchangeRecordPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ExchangeRecordView.class;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<ExchangeRecordEntity.ListBean, BaseViewHolder>(R.layout.item_intercommunication_exchange_record) {
            @Override
            protected void convert(BaseViewHolder helper, ExchangeRecordEntity.ListBean item) {
                // type 0 is a swap from consumption to exchange points: integral is subtracted
                // from consumption points and arrival_integral is added to exchange points. Any
                // other type shows the reverse.
                if (item.type == 0) {
                    helper.setText(R.id.tv_consumption_points, String.format("消费积分：-%s", item.integral));
                    helper.setText(R.id.tv_exchange_points, String.format("交易所得积分：+%s", item.arrival_integral));
                } else {
                    helper.setText(R.id.tv_exchange_points, String.format("交易所得积分：-%s", item.integral));
                    helper.setText(R.id.tv_consumption_points, String.format("消费积分：+%s", item.arrival_integral));
                }
                helper.setText(R.id.tv_service_points, String.format("服务费用：%s", item.service_charge));
                helper.setText(R.id.tv_date_time, String.format("交易时间：%s", item.create_time));
            }
        };
        rvData.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 每页 10 条，已全部加载时不再请求
                if (total <= page * 10) {
                    // With total 25, page 1 (10 rows) and page 2 (20 rows) each lead to another
                    // fetch. After page 3, 30 covers 25, so loading ends here.
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                    return;
                }
                page++;
                presenter.getExchangeRecord(page);
            }
        }, rvData);
    }

    @Override
    public void showExchangeRecord(ExchangeRecordEntity entity) {
        // The refresh indicator is stopped on every response, including empty ones.
        refreshLayout.finishRefresh();
        if (entity == null || entity.total == 0) {
            // 无数据
            showStatus(4);
            // An empty first page clears the old rows, while an empty later page only ends the
            // pending load-more spinner.
            if (page == 1) {
                adapter.setNewData(null);
            } else {
                adapter.loadMoreComplete();
            }
            return;
        } else {
            // 显示内容
            showStatus(6);
        }
        total = entity.total;
        // Load-more ends once page times 10 reaches total. Otherwise it is enabled, so scrolling
        // to the bottom triggers the next page.
        if (total <= page * 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
        if (page == 1) {
            // Page 1 replaces the rows, which is what a pull-to-refresh needs. Later pages append
            // and close the load-more spinner.
            adapter.setNewData(entity.list);
        } else {
            adapter.addData(entity.list);
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }
}
