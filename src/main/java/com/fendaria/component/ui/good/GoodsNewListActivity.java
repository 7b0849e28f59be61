/*
 * Shows one merchant's goods: a header with logo, name and a subscribe label, an optional banner
 * carousel, four sort tabs, a one- or two-column toggle and a paged list. initData binds the
 * views, reads the routed arguments and builds the refresh layout, the list and the banner frame,
 * then onRetry asks ShopPresenter for the merchant detail and the first page. Results come back
 * through the GoodsListView2 callbacks showShopDetail, showGoodsList, toggleSubscribeState and
 * onSubscribeFailed. Sort tabs, pull-to-refresh and load-more all call presenter.getGoodsList with
 * the shared pageIndex, sortField and sortOrder, and showGoodsList reads pageIndex to choose
 * between replacing and appending rows.
 */
package com.fendaria.component.ui.good;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.GoodsListAdapter;
import com.fendaria.component.adapter.banner.ShopBannerHolder;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.model.entity.ShopDetailEntity;
import com.fendaria.model.entity.ShopTypeEntity;
import com.fendaria.model.entity.SortGoodsEntity;
import com.fendaria.model.entity.SortGoodsList;
import com.fendaria.presenter2.ShopPresenter;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.view.goods.GoodsListView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:商品列表详情页面
 */
@Route(path = "/good/goodsListActivity")
public class GoodsNewListActivity extends BaseActivity<ShopPresenter,GoodsListView2> implements GoodsListView2{

