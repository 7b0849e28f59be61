/*
 * Shows a paged help list inside a NestedScrollView with pull-to-refresh, plus a header button
 * that routes to the feedback screen. pageNo and totalCount drive paging: a refresh resets pageNo
 * to 1, reaching the bottom of the scroll view increments it while more items remain, and the
 * presenter answers through showCommonResult, which replaces data on page 1 and appends it
 * otherwise, or through finishLoading. Every comparison treats a page as 10 items.
 */
package com.fendaria.component.ui.mine.tools;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.presenter4.HelpCenterPresenter;
import com.fendaria.contract.CommonResultView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.HelpCenterAdapter;
import com.fendaria.model.entity.CommonEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@Route(path = "/mine/HelpCenterActivity")
public class HelpCenterActivity extends BaseActivity<HelpCenterPresenter, CommonResultView> implements CommonResultView {
    @BindView(R.id.help_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.help_center_scrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.help_recycler_view)
    RecyclerView mFaqRecyclerView;

    ImageView rightButton;
    HelpCenterAdapter adapter;

    /**
     * One-based page index of the most recent request.
     */
    int pageNo = 1;
    /**
     * Total item count from the last result; it stays 0 until one arrives, so scrolling to the
     * bottom before then requests nothing.
     */
    int totalCount = 0;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_help_center);
        ButterKnife.bind(this);
        setTitleRes(R.string.helpe_center_title);

        initRightButton();
        initRefreshLayout();
        finishLoadMore();
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.getHelpCenter(pageNo);
    }

    /**
     * Sets up the list, not paging: the RecyclerView's own scrolling and nested scrolling are off
     * so the outer NestedScrollView scrolls, and its scroll events drive paging.
     */
    private void finishLoadMore() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            //禁止RecyclerView滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider));
        mFaqRecyclerView.addItemDecoration(dividerItemDecoration);
        mFaqRecyclerView.setLayoutManager(layoutManager);
        mFaqRecyclerView.setNestedScrollingEnabled(false);

        adapter = new HelpCenterAdapter(this);
        mFaqRecyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setTextSizeTitle(12.0F);
        classicsHeader.setPrimaryColorId(R.color.common_color_white);
        classicsHeader.setAccentColorId(R.color.common_color_red);
        classicsHeader.setEnableLastTime(false);

        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setTextSizeTitle(12.0F);
        classicsFooter.setPrimaryColorId(R.color.common_color_white);
        classicsFooter.setAccentColorId(R.color.common_color_red);

        mRefreshLayout.setRefreshHeader(classicsHeader);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        // Only a refresh listener is set; further pages are requested from onScrollChanged, not
        // from a load-more listener.
        mRefreshLayout.setOnRefreshListener(this::onRefresh);

        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
    }

    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        pageNo = 1;
        presenter.getHelpCenter(pageNo);
    }

    /**
     * The bottom is reached when scrollY equals content height minus viewport height, e.g. 2000
     * minus 800 is 1200. With totalCount 25 at pageNo 2, 20 is below 25 so page 3 is requested; at
     * pageNo 3, 30 is at least 25 so nothing more is fetched.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int scrollViewHeight = mNestedScrollView.getChildAt(0).getMeasuredHeight();
        int viewHeight = mNestedScrollView.getMeasuredHeight();

        if (scrollY == scrollViewHeight - viewHeight) {
            //屏幕滚动到底部，请求下一页数据
            if (totalCount <= pageNo * 10) {
                return;
            }

            pageNo += 1;
            presenter.getHelpCenter(pageNo);
        }
    }

    private void initRightButton() {
        rightButton = rightContainer.findViewById(R.id.base_right_button);
        rightButton.setVisibility(View.VISIBLE);

        Picasso.with(this)
                .load(R.mipmap.icon_help_center)
                .into(rightButton);

        // A static method reference works because opening the feedback route uses no instance
        // state.
        rightButton.setOnClickListener(HelpCenterActivity::openFeedBack);
    }

    private static void openFeedBack(View view) {
        ARouter.getInstance()
                .build("/mine/FeedBackActivity")
                .navigation();
    }

    @Override
    protected Class getPresenterClass() {
        return HelpCenterPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return CommonResultView.class;
    }

    @Override
    public void showCommonResult(CommonEntity commonEntity) {
        // An empty or missing list only ends the refresh and load-more animations and leaves the
        // adapter unchanged.
        if (commonEntity == null || commonEntity.list == null || commonEntity.list.size() == 0) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }

        totalCount = commonEntity.getTotalDataSize();
        //是否有下一页数据
        if (totalCount <= pageNo * 10) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }

        // Page 1 replaces the adapter's data, so a refresh does not keep old items.
        if (pageNo == 1) {
            if (commonEntity.list == null || commonEntity.list.size() == 0) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(totalCount > pageNo * 10);
            }
            adapter.setData(commonEntity.list);
            mRefreshLayout.finishRefresh();
        } else {
            // Later pages are appended to what is already shown.
            adapter.addData(commonEntity.list);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void finishLoading() {
        // The toast is shown only past the first page; all refresh and load-more animations end,
        // and load-more is turned off.
        if (pageNo != 1) {
            showToast("没有更多数据");
        }

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setEnableLoadMore(false);
    }
}
