/*
 * Shows one merchant's goods in a list with an optional banner above it and a sort bar. initView
 * sizes the banner box, then builds the list adapter and banner. initData reads the merchant id
 * from the arguments and asks the presenter for page 1 with the current sortOrder and sortField.
 * The presenter answers through showGoodsList, which replaces the list on page 1 and appends on
 * later pages. Each sort tap rewrites the sort fields and calls initData again, so a new sort
 * always restarts at page 1. page and total are shared by loadMore and showGoodsList, which both
 * assume pages of 10 items.
 */
package com.fendaria.component.fragment;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.view.goods.GoodsListView;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.GoodsListAdapter;
import com.fendaria.component.adapter.banner.ShopBannerHolder;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.component.widget.adsorbent.NestedScrollLayout;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.model.entity.ShopDetailEntity;
import com.fendaria.model.entity.SortGoodsEntity;
import com.fendaria.model.entity.SortGoodsList;
import com.fendaria.presenter2.GoodsListPresenter;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.ScreenUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 商品列表
 */
public class GoodsListFragment extends BaseFragment<GoodsListPresenter, GoodsListView> implements GoodsListView {


    @BindView(R.id.shop_banner_type)
    MZBannerView shopBannerType;
    @BindView(R.id.tv_comprehensive)
    TextView tvComprehensive;
    @BindView(R.id.ll_comprehensive)
    LinearLayout llComprehensive;
    @BindView(R.id.tv_sale_number)
    TextView tvSaleNumber;
    @BindView(R.id.iv_sale_number)
    ImageView ivSaleNumber;
    @BindView(R.id.ll_sale_number)
    LinearLayout llSaleNumber;
    @BindView(R.id.ll_item)
    LinearLayout llItem;

    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.nsl_goods_list)
    NestedScrollLayout nslGoodsList;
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
    @BindView(R.id.ll_shop_banner)
    LinearLayout llShopBanner;


    private GoodsListAdapter adapter;

    private StaggeredGridLayoutManager layoutManager;
    /**
     * Remembers the last direction for each sort column ("", "asc" or "desc"). onClick clears the
     * other two columns' values when one column is tapped.
     */
    String saleNumberOrder = "";
    String newGoodsOrder = "";
    String priceOrder = "";
    /**
     * Sent to the presenter with sortOrder. It is "" for the comprehensive order, otherwise
     * "salesreal", "isnew" or "minprice".
     */
    String sortField = "";
    /**
     * Number of the last page requested. It is 1 after initData and grows by one for each loadMore
     * request.
     */
    private int page;
    /**
     * Item count reported by the last response. loadMore compares it with page * 10 to decide
     * whether another page exists.
     */
    private int total;
    int merchId = 0;

    int shopId = 0;
    String sortOrder = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, contentView);
        initStatusView(llItem);
        // The banner box is the screen width less 16dp, which matches the 8dp left and right
        // margins set below, and its height keeps a 394:192 ratio. For example, a 360px screen
        // where dip2px(16) gives 32: water = 328 and height = 328 * 192 / 394 = 159 after integer
        // division.
        int water = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dip2px(getActivity(), 16);
        int height = water * 192 / 394;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(water, height);
        layoutParams.bottomMargin = ScreenUtil.dip2px(getActivity(), 8);
        layoutParams.topMargin = ScreenUtil.dip2px(getActivity(), 8);
        layoutParams.rightMargin = ScreenUtil.dip2px(getActivity(), 8);
        layoutParams.leftMargin = ScreenUtil.dip2px(getActivity(), 8);
        llShopBanner.setLayoutParams(layoutParams);

        // Must run after ButterKnife.bind, because it uses the bound RecyclerView and banner
        // views.
        loadDataIfNeeded();
    }

    private void loadDataIfNeeded() {
        // Starts with one column. ll_style switches between 1 and 2, and showGoodsList copies the
        // current span count onto each item as its item type.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvGoodsList.setLayoutManager(layoutManager);
        rvGoodsList.setHasFixedSize(true);

        rvGoodsList.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets half of the screen width less 24dp as its third argument, e.g. (720 -
        // 48) / 2 = 336 when dip2px(24) gives 48.
        int w = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dip2px(getActivity(), 24);
        adapter = new GoodsListAdapter(getActivity(), new ArrayList<>(), w / 2);
        rvGoodsList.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter, view, i));
        // Called by the adapter when the list is scrolled to its end. loadMore either requests the
        // next page or marks the end.
        adapter.setOnLoadMoreListener(() -> loadMore(), rvGoodsList);
        adapter.isFirstOnly(true);
        adapter.setLoadMoreView(new CustomLoadMoreView.Builder(getContext()).setLoadEndText("已无更多商品").build());
        String string = getArguments().getString("banner");
        if (llShopBanner != null && shopBannerType != null) {
            // The "banner" argument holds a JSON list of BannerBean. A TypeToken is needed so Gson
            // keeps the generic element type.
            List<ShopDetailEntity.BannerBean> banner = GsonUtils.getInstance().fromJson(string, new TypeToken<List<ShopDetailEntity.BannerBean>>() {
            }.getType());
            // The banner box is shown only when at least one banner was parsed. Otherwise it is
            // hidden and takes no space.
            if (string != null && banner.size() != 0) {
                llShopBanner.setVisibility(View.VISIBLE);
                // banner数据 <= 1 则不循环
                if (banner.size() <= 1) {
                    shopBannerType.setCanLoop(false);
                } else {
                    shopBannerType.setCanLoop(true);
                }

                shopBannerType.setIndicatorVisible(false);
                shopBannerType.setClickable(true);
                shopBannerType.setBackgroundResource(R.color.transparent);
                shopBannerType.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int i) {
                        // i indexes the same list that was passed to setPages, so a tap opens the
                        // tapped banner's target from its type, pid, name and link.
                        ShopDetailEntity.BannerBean bannerBean = banner.get(i);
                        ActivityStartUtils.startHomeActivityView(getActivity(), String.valueOf(bannerBean.getTypes()), bannerBean.getPid(), bannerBean.getAdvname(), "", bannerBean.getLink());
                    }
                });
                // clearKeyword is the holder factory the banner calls to get a ShopBannerHolder
                // for its pages.
                shopBannerType.setPages(banner, () -> clearKeyword());
                shopBannerType.start();
            } else {
                llShopBanner.setVisibility(View.GONE);


            }
        }


        rvGoodsList.setFocusable(false);

    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The adapter holds SortGoodsEntity items. The tapped item's id goes to the goods detail
        // route.
        SortGoodsEntity item = (SortGoodsEntity) adapter.getItem(i);

        ARouter.getInstance().build("/good/goodsDetailsActivity")
                .withString("goodsId", item.getId())
                .navigation();
    }

    private void loadMore() {

        // With 10 items per page, total 25 at page 2 gives 25 > 20, so page 3 is requested. At
        // page 3, 25 <= 30 ends loading.
        if (total <= page * 10) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        } else {
            page++;
            presenter.getGoodsList(page, merchId, sortOrder, sortField, "", 0);
        }
    }

    private static ShopBannerHolder clearKeyword() {
        return new ShopBannerHolder();
    }

    @Override
    protected void initData() {
        // page goes back to 1 so the response replaces the list instead of appending. The
        // arguments are read again on each call.
        page = 1;
        merchId = getArguments().getInt("merchid");
        shopId = getArguments().getInt("id");
        // When there is no presenter, nothing is requested and the list stays as it is.
        if (presenter != null) {
            presenter.getGoodsList(page, merchId, sortOrder, sortField, "", 0);
        }
    }

    @Override
    protected Class getPresenterClass() {
        return GoodsListPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return GoodsListView.class;
    }


    /**
     * Each sort column flips direction on every tap: the first tap, or a tap after desc, gives
     * asc; a tap after asc gives desc. changeColor runs first because it resets every arrow to
     * grey, so the column's red arrow has to be set after it.
     */
    @OnClick({R.id.ll_comprehensive, R.id.ll_sale_number, R.id.ll_new_goods, R.id.ll_price, R.id.ll_style})
    public void onClick(View view) {
        switch (view.getId()) {
            // 综合
            case R.id.ll_comprehensive:
                // Clears only the request fields. The per-column directions keep their values, so
                // the next tap on a column continues from its last direction.
                sortOrder = "";
                sortField = "";
                initData();
                changeColor(tvComprehensive);
                break;
            // 销量
            case R.id.ll_sale_number:
                changeColor(tvSaleNumber);
                newGoodsOrder = "";
                priceOrder = "";
                if (saleNumberOrder.isEmpty()|| saleNumberOrder.equals("desc")) {
                    ivSaleNumber.setImageResource(R.mipmap.icon_up_red);
                    saleNumberOrder = "asc";
                    sortOrder = saleNumberOrder;
                } else if(saleNumberOrder.equals("asc")){
                    ivSaleNumber.setImageResource(R.mipmap.icon_down_red);
                    saleNumberOrder = "desc";
                    sortOrder = saleNumberOrder;
                }
                sortField = "salesreal";
                initData();
                break;
            // 新品默认是升序
            case R.id.ll_new_goods:
                changeColor(tvNewGoods);
                priceOrder = "";
                saleNumberOrder = "";
                if (newGoodsOrder.isEmpty()|| newGoodsOrder.equals("desc")) {
                    ivNewGoods.setImageResource(R.mipmap.icon_up_red);
                    newGoodsOrder = "asc";
                    sortOrder = newGoodsOrder;
                } else if( newGoodsOrder.equals("asc")){
                    ivNewGoods.setImageResource(R.mipmap.icon_down_red);
                    newGoodsOrder = "desc";
                    sortOrder = newGoodsOrder;
                }
                sortField = "isnew";
                initData();
                break;
            // 价格默认是升序
            case R.id.ll_price:
                changeColor(tvPrice);
                saleNumberOrder = "";
                newGoodsOrder = "";
                if (priceOrder.isEmpty()|| priceOrder.equals("desc")) {
                    ivPrice.setImageResource(R.mipmap.icon_up_red);
                    priceOrder = "asc";
                    sortOrder = priceOrder;
                } else if(priceOrder.equals("asc")){
                    ivPrice.setImageResource(R.mipmap.icon_down_red);
                    priceOrder = "desc";
                    sortOrder = priceOrder;
                }
                sortField = "minprice";
                initData();
                break;
            // 布局样式切换
            case R.id.ll_style:
                // Switches between one and two columns. updateAllItemTypes re-tags the items
                // already loaded, and showGoodsList tags later pages.
                if (layoutManager.getSpanCount() == 1) {
                    layoutManager.setSpanCount(2);
                } else {
                    layoutManager.setSpanCount(1);
                }

                adapter.updateAllItemTypes(layoutManager.getSpanCount());
                break;
            default:
        }
    }

    /**
     * Turns all four labels black and the chosen one deep red, then greys all three arrows.
     * Callers set the chosen arrow afterwards.
     */
    private void changeColor(TextView tv) {
        tvComprehensive.setTextColor(getResources().getColor(R.color.common_color_black));
        tvSaleNumber.setTextColor(getResources().getColor(R.color.common_color_black));
        tvNewGoods.setTextColor(getResources().getColor(R.color.common_color_black));
        tvPrice.setTextColor(getResources().getColor(R.color.common_color_black));
        tv.setTextColor(getResources().getColor(R.color.common_color_deep_red));
        //重置所有排序箭头
        noChangeImage(ivSaleNumber, ivNewGoods, ivPrice);
    }


    //默认相同
    private void noChangeImage(ImageView... views) {
        // Null entries are skipped, so a view that has not been bound leaves the loop running.
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setImageResource(R.mipmap.icon_up_and_down_grey);
            }

        }
    }

    @Override
    public void showGoodsList(SortGoodsList sortGoodsEntityList) {
        total = sortGoodsEntityList.total;
        // Uses the same page * 10 test as loadMore. When the last page is reached, the adapter
        // shows its end text instead of offering more.
        if (total <= page * 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
        if (sortGoodsEntityList.list != null) {
            // Each item is tagged with the current span count so it is drawn in the active one- or
            // two-column layout.
            for (int i = 0; i < sortGoodsEntityList.list.size(); i++) {
                sortGoodsEntityList.list.get(i).setItemType(layoutManager.getSpanCount());
            }
        }


        // Page 1 means a first load or a new sort, so the old items are replaced. Later pages are
        // appended, and the pending load-more is marked finished.
        if (page == 1) {
            adapter.setNewData(sortGoodsEntityList.list);
        } else {
            adapter.addData(sortGoodsEntityList.list);
            adapter.loadMoreComplete();
        }
    }

}
