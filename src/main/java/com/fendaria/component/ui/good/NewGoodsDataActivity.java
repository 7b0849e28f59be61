/*
 * Shows a two-column, paged product grid with pull-to-refresh, whose source depends on the int
 * dataType supplied through ARouter routing. initData builds the views and adapter and then calls
 * onRetry. onRetry sets page to 1 and asks HomePresenter for data: getDataItem for types 0 and 1,
 * getHome for type 2. Results come back through showGoodsList, which replaces the list for page 1
 * and appends for later pages. loadMore and showGoodsList share page and total, and their "page *
 * 10" checks treat each page as ten items.
 */
package com.fendaria.component.ui.good;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.presenter2.HomePresenter;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.NewGoodDataAdapter;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.model.entity.HomeList;
import com.fendaria.utils.ClickUtils;
import com.fendaria.view.goods.GoodsDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@Route(path = "/good/NewGoodsDataActivity")
public class NewGoodsDataActivity extends BaseActivity<HomePresenter, GoodsDataView> implements GoodsDataView {

    @BindView(R.id.rv_goods_data)
    RecyclerView rvGoodsData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private NewGoodDataAdapter adapter;
    /**
     * Read from the "type" extra during ARouter injection in initData. The values 0, 1 and 2 each
     * pick a title and a data source; any other value gets neither.
     */
    @Autowired(name = "type") int dataType;
    /**
     * Total item count from the latest non-empty response. It is 0 until one arrives, so a
     * loadMore before then finds 0 <= page * 10 and ends paging.
     */
    private int total;

    /**
     * Current page number. onRetry sets it to 1 before the first request, and loadMore raises it
     * before each further request.
     */
    int page = 0;


    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_new_goods_data);
        ButterKnife.bind(this);

        // Injection has to come before the title and adapter setup below, because both read
        // dataType.
        ARouter.getInstance().inject(this);

        if (dataType == 0){
            setTitleText("优选直售");
        }else if (dataType == 1){
            setTitleText("精品出游");
        }else if (dataType == 2){
            setTitleText("全部商品");
        }

        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setTextSizeTitle(12.0F).setPrimaryColorId(R.color.common_color_white).setAccentColorId(R.color.common_color_red).setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setTextSizeTitle(12.0F).setPrimaryColorId(R.color.common_color_white).setAccentColorId(R.color.common_color_red));
        // Further pages come from the adapter's own load-more listener, not from the refresh
        // layout's footer.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGoodsData.setLayoutManager(layoutManager);

        adapter = new NewGoodDataAdapter(dataType);
        rvGoodsData.setAdapter(adapter);

        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // Taps flagged by ClickUtils.isFastClick are ignored. Other taps open the goods
            // details route with the item's id as the goodsId string extra.
            if (ClickUtils.isFastClick()) return;
            HomeList.ListBean item = (HomeList.ListBean) this.adapter.getItem(position);
            ARouter.getInstance().build("/good/goodsDetailsActivity").withString("goodsId", item.getId()).navigation();
        });

        adapter.setOnLoadMoreListener(this::loadMore, rvGoodsData);

        adapter.setLoadMoreView(new CustomLoadMoreView.Builder(this)
                .setLoadEndText("已无更多商品")
                .build());

        onRetry();
    }

    private void onRefresh(RefreshLayout refreshLayout){
        onRetry();
    }

    private void loadMore(){
        // Example: with total 25 and page 2, 25 > 20, so page becomes 3 and is requested. On the
        // next call, 25 <= 30 ends paging without a request.
        if (total <= page * 10){
            adapter.loadMoreEnd();
            return;
        }
        page++;
        if (dataType == 0){
            presenter.getDataItem(dataType, page);
        }else if (dataType == 1){
            presenter.getDataItem(dataType, page);
        }else if (dataType == 2){
            presenter.getHome(page, "0");
        }
    }

    @Override
    public void onRetry() {
        if (dataType == 0){
            page = 1;
            presenter.getDataItem(dataType, page);
        }else if (dataType == 1){
            page = 1;
            presenter.getDataItem(dataType, page);
        }else if (dataType == 2){
            page = 1;
            presenter.getHome(page, "0");
        }
    }

    @Override
    protected Class getPresenterClass() {
        return HomePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return GoodsDataView.class;
    }

    @Override
    public void showGoodsList(HomeList homeList) {
        // The refresh is finished before the empty check, so the spinner stops even when nothing
        // is shown.
        refreshLayout.finishRefresh();
        // A null or empty response only marks loading as ended; the current list and total stay
        // unchanged.
        if (homeList == null || homeList.getList() == null || homeList.getList().size() == 0) {
            adapter.loadMoreEnd();
            return;
        }
        total=homeList.getTotal();
        // Uses the same threshold as loadMore: for example, total 8 on page 1 shows the end footer
        // at once.
        if (total <= page * 10){
            adapter.loadMoreEnd();
        }else {
            adapter.setEnableLoadMore(true);
        }
        // Page 1, reached from onRetry or a refresh, replaces the items. Later pages append and
        // close the pending load-more.
        if (page == 1) {
            adapter.setNewData(homeList.getList());
        } else {
            adapter.addData(homeList.getList());
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }
}