    @Autowired(name = "searchKey")
    String searchKey = "";
    /**
     * Injected in initData from the route extra "merchid". It goes as a string to the detail and
     * subscribe requests and as an int to every list request, so injection must happen before
     * onRetry or 0 is sent.
     */
    @Autowired(name = "merchid")
    int merchId = 0;
    @Autowired(name = "cateId")
    int cateId = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edit_search_goods)
    TextView editSearchGoods;
    @BindView(R.id.iv_brand_logo)
    ImageView ivBrandLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_goods_subscribe)
    TextView tvGoodsSubscribe; //关注
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shop_banner_type)
    MZBannerView shopBannerType;
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.ll_comprehensive)
    LinearLayout llComprehensive;

    @BindView(R.id.tv_sale_number)
    TextView tvSaleNumber;
    @BindView(R.id.ll_shop_banner)
    LinearLayout llShopBanner;
    @BindView(R.id.iv_sale_number)
    ImageView ivSaleNumber;
    @BindView(R.id.ll_sale_number)
    LinearLayout llSaleNumber;

    @BindView(R.id.tv_new_goods)
    TextView tvNewGoods;
    @BindView(R.id.iv_new_goods)
    ImageView ivNewGoods;
    @BindView(R.id.ll_new_goods)
    LinearLayout llNewGoods;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;

    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;

    /**
     * The last non-null detail passed to showShopDetail; its banner list feeds setupBanner.
     */
    ShopDetailEntity shopDetail;

    /**
     * Each of these three holds "", "asc" or "desc". A sort-tab click clears the other two, so
     * switching to another tab always starts that tab at ascending.
     */
    String saleSort = ""; //销量排序
    String newGoodsSort = ""; //新品排序
    String priceSort = ""; //价格排序

    /**
     * The pair actually sent to getGoodsList; the comprehensive tab sets both to empty strings.
     */
    String sortField = "";
    String sortOrder = "";
    /**
     * Total item count from the latest page result, compared with pageIndex * 10 to decide whether
     * more pages remain.
     */
    private int totalCount;
    /**
     * 1-based page of the most recent list request; loadGoods resets it to 1 and only
     * loadMoreGoods raises it.
     */
    private int pageIndex = 1;
    private StaggeredGridLayoutManager layoutManager;
    private GoodsListAdapter goodsAdapter;
    private String subscribeText;

    @Override
    protected void initData() {
        // The layout must be set before ButterKnife.bind so the bound ids exist, and inject must
        // run before onRetry so merchId holds the routed value.
        setContentLayout(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleBarVisible(false);
        hideTitleLine();
        // The adapter and layout manager are built before onRetry because showGoodsList uses both
        // when a list result arrives.
        initRefreshLayout();
        initRecyclerView();
        initBannerLayout();
        onRetry();
    }


    private void initBannerLayout(){
        // Banner width is the screen width minus 16dp for the two 8dp side margins, and height
        // keeps a 394:192 ratio; a 1080px screen at density 3 gives 1080 - 48 = 1032 wide and 1032
        // * 192 / 394 = 502 high after integer division.
        int screenWidth = ScreenUtil.getScreenWidth(GoodsNewListActivity.this);
        screenWidth = screenWidth - ScreenUtil.dip2px(GoodsNewListActivity.this,16);
        int layoutHeight = (screenWidth * 192) / 394;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth,layoutHeight);
        layoutParams.bottomMargin = ScreenUtil.dip2px(GoodsNewListActivity.this,8);
        layoutParams.topMargin = ScreenUtil.dip2px(GoodsNewListActivity.this,8);
        layoutParams.rightMargin = ScreenUtil.dip2px(GoodsNewListActivity.this,8);
        layoutParams.leftMargin = ScreenUtil.dip2px(GoodsNewListActivity.this,8);
        llShopBanner.setLayoutParams(layoutParams);

    }

    private void initRefreshLayout() {
        // Header and footer share 12sp titles, a white primary color and a red accent; the header
        // also hides its last-update time.
        refreshLayout.setRefreshHeader(((ClassicsHeader)((ClassicsHeader)((ClassicsHeader)(new ClassicsHeader(this)).setTextSizeTitle(12.0F)).setPrimaryColorId(R.color.common_color_white)).setAccentColorId(R.color.common_color_red)).setEnableLastTime(false));
        refreshLayout.setRefreshFooter((new ClassicsFooter(this)).setTextSizeTitle(12.0F).setPrimaryColorId(R.color.common_color_white).setAccentColorId(R.color.common_color_red));
        // Paging is driven by the adapter's load-more listener set in initRecyclerView, so this
        // layout only handles pull-down refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> this.onRefresh(refreshLayout));

    }



    /**
     * Pull-down reloads page 1 with needLoading false; the spinner is stopped by showGoodsList for
     * page 1 or by showShopDetail.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        this.loadGoods(false);
    }

    @Override
    public void onRetry() {
        // Both requests use the current merchId, and the list request also uses the current
        // pageIndex and sort pair.
        presenter.getGoodsMerchDetail(String.valueOf(merchId)); //获取商品品牌信息
        presenter.getGoodsList(pageIndex,merchId,sortOrder,sortField,"",0,false); //获取商品列表
    }

    @Override
    protected Class<ShopPresenter> getPresenterClass() {
        return ShopPresenter.class;
    }

    @Override
    protected Class<GoodsListView2> getModelClass() {
        return GoodsListView2.class;
    }

    @Override
    public void showShopType(ShopTypeEntity entity) {

    }

    @Override
    public void toggleSubscribeState() {
        // Flips the label by its current trimmed text: the exact unsubscribed text becomes the
        // subscribed text with a success toast, and any other text becomes the unsubscribed text
        // with a cancel toast.
        subscribeText = tvGoodsSubscribe.getText().toString().trim();
        if(subscribeText.equals("订阅")){
            tvGoodsSubscribe.setText("已订阅");
            showToast("订阅成功");
        }else{
            tvGoodsSubscribe.setText("订阅");
            showToast("订阅取消");
        }
    }

    /**
     * This reports a failed subscribe request. The label is left unchanged, and
     * its current text picks which failure message to show.
     */
    @Override
    public void onSubscribeFailed() {
        subscribeText = tvGoodsSubscribe.getText().toString().trim();
        if(subscribeText.equals("订阅")){
            showToast("订阅失败");
        }else{
            showToast("取消订阅失败");
        }
    }

    @Override
    public void showGoodsList(SortGoodsList pageList) {
        // A page counts as the last when total <= pageIndex * 10: with 25 items, page 2 gives 25
        // <= 20, false, so load-more stays on, while page 3 gives 25 <= 30 and ends it.
        totalCount = pageList.total;
        //设置是加载更多还是加载完成
        if (totalCount <= pageIndex * 10) {
            goodsAdapter.loadMoreEnd();
        }else {
            goodsAdapter.setEnableLoadMore(true);
        }
        // Each row's item type is set to the current span count, so rows from any page match the
        // one- or two-column layout chosen by the style toggle.
        if (pageList.list != null) {
            for (int i = 0; i < pageList.list.size(); i++) {
                pageList.list.get(i).setItemType(layoutManager.getSpanCount());
            }
        }
        // pageIndex tells the two cases apart: page 1 comes from loadGoods or onRetry and replaces
        // every row, while later pages come from loadMoreGoods and are appended.
        if (pageIndex == 1) {
            goodsAdapter.setNewData(pageList.list);
            refreshLayout.finishRefresh();
        } else {
            goodsAdapter.addData(pageList.list);
            goodsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showShopDetail(ShopDetailEntity entity) {
        // Stops the refresh spinner whether or not entity is null.
        refreshLayout.finishRefresh();
        if(entity != null){
            // Any exception here, such as from a null merch, is only printed and skips the
            // remaining steps, including the banner setup.
            try {
                shopDetail = entity;
                HImageLoader.displayImage(GoodsNewListActivity.this,entity.getMerch().getLogo(),ivBrandLogo); //品牌 logo
                tvShopName.setText(entity.getMerch().getMerchname());//店铺名称
                // Only is_subscribe == 1 shows the subscribed text; any other value shows the
                // unsubscribed text, which toggleSubscribeState and onSubscribeFailed later read
                // back.
                if(entity.getIs_subscribe() == 1){
                    tvGoodsSubscribe.setText("已订阅");
                }else{
                    tvGoodsSubscribe.setText("订阅");
                }
                //设置店铺 Banner
                setupBanner(shopDetail.getBanner());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置店铺 Banner，无数据时隐藏
     * */
    private void setupBanner(final List<ShopDetailEntity.BannerBean> mBanner){
        // Returns early when unbind has already set either banner view to null.
        if(llShopBanner == null || shopBannerType == null) return;
        if (mBanner == null || mBanner.size() == 0) {
            llShopBanner.setVisibility(View.GONE);
            return;
        }
        llShopBanner.setVisibility(View.VISIBLE);
        // A single page does not loop; two or more pages loop.
        if(mBanner.size() <= 1){
            shopBannerType.setCanLoop(false);
        }else{
            shopBannerType.setCanLoop(true);
        }
        shopBannerType.setIndicatorVisible(false);//是否隐藏轮播图指标
        shopBannerType.setClickable(true);
        shopBannerType.setBackgroundResource(R.color.transparent);
        // The listener indexes the list passed in here, so the page index i refers to this call's
        // mBanner.
        shopBannerType.setBannerPageClickListener((view, i) -> {
            ShopDetailEntity.BannerBean bean = mBanner.get(i);
            ActivityStartUtils.startHomeActivityView(GoodsNewListActivity.this,String.valueOf(bean.getTypes()),bean.getPid(),bean.getAdvname(),"",bean.getLink());
        });
        // Each page gets a fresh ShopBannerHolder through the static factory method reference.
        shopBannerType.setPages(mBanner,GoodsNewListActivity::createBannerHolder);
        shopBannerType.start();
    }

    /**
     * 创建店铺 Banner 的 Holder
     * */
    private static ShopBannerHolder createBannerHolder() {
        return new ShopBannerHolder();
    }

    @OnClick({R.id.iv_back, R.id.edit_search_goods, R.id.tv_goods_subscribe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.edit_search_goods://搜索,跳转到搜索页进行搜索
                ARouter.getInstance().build("/good/GoodsSearchActivity")
                        .navigation();
                break;
            case R.id.tv_goods_subscribe: //商品订阅
                // The request is sent only when ActivityStartUtils.isLoginActivity returns true;
                // the label changes only later, in toggleSubscribeState.
                if (ActivityStartUtils.isLoginActivity(GoodsNewListActivity.this)) {
                    presenter.getSubscribe(String.valueOf(merchId));
                }
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        // Starts with one column; the second argument 1 is StaggeredGridLayoutManager.VERTICAL.
        layoutManager = new StaggeredGridLayoutManager(1, 1);
        rvGoodsList.setLayoutManager(layoutManager);
        rvGoodsList.setHasFixedSize(true); //固定 Item 的大小为 fixed
        rvGoodsList.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives half of the screen width minus 24dp as its item width: 1080px at
        // density 3 gives (1080 - 72) / 2 = 504.
        int itemWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 24);
        goodsAdapter = new GoodsListAdapter(this, new ArrayList<>(), itemWidth / 2);
        rvGoodsList.setAdapter(goodsAdapter);
        rvGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Clearing cached span assignments on each scroll-state change makes the staggered
                // layout reassign items to columns on its next layout pass.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) rvGoodsList.getLayoutManager();
                layoutManager.invalidateSpanAssignments();
            }
        });
        // ============= 商品点击事件 ===================
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is cast to SortGoodsEntity, so the adapter data must hold that type; its id
            // is sent as the goodsId extra.
            SortGoodsEntity entity = (SortGoodsEntity) goodsAdapter.getItem(position);
            ARouter.getInstance().build("/good/goodsDetailsActivity")
                    .withString("goodsId",entity.getId())
                    .navigation();
        });
        // Passing rvGoodsList lets the adapter call loadMoreGoods when the list is scrolled to its
        // end.
        goodsAdapter.setOnLoadMoreListener(this::loadMoreGoods, rvGoodsList);
        goodsAdapter.isFirstOnly(true);//设置动画只展示一次

        goodsAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(GoodsNewListActivity.this).setLoadEndText("已无更多商品").build());
    }

    private void loadMoreGoods() {
        // When no page remains, the footer is stopped and switched to its end text instead of
        // sending a request.
        if (totalCount <= pageIndex * 10) {
            goodsAdapter.loadMoreComplete();
            goodsAdapter.loadMoreEnd();
            return;
        }
        // pageIndex is raised before the request, so showGoodsList sees a page above 1 and appends
        // the rows.
        pageIndex++;
        presenter.getGoodsList(pageIndex, merchId, sortOrder, sortField,"",0,false);
    }

    @OnClick({R.id.ll_comprehensive, R.id.ll_sale_number, R.id.ll_new_goods, R.id.ll_price, R.id.ll_style})
    public void onClickTitle(View view) {
        switch (view.getId()) {
            case R.id.ll_comprehensive:
                sortOrder = "";
                sortField = "";
                loadGoods(true);
                highlightSortTab(tvComprehensive);
                break;
            case R.id.ll_sale_number:
                //销量排序
                highlightSortTab(tvSaleNumber);
                priceSort = "";
                newGoodsSort = "";
                // highlightSortTab above resets every icon to grey, so it must run before this
                // arrow is set. Empty or "desc" moves to "asc" and "asc" moves to "desc", so
                // clicks cycle "" to asc, then desc, then asc again.
                if(saleSort.isEmpty() || saleSort.equals("desc")){
                    ivSaleNumber.setImageResource(R.mipmap.icon_up_red);
                    saleSort = "asc";
                    sortOrder = saleSort;
                }else if(saleSort.equals("asc")){
                    ivSaleNumber.setImageResource(R.mipmap.icon_down_red);
                    saleSort = "desc";
                    sortOrder = saleSort;
                }
                sortField = "salesreal";
                loadGoods(true);
                break;
            case R.id.ll_new_goods:
                //新品排序
                highlightSortTab(tvNewGoods);
                priceSort = "";
                saleSort = "";
                if(newGoodsSort.isEmpty() || newGoodsSort.equals("desc")){
                    ivNewGoods.setImageResource(R.mipmap.icon_up_red);
                    newGoodsSort = "asc";
                    sortOrder = newGoodsSort;
                }else if(newGoodsSort.equals("asc")){
                    ivNewGoods.setImageResource(R.mipmap.icon_down_red);
                    newGoodsSort = "desc";
                    sortOrder = newGoodsSort;
                }
                sortField = "isnew";
                loadGoods(true);
                break;
            case R.id.ll_price:
                //价格排序
                highlightSortTab(tvPrice);
                saleSort = "";
                newGoodsSort = "";
                if(priceSort.isEmpty() || priceSort.equals("desc")){
                    ivPrice.setImageResource(R.mipmap.icon_up_red);
                    priceSort = "asc";
                    sortOrder = priceSort;
                }else if(priceSort.equals("asc")){
                    ivPrice.setImageResource(R.mipmap.icon_down_red);
                    priceSort = "desc";
                    sortOrder = priceSort;
                }
                sortField = "minprice";
                loadGoods(true);
                break;
            case R.id.ll_style:
                // Toggles between one and two columns, then rewrites the existing rows' type to
                // the new span count; rows loaded later get it in showGoodsList.
                if (layoutManager.getSpanCount() == 1) {
                    layoutManager.setSpanCount(2);
                } else {
                    layoutManager.setSpanCount(1);
                }

                goodsAdapter.updateAllItemTypes(layoutManager.getSpanCount());
                break;
            default:
                break;
        }
    }

    /**
     * 加载商品列表数据
     * */
    void loadGoods(boolean needLoading){
        // Every tab click and pull-down restarts at page 1; needLoading goes as the presenter's
        // last argument, true from tab clicks and false from pull-to-refresh.
        pageIndex = 1;
        presenter.getGoodsList(pageIndex, merchId, sortOrder, sortField, "", 0,needLoading);
    }

    /**
     * 切换排序，头部颜色高亮
     * */
    private void highlightSortTab(TextView tab) {
        tvComprehensive.setTextColor(getResources().getColor(R.color.common_color_black));
        tvSaleNumber.setTextColor(getResources().getColor(R.color.common_color_black));
        tvNewGoods.setTextColor(getResources().getColor(R.color.common_color_black));
        tvPrice.setTextColor(getResources().getColor(R.color.common_color_black));
        tab.setTextColor(getResources().getColor(R.color.common_color_deep_red));

        // Comprehensive has no arrow icon, so only the three other tabs' icons are reset.
        resetSortIcons(ivSaleNumber,ivNewGoods,ivPrice);
    }

    /**
     * 切换排序，重置图标
     * */
    private void resetSortIcons(ImageView ... sortIcons) {
        for (ImageView icon : sortIcons) {
            // Null icons are skipped, leaving the rest to be reset.
            if (null != icon) {
                icon.setImageResource(R.mipmap.icon_up_and_down_grey);
            }
        }
    }
}
