/*
 * Shows a paged list of videos under a banner carousel and hands data requests to a presenter,
 * which answers through the view callbacks showBannerBeans, showEmptyBanner, showVideoList and
 * finishLoading. Setup binds the layout, builds the refresh header, list and search icon, attaches
 * status views, then fetches the first page. Paging state is shared across the callbacks:
 * pageNumber is the page last requested, totalCount is the server total, and isLoadingMore blocks
 * a second request until a reply arrives. Pull-to-refresh goes back to page 1, while scrolling the
 * outer scroll view to its bottom asks for the next page.
 */
package com.fendaria.component.ui.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.presenter3.IntroducePresenter;
import com.fendaria.contract.shop.VideoView2;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.IntroduceAdapter;
import com.fendaria.component.adapter.banner.IntroBannerHolder;
import com.fendaria.component.adapter.banner.IntroNormalBannerHolder;
import com.fendaria.component.widget.SpaceItemDecoration;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.component.widget.uistatus.StatusLayoutManager;
import com.fendaria.component.widget.uistatus.model.StatusEvent;
import com.fendaria.model.entity.SeckillTimeListEntity;
import com.fendaria.model.entity.VideoEntity;
import com.fendaria.model.entity.VideoList;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表的界面
 */

@Route(path = "/home/VideoListActivity")
public class VideoListActivity extends BaseActivity<IntroducePresenter, VideoView2>
        implements VideoView2 {
    @BindView(R.id.introduce_banner)
    MZBannerView mMZBanner;
    @BindView(R.id.intro_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.intro_scrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.fragment_intro_bg)
    View mTopImgBg;
    @BindView(R.id.mine_introduce_recycler_view)
    RecyclerView mRecyclerView;//视频列表

    IntroduceAdapter introAdapter;
    ImageView searchIcon;

    int pageNumber = 1;
    /**
     * Stays 0 until a non-empty reply is parsed, so before that every more-data check sees no
     * further page.
     */
    int totalCount = 0;
    /**
     * True while a request for a later page is pending.
     */
    boolean isLoadingMore = false;

    /**
     * 请求页面数据
     */
    @Override
    public void onRetry() {
        // Asks for whatever page pageNumber holds now, so a retry after a failed later page asks
        // for that same page again; only the refresh listener resets it to 1 first.
        presenter.getVideo(pageNumber, "");
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources()
                .getColor(R.color.common_color_light_red));
    }

    @Override
    protected void initData() {
        // The layout must be set and bound before the init calls below, because they all read the
        // bound fields; initRecyclerView also touches mMZBanner.
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);//绑定布局控件
        hideTitleLine();
        initRefreshLayout();
        initRecyclerView();
        initSearchIcon();

        // Status views wrap the refresh layout, and the first request goes out only after the
        // adapter and all listeners exist, so its callbacks find them ready.
        initStatusView(mRefreshLayout);
        onRetry();
    }

    @OnClick(R.id.video_detail_base_back)
    void click() {
        finish();
    }

    /**
     * 进入搜索界面
     */
    @OnClick(R.id.fragment_intro_search)
    void toSearch() {
        ARouter.getInstance().build("/good/GoodsSearchActivity").navigation();
    }

    private void initSearchIcon() {
        searchIcon = (ImageView) rightContainer.findViewById(R.id.base_right_button);
        // Shows the right-hand button of the inherited title bar and lets Picasso load the search
        // icon into it.
        searchIcon.setVisibility(View.VISIBLE);
        Picasso.with(this)
                .load(R.mipmap.icon_search)
                .into(searchIcon);
    }

    @Override
    protected Class getPresenterClass() {
        return IntroducePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return VideoView2.class;
    }

    /**
     * 获取视频列表中Banner图片后的处理
     * 图片数不少于3个时使用IntroBannerHolder,否则使用IntroNormalBannerHolder
     *
     * @param bannerBean banner列表
     */
    @Override
    public void showBannerBeans(List<SeckillTimeListEntity.BannerBean> bannerBean) {
        // A null or empty list is replaced by one blank BannerBean, so the carousel still has a
        // page to draw.
        if (bannerBean == null || bannerBean.size() == 0) {
            // 放进一个空的条目
            SeckillTimeListEntity.BannerBean bannerBean1
                    = new SeckillTimeListEntity.BannerBean();
            bannerBean = new ArrayList<>();
            bannerBean.add(bannerBean1);
        }
        // Looping is off for a single page, which includes the blank placeholder.
        if (bannerBean.size() <= 1) {
            mMZBanner.setCanLoop(false);
        } else {
            mMZBanner.setCanLoop(true);
        }
        mMZBanner.setIndicatorVisible(false);//隐藏索引器
        mMZBanner.setClickable(true);
        mMZBanner.setBackgroundResource(R.color.transparent);

        //设置mMZBanner
        mMZBanner.setBannerPageClickListener((view, position) -> {
            try {
                SeckillTimeListEntity.BannerBean bannerBean1
                        = presenter.getBanners().get(position);
                ActivityStartUtils.startActivityView(
                        bannerBean1.types,
                        bannerBean1.pid,
                        bannerBean1.advname,
                        "",
                        bannerBean1.link
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The one-item placeholder therefore also gets the plain holder.
        if (bannerBean.size() < 3) {
            mMZBanner.setPages(bannerBean, VideoListActivity::createFewBannersHolder);
        } else {
            mMZBanner.setPages(bannerBean, VideoListActivity::createManyBannersHolder);
        }
        mMZBanner.start();

        // Stores the final list, placeholder included, so the positions the click listener
        // receives match the pages just set.
        presenter.setBanners(bannerBean);
    }

    /**
     * 显示一个空的banner
     */
    @Override
    public void showEmptyBanner() {
        // Builds a one-item list holding a blank BannerBean, so the check below always turns
        // looping off, taps do nothing, and the presenter's stored banners are left as they were.
        List<SeckillTimeListEntity.BannerBean> bannerBeans;
        SeckillTimeListEntity.BannerBean bannerBean
                = new SeckillTimeListEntity.BannerBean();//放进一个空的条目
        bannerBeans = new ArrayList<>();
        bannerBeans.add(bannerBean);
        if (bannerBeans.size() <= 1) {
            mMZBanner.setCanLoop(false);
        } else {
            mMZBanner.setCanLoop(true);
        }
        mMZBanner.setIndicatorVisible(false);//隐藏索引器
        mMZBanner.setClickable(true);
        mMZBanner.setBackgroundResource(R.color.transparent);

        //设置mMZBanner
        mMZBanner.setBannerPageClickListener((view, position) -> {
        });

        mMZBanner.setPages(bannerBeans, VideoListActivity::createEmptyBannerHolder);
        mMZBanner.start();
    }

    /**
     * banner图片数小于三个时候使用的ViewHolder
     */
    private static IntroNormalBannerHolder createFewBannersHolder() {
        return new IntroNormalBannerHolder();
    }

    /**
     * 空的banner创建viewHolder
     */
    private static IntroNormalBannerHolder createEmptyBannerHolder() {
        return new IntroNormalBannerHolder();
    }

    /**
     * banner图片数>=三个时候使用的ViewHolder
     */
    private static IntroBannerHolder createManyBannersHolder() {
        return new IntroBannerHolder();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMZBanner != null) {
            // Restarts the carousel each time the screen comes back to the foreground; onPause
            // below stops it again.
            mMZBanner.start();//开始轮播
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMZBanner.pause();//停止轮播
    }

    @Override
    public void showVideoList(VideoList bean) {
        // Any reply ends the pending page request, so the next scroll to the bottom may ask again.
        isLoadingMore = false;

        // A reply counts as data only with a non-empty list and a non-empty total; the total is
        // normalized by FixValues.fixStr2 and must then be a decimal integer, otherwise
        // Integer.parseInt throws.
        if (bean != null && bean.list != null && bean.list.size() != 0 && !TextUtils.isEmpty(bean.total)) {//数据正常的情况下
            totalCount = Integer.parseInt(FixValues.fixStr2(bean.total));
            // With 10 items per page: a total of 25 on page 2 gives 25 > 20, so loading more stays
            // on; on page 3, 25 <= 30 marks the end.
            if (totalCount <= pageNumber * 10) {// pageNumber * 10:每页10条数据
                introAdapter.loadMoreEnd();//没有更多数据
            } else {
                introAdapter.setEnableLoadMore(true);//能加载更多
            }
            // Page 1, from a first load or a refresh, replaces the adapter's data; later pages are
            // appended.
            if (pageNumber == 1) {
                introAdapter.setNewData(bean.list);//填充数据
            } else {
                introAdapter.addData(bean.list);
            }
            introAdapter.loadMoreComplete();//加载完成
            mRefreshLayout.finishRefresh();
        } else {// 此页数据显示为空
            // An empty first page clears the list; an empty later page only ends the adapter's
            // loading state and leaves pageNumber on the page that came back empty.
            if (pageNumber == 1) {//此页是因为全新加载所以没数据
                introAdapter.setNewData(null);
                mRefreshLayout.finishRefresh();
            } else {//加载更多时候没有更多数据
                introAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void finishLoading() {
        // Ends every loading state at once: clears the pending flag, stops the refresh animation
        // and marks the adapter as having no more data.
        isLoadingMore = false;
        mRefreshLayout.finishRefresh();
        introAdapter.loadMoreComplete();
        introAdapter.loadMoreEnd();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(
                new ClassicsHeader(this)
                        .setTextSizeTitle(12.0F)
                        .setPrimaryColorId(R.color.common_color_light_red)
                        .setAccentColorId(R.color.common_color_white)
                        .setEnableLastTime(false)
        );
        // The refresh layout's own load-more is turned off; paging is driven by the
        // NestedScrollView scroll listener instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reset before the request so that showVideoList treats the reply as page 1 and
            // replaces the list.
            pageNumber = 1;
            onRetry();
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(
                ScreenUtil.dip2px(this, 8), false, 0);//设置RecyclerView的间距
        mRecyclerView.addItemDecoration(spaceItemDecoration);
        // 设置控件属性
        introAdapter = new IntroduceAdapter(this, null);
        mRecyclerView.setAdapter(introAdapter);
        // Nested scrolling is off so the list scrolls together with the enclosing
        // NestedScrollView, whose scroll listener then finds the bottom.
        mRecyclerView.setNestedScrollingEnabled(false);
        mMZBanner.setFocusable(true);
        mRecyclerView.setFocusable(false);
        introAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        introAdapter.isFirstOnly(true);
        introAdapter.setOnItemClickListener((adapter, view, position) -> {
            onIntroItemClick(adapter, view, position);
        });
        introAdapter.setOnLoadMoreListener(this::onLoadMore, mRecyclerView);
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onNestedScroll);
        introAdapter.setOnItemClickListener(this::onVideoItemClick);

    }

    protected void initStatusView(View view) {
        try {
            // Any exception while binding or registering the status listeners is printed and
            // ignored.
            statusManager = StatusLayoutManager
                    .getDefault()
                    .bind(view);
            // Every status listener below only calls onRetry, which asks again for the current
            // page.
            statusManager
                    .setViewListener(2, this::onEmptyStatus)
                    .setCommonListener(this::onErrorStatus)
                    .setRetryListener(3, this::onNoNetworkStatus)
                    .setRetryListener(4, this::onNetworkErrorStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频列表条目点击事件
     *
     * @param adapter  adapter
     * @param view     itemView
     * @param position 点击位置
     */
    private static void onIntroItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Opens the detail screen without passing an id or a URL.
        ARouter.getInstance().build("/home/VideoDetailActivity").navigation();
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        // Only shows the end marker when totalCount fits in the pages already loaded; the next
        // page is requested in onNestedScroll.
        if (totalCount <= pageNumber * 10) {
            introAdapter.loadMoreEnd();//显示 没有更多数据了
            return;
        }
    }

    /**
     * 底部加载更多
     */
    private void onNestedScroll(NestedScrollView nestedScrollView,
                                int i, int i1, int i2, int i3) {
        //判断是否滑动到底部,滑动到底部加载更多
        if (i1 == mNestedScrollView.getChildAt(0).getMeasuredHeight() - mNestedScrollView.getMeasuredHeight()) {

            // Reached when the scroll offset i1 equals the largest possible offset, the child
            // height minus the viewport height; for example, 2000px of content in a 1200px view
            // fires at offset 800. It then stops if every page is in, for example a total of 18
            // with pageNumber 2, since 18 <= 20.
            if (totalCount <= pageNumber * 10) {
                introAdapter.loadMoreEnd();//显示 没有更多数据了
                return;
            }
            // Skips while a request is pending, because the scroll callback can fire several times
            // at the bottom.
            if (isLoadingMore) {
                return;
            }
            isLoadingMore = true;

            // pageNumber is advanced before the request, so showVideoList sees the new number and
            // appends the results.
            pageNumber++;
            presenter.getVideo(pageNumber, "");
        }
    }

    private void onEmptyStatus(Object o, StatusEvent statusEvent, View view) {
        onRetry();
    }

    private void onErrorStatus(int o, Object o2, StatusEvent statusEvent, View view) {
        onRetry();
    }

    private void onNoNetworkStatus(Object o, StatusEvent statusEvent, View view) {
        onRetry();
    }

    private void onNetworkErrorStatus(Object o, StatusEvent statusEvent, View view) {
        onRetry();
    }

    /**
     * 切换到视频详情界面
     *
     * @param adapter  adapter
     * @param view     itemView
     * @param position 点击的条目位置
     */
    private void onVideoItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is cast to VideoEntity; a null entry is skipped, and otherwise its id
        // and video_url go to the detail screen as extras.
        VideoEntity entity = ((VideoEntity) introAdapter.getData().get(position));
        if(entity!=null)
        ARouter.getInstance().build("/home/VideoDetailActivity")
                .withString("id",entity.id)
                .withString("url",entity.video_url)
                .navigation();
    }

}
