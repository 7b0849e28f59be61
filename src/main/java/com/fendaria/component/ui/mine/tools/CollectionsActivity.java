/*
 * Shows the user's collected goods as a paged list, loaded through CollectionPresenter, with
 * results coming back through the CollectionView callbacks below. Pull-to-refresh requests page 1.
 * The adapter's own load-more listener requests the next page while totalCount exceeds the rows
 * loaded so far, at ten per page. showCollectionList reads pageNumber to decide whether to replace
 * or append, so pageNumber must be set before each request. Tapping a row opens the goods details
 * when its status is "1"; tapping a tagged child view asks for confirmation, deletes that
 * collection entry and removes the row on success.
 */
package com.fendaria.component.ui.mine.tools;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.CollectionAdapter;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.contract.CollectionView;
import com.fendaria.model.entity.CollectionEntity;
import com.fendaria.model.entity.CollectionList;
import com.fendaria.presenter4.CollectionPresenter;
import com.fendaria.utils.FixValues;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@Route(path = "/mine/CollectionsActivity")
public class CollectionsActivity extends BaseActivity<CollectionPresenter, CollectionView> implements CollectionView {

    @BindView(R.id.collection_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.collection_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    CollectionAdapter adapter;
    /**
     * The number of the page last requested; the callbacks read it to choose between replacing and
     * appending.
     */
    int pageNumber = 1;
    /**
     * Taken from the last non-empty response; loadMore compares it against pageNumber * 10.
     */
    int totalCount = 0;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_collections);
        ButterKnife.bind(this);
        setTitleRes(R.string.collection_title);
        initRefresh();
        initRecycler();
        // onRetry requests the current pageNumber, which is 1 here, so this serves as the first
        // load.
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.getCollections(pageNumber);
    }

    @Override
    protected Class getPresenterClass() {
        return CollectionPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return CollectionView.class;
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(
                new ClassicsHeader(this)
                        .setTextSizeTitle(12)
                        .setPrimaryColorId(R.color.common_color_white)
                        .setAccentColorId(R.color.common_color_red)
                        .setEnableLastTime(false)
        );

        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setTextSizeTitle(12)
                .setPrimaryColorId(R.color.common_color_white)
                .setAccentColorId(R.color.common_color_red));
        // The refresh layout's footer is off; paging runs through the adapter's load-more listener
        // set in initRecycler.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageNumber = 1;
        presenter.getCollections(pageNumber);
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider_grey));
        mRecyclerView.addItemDecoration(itemDecoration);

        // Starts with no data; rows arrive through setNewData or addData in showCollectionList.
        adapter = new CollectionAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_with_btn, null);
        TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
        TextView tvEmptyBtn = emptyView.findViewById(R.id.empty_btn);
        ImageView emptyIv = emptyView.findViewById(R.id.empty_iv);
        tvEmpty.setText("您还没有收藏商品~");
        tvEmptyBtn.setText("去逛逛");
        Picasso.with(this).load(R.mipmap.no_collection).into(emptyIv);
        // Opens HomeActivity with a fragment-tag extra and finishes this screen, so Back does not
        // return to the empty list.
        tvEmptyBtn.setOnClickListener(view -> onGoHomeClick(view));
        adapter.setEmptyView(emptyView);

        adapter.setOnLoadMoreListener(() -> loadMore(), mRecyclerView);
        adapter.setOnItemChildClickListener((adapter, view, i) -> onItemChildClick(adapter, view, i));
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
    }

    private void onGoHomeClick(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("fragment_tag_key", "home_fragment_tag");
        startActivity(intent);
        finish();
    }

    private void loadMore() {
        // The page size is fixed at 10 here: with totalCount 25 and pageNumber 2, 25 <= 20 is
        // false so page 3 is requested; after that, 25 <= 30 ends paging.
        if (totalCount <= pageNumber * 10) {
            adapter.loadMoreEnd();
        } else {
            pageNumber++;
            presenter.getCollections(pageNumber);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked child's tag is expected to hold the collection id as a String; a null or
        // empty tag does nothing.
        String collectId = (String) view.getTag();
        if (!TextUtils.isEmpty(collectId))
            confirmCancelCollect(collectId, position);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Any exception while reading the item or its fields is caught and ignored, so the tap
            // then has no effect.
            CollectionEntity entity = (CollectionEntity) this.adapter.getItem(position);
            // The status is compared with "1", ignoring case, after FixValues.fixStr2 is applied;
            // any other value shows the "taken off the shelf" toast.
            if ("1".equalsIgnoreCase(FixValues.fixStr2(entity.status))) {
                ARouter.getInstance()
                        .build("/good/goodsDetailsActivity")
                        .withString("goodsId", entity.goodsid)
                        .withInt("isLimitBuy", entity.islimitbuy)
                        .navigation();
            } else {
                showToast("商品已下架");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Nothing is deleted unless the user confirms. The position is forwarded so onCancelCollectSuccess
     * removes that row.
     */
    private void confirmCancelCollect(String collectId, int position) {
        DialogHelper.showConfirmCancelDialog(this, "温馨提示", "是否取消收藏？", "确认", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The position is captured when the dialog opens and is passed back unchanged to
                // onCancelCollectSuccess.
                presenter.deleteCollect(collectId, position);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void showCollectionList(CollectionList data) {
        // A null, empty or total-less response ends the current refresh and load-more; on page 1
        // it also clears the list, so the empty view shows.
        if (data != null && data.list != null && data.list.size() != 0 && !TextUtils.isEmpty(data.total)) {
            // data.canLoadMore decides whether paging ends at this page or load-more is switched
            // back on.
            totalCount = data.getTotalDataSize();
            if (!data.canLoadMore(pageNumber))
                adapter.loadMoreEnd();
            else
                adapter.setEnableLoadMore(true);
            // Page 1 replaces the rows and closes the pull-refresh header; later pages are
            // appended.
            if (pageNumber == 1) {
                adapter.setNewData(data.list);
                mRefreshLayout.finishRefresh();
            }
            else
                adapter.addData(data.list);
            adapter.loadMoreComplete();
        } else {
            if (pageNumber == 1) {
                // Clearing the data on page 1 lets the adapter show the empty view built in
                // initRecycler.
                adapter.setNewData(null);
            }
            mRefreshLayout.finishRefresh();
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void finishLoading() {
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    @Override
    public void onCancelCollectSuccess(int position) {
        // This removes the row at the position recorded when the delete was confirmed.
        adapter.remove(position);
        showToast("已取消收藏");
    }

    @Override
    public void onCancelCollectFailed() {
        showToast("取消收藏失败，请稍后尝试");
    }
}
