/*
 * Shows a two-column, paged grid of CategoryNewEntity entries with pull-to-refresh, loaded through
 * CategoryPresenter.getcategorynew. initData sets up the views and an inline adapter, then onRetry
 * requests page 1. showCategoryList receives each response, replacing the list for page 1 and
 * appending later pages. loadMore and showCategoryList share page and total and treat each page as
 * ten entries. Tapping an entry opens the HeatRankingDetailsActivity route with that entry's id.
 */
package com.fendaria.component.ui.good;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.presenter2.CategoryPresenter;
import com.fendaria.view.CategoryView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.model.entity.CategoryNewEntity;
import com.fendaria.utils.ClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@Route(path = "/good/NewPersonPreviewActivity")
public class NewPersonPreviewActivity extends BaseActivity<CategoryPresenter, CategoryView> implements CategoryView {

    @BindView(R.id.rv_goods_data)
    RecyclerView rvGoodsData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<CategoryNewEntity.ListBean, BaseViewHolder> adapter;
    /**
     * Total entry count from the latest non-empty response; it stays 0 until one arrives.
     */
    private int total;

    /**
     * Starts at 1 and is reset to 1 by onRetry, so the first response replaces the list rather
     * than appending.
     */
    private int page = 1;


    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_new_person_preview);
        ButterKnife.bind(this);

        ARouter.getInstance().inject(this);
        setTitleText("新人列表");

        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setTextSizeTitle(12.0F).setPrimaryColorId(R.color.common_color_white).setAccentColorId(R.color.common_color_red).setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setTextSizeTitle(12.0F).setPrimaryColorId(R.color.common_color_white).setAccentColorId(R.color.common_color_red));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGoodsData.setLayoutManager(layoutManager);

        // An anonymous adapter that inflates item_new_person_references for each entry; convert
        // hands each binding to bindItem.
        adapter = new BaseQuickAdapter<CategoryNewEntity.ListBean, BaseViewHolder>(R.layout.item_new_person_references) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CategoryNewEntity.ListBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(@NonNull BaseViewHolder helper, CategoryNewEntity.ListBean listBean) {
                // The fixed mipmap is set on iv_head_img before HImageLoader.displayImage receives
                // the thumb, so a reused holder is reset before the new entry's image is
                // requested.
                helper.setImageResource(R.id.iv_head_img, R.mipmap.icon_home_logo_2);
                ImageView iv_good_img = helper.getView(R.id.iv_head_img);

                HImageLoader.displayImage(mContext, listBean.thumb, iv_good_img);
                helper.setText(R.id.tv_title, listBean.name);
                // fans is formatted with %s, so it appears in its string form followed by the
                // fixed suffix.
                helper.setText(R.id.tv_fans, String.format("%s粉丝", listBean.fans));
            }
        };
        rvGoodsData.setAdapter(adapter);

        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (ClickUtils.isFastClick()) return;
            CategoryNewEntity.ListBean item = this.adapter.getItem(position);
            // Passes item.id as the int extra "goodId".
            ARouter.getInstance().build("/good/HeatRankingDetailsActivity").withInt("goodId", item.id).navigation();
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
        // Example: with total 15 on page 1, 15 > 10, so page 2 is requested. Afterwards, 15 <= 20
        // ends paging.
        if (total <= page * 10){
            adapter.loadMoreEnd();
            return;
        }
        page++;
        presenter.getcategorynew(page);
    }

    @Override
    public void onRetry() {
        // Also the pull-to-refresh path: restarting at page 1 makes showCategoryList replace the
        // list rather than append to it.
        page = 1;
        presenter.getcategorynew(page);
    }

    @Override
    protected Class getPresenterClass() {
        return CategoryPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return CategoryView.class;
    }

    @Override
    public void showCategoryList(CategoryNewEntity homeList) {
        refreshLayout.finishRefresh();
        // A null or empty response passes 4 to showStatus and ends loading, leaving the list,
        // total and page as they were.
        if (homeList == null || homeList.list == null || homeList.list.size() == 0) {
            showStatus(4);
            adapter.loadMoreEnd();
            return;
        }
        // Any non-empty response passes 6 to showStatus before the list is updated.
        showStatus(6);
        total=homeList.total;
        // Uses the same threshold as loadMore: for example, total 7 on page 1 shows the end footer
        // immediately.
        if (total <= page * 10){
            adapter.loadMoreEnd();
        }else {
            adapter.setEnableLoadMore(true);
        }
        // Page 1 replaces the entries. Later pages append and close the pending load-more.
        if (page == 1) {
            adapter.setNewData(homeList.list);
        } else {
            adapter.addData(homeList.list);
            adapter.loadMoreComplete();
        }
        adapter.notifyDataSetChanged();
    }
}
