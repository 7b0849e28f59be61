/*
 * Shows the home screen: a banner carousel, a flipper of text lines that open search, a ranked
 * references grid, entry tiles and a paged two-column goods list. initView binds views and builds
 * both grids; initData and pull-to-refresh issue the same four presenter requests, answered
 * through showBanners, showStringList, showCategoriesNew and showHomeList. Goods paging shares
 * page and totalCount: onNestedScroll requests the next page at the scroll bottom, showHomeList
 * replaces or appends depending on page, and both compare totalCount with page * 10. Taps are
 * filtered by ClickUtils.isFastClick and most open screens via ARouter paths.
 */
package com.fendaria.component.fragment;

import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.presenter3.HomePresenter3;
import com.fendaria.contract.shop.HomeBannerView;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.NewHomeGoodDataAdapter;
import com.fendaria.component.adapter.banner.HomeTopBannerHolder;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.component.beans.ComponentBeans.LabelCountHolder;
import com.fendaria.model.user.UserSession;
import com.fendaria.model.entity.CategoryDataNewEntity;
import com.fendaria.model.entity.HomeBannerEntity;
import com.fendaria.model.entity.HomeList;
import com.fendaria.model.entity.HomeTopBannerEntity;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.ClickUtils;
import com.fendaria.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页
 */

public class NewHomeFragment extends BaseFragment<HomePresenter3, HomeBannerView> implements HomeBannerView {
    /**
     * Filled by ButterKnife.bind in initView; none of these fields can be used before initView
     * runs.
     */
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.fragment_status_bar)
    View fragmentStatusBar;
    @BindView(R.id.home_banner)
    MZBannerView homeBanner;
    @BindView(R.id.iv_home_login_btn)
    CircleImageView ivHomeLoginBtn;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.rl_new_person_preview)
    RelativeLayout rlNewPersonPreview;
    @BindView(R.id.rl_preferred_direct_sale)
    RelativeLayout rlPreferredDirectSale;
    @BindView(R.id.rl_boutique_travel)
    RelativeLayout rlBoutiqueTravel;

    @BindView(R.id.rv_new_person_preview)
    RecyclerView rvNewPersonPreview;
    @BindView(R.id.rv_good_data)
    RecyclerView rvGoodData;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_new_person_preview)
    ImageView ivNewPersonPreview;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.ll_all_goods)
    LinearLayout llAllGoods;
    @BindView(R.id.tv_all_good)
    TextView tvAllGood;
    @BindView(R.id.rl_goods_data)
    RelativeLayout rlGoodsData;
    @BindView(R.id.ll_bg_banner)
    LinearLayout llBgBanner;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;


    /**
     * Left at 0 until initView substitutes 25dp, then used as the height of the status bar spacer.
     */
    int statusBarHeight;
    /**
     * Last banner list from showBanners; the page click listener indexes it by position, so it has
     * to match what setPages was given.
     */
    private List<HomeTopBannerEntity> bannerList;
    private BaseQuickAdapter<CategoryDataNewEntity.ListBean, BaseViewHolder> referencesAdapter;
    private NewHomeGoodDataAdapter goodDataAdapter;
    /**
     * 1-based goods page; reset to 1 before each fresh load so showHomeList replaces rather than
     * appends, and raised by onNestedScroll before the next request.
     */
    int page = 1;
    /**
     * Total goods count from the latest non-empty response; while it is still 0 the page * 10
     * checks treat everything as already loaded.
     */
    private int totalCount;

    /**
     * Just builds a new instance; no data is fetched here.
     */
    public static BaseFragment loadDataIfNeeded() {
        return new NewHomeFragment();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login, logout or avatar change made on another screen shows
        // up on return; logged-out users see the login button image.
        if (UserSession.isLoggedIn()) {
            HImageLoader.displayHead(getContext(), UserSession.getUser().avatar, ivHomeLoginBtn);
        } else {
            HImageLoader.displayResource(getContext(), R.mipmap.icon_new_login_button, ivHomeLoginBtn);
        }
    }


    @Override
    protected void initView() {
        // Must come first: every @BindView field is null until this call, and the code below uses
        // them.
        ButterKnife.bind(this, contentView);
        initStatusView(refreshLayout);

        int width = ScreenUtil.getScreenWidth(getActivity());
        // The banner keeps a 394:154 width-to-height ratio with integer division, e.g. a 1080 px
        // wide screen gives 1080 * 154 / 394 = 422 px.
        int height = width * 154 / 394;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.topMargin = ScreenUtil.dip2px(getActivity(), 4.0F);
        llBanner.setLayoutParams(layoutParams);
        if (statusBarHeight == 0) {
            statusBarHeight = ScreenUtil.dip2px(getContext(), 25.0F);
        }
        //刷新控件
        ClassicsHeader header = new ClassicsHeader(getContext());
        refreshLayout.setRefreshHeader(header.setTextSizeTitle(12.0F).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.common_color_white).setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setTextSizeTitle(12.0F).setPrimaryColorId(R.color.common_color_deep_red).setAccentColorId(R.color.common_color_white));
        // Load more is off on the refresh layout; further goods pages are requested from
        // onNestedScroll instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Refresh reloads every section; finishRefresh is called from both showBanners and
        // showHomeList, so the spinner stops when the first of them arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        fragmentStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        // Passing 0 for both specs measures with UNSPECIFIED mode; the measured size is not read
        // in this method.
        titleBar.measure(0, 0);
        // Sets up the three-column references grid and its adapter, which has to exist before
        // showCategoriesNew calls methods on referencesAdapter.
        clearKeyword();
        //商品列表
        initGoodData();

    }

    /**
     * Same request order as initData; page is reset before getHome so the response replaces the
     * list instead of adding to the old one.
     */
    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.getBanner();
        presenter.getSearchHistorical();
        presenter.getCategoryData();
        page = 1;
        presenter.getHome(page, "0");
    }

    private void clearKeyword() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvNewPersonPreview.setLayoutManager(layoutManager);
        referencesAdapter = new BaseQuickAdapter<CategoryDataNewEntity.ListBean, BaseViewHolder>(R.layout.item_person_references) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, CategoryDataNewEntity.ListBean item) {
                bindReference(holder, item);
            }

            protected void bindReference(@NonNull BaseViewHolder holder, CategoryDataNewEntity.ListBean listBean) {
                // A placeholder logo is set before loading thumb, so a recycled row does not keep
                // showing the previous item's picture.
                holder.setImageResource(R.id.iv_head_img, R.mipmap.icon_home_logo_2);
                ImageView headView = holder.getView(R.id.iv_head_img);
                HImageLoader.displayImage(mContext, listBean.thumb, headView);
                holder.setText(R.id.tv_title, listBean.name);
                // The fans count is followed by the suffix 粉丝, e.g. 120 becomes 120粉丝.
                holder.setText(R.id.tv_fans, String.format("%s粉丝", listBean.fans));
                // Badges go by layout position: positions 0, 1 and 2 get rank images 1 to 3, and
                // every later row has its badge cleared, which matters because holders are
                // recycled.
                if (holder.getLayoutPosition() == 0) {
                    holder.setImageResource(R.id.iv_references, R.mipmap.icon_references_1);
                } else if (holder.getLayoutPosition() == 1) {
                    holder.setImageResource(R.id.iv_references, R.mipmap.icon_references_2);
                } else if (holder.getLayoutPosition() == 2) {
                    holder.setImageResource(R.id.iv_references, R.mipmap.icon_references_3);
                } else {
                    holder.setImageDrawable(R.id.iv_references, null);
                }
            }
        };
        rvNewPersonPreview.setAdapter(referencesAdapter);
        referencesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that ClickUtils.isFastClick flags are dropped before any navigation.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                CategoryDataNewEntity.ListBean listBean = referencesAdapter.getItem(position);
                // The item id goes out as an int under the key goodId.
                ARouter.getInstance().build("/good/HeatRankingDetailsActivity").withInt("goodId", listBean.id).navigation();
            }
        });
    }

    private void initGoodData() {

        GridLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 2);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        rvGoodData.setLayoutManager(layoutManager2);
        goodDataAdapter = new NewHomeGoodDataAdapter();
        rvGoodData.setAdapter(goodDataAdapter);

        goodDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                HomeList.ListBean listBean = goodDataAdapter.getItem(position);
                ARouter.getInstance().build("/good/goodsDetailsActivity").withString("goodsId", listBean.getId()).navigation();
            }
        });


        // loadMore only ends loading and never requests a page; requests for the next page come
        // from onNestedScroll.
        goodDataAdapter.setOnLoadMoreListener(() -> loadMore(), rvGoodData);
        goodDataAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(getContext()).setLoadEndText("已无更多商品").build());
        // The cast picks the NestedScrollView listener type for the lambda.
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY)
                -> onNestedScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void loadMore() {
        // Assumes ten items per page: with totalCount 25, page 3 covers 30, so the footer switches
        // to its end text.
        if (totalCount <= page * 10) {
            goodDataAdapter.loadMoreEnd();
        }

    }

    private void onNestedScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bottom is reached when scrollY equals content height minus viewport height, e.g.
        // 3000 - 1800 = 1200; only exact equality counts.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            // With totalCount 25 on page 2 (20 shown), page becomes 3 and page 3 is requested;
            // page is raised before the response so showHomeList appends.
            if (totalCount <= page * 10) {
                goodDataAdapter.loadMoreEnd();
            } else {
                page++;
                presenter.getHome(page, "0");
            }
        }
    }

    @Override
    protected void initData() {

        // presenter is inherited from BaseFragment; when it is null nothing is requested.
        if (presenter != null) {
            presenter.getBanner();
            presenter.getSearchHistorical();
            presenter.getCategoryData();
            page = 1;
            presenter.getHome(page, "0");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }


    @Override
    protected Class getPresenterClass() {
        return HomePresenter3.class;
    }

    @Override
    protected Class getModelClass() {
        return HomeBannerView.class;
    }

    @Override
    public void showBanners(HomeBannerEntity entity) {
        // Called for every banner response, including an empty one, so the refresh spinner stops
        // even when there is nothing to show.
        refreshLayout.finishRefresh();
        bannerList = entity.banner;
        // Null or empty banners hide the whole banner block and skip the carousel setup below.
        if (bannerList == null || bannerList.size() == 0) {
            llBanner.setVisibility(View.GONE);
            return;
        }
        llBanner.setVisibility(View.VISIBLE);
        // Looping is enabled only with two or more pages; a single page stays still.
        if (bannerList.size() <= 1) {
            homeBanner.setCanLoop(false);
        } else {
            homeBanner.setCanLoop(true);
        }
        homeBanner.setIndicatorVisible(false);
        homeBanner.setClickable(true);
        homeBanner.setBackgroundResource(R.color.transparent);
        homeBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View v, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Reads the field rather than a captured list, so the latest showBanners result is
                // used; position maps straight to the list index.
                HomeTopBannerEntity fragmentHomeBannerEntity = bannerList.get(position);
                ActivityStartUtils.startHomeActivityView(
                        getActivity(), //上下文对象
                        fragmentHomeBannerEntity.types, //轮播图的类型
                        fragmentHomeBannerEntity.pid, //轮播图关联的PID
                        fragmentHomeBannerEntity.advname, //轮播图名称
                        "",
                        fragmentHomeBannerEntity.link); //link类型轮播图的连接
            }
        });
        // The creator builds a new HomeTopBannerHolder each time the banner asks for one.
        homeBanner.setPages(bannerList, () -> NewHomeFragment.createBannerViewCreator());
        homeBanner.start();
    }


    private static HomeTopBannerHolder createBannerViewCreator() {

        return new HomeTopBannerHolder();
    }

    /**
     * @param list 消息
     */
    @Override
    public void showStringList(List<String> list) {
        // Each call rebuilds the flipper: old entries are removed so repeated calls do not stack
        // duplicates, then one TextView per string is added and flipping restarts.
        viewFlipper.setInAnimation(getContext(), R.anim.view_flipper_notice_in);
        viewFlipper.setOutAnimation(getContext(), R.anim.view_flipper_notice_out);
        viewFlipper.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // The item layout's root must be a TextView or this cast throws; with a null parent no
            // parent layout params are applied at inflation.
            TextView textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.view_flipper_item, null);
            textView.setText(list.get(i));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    // Every entry opens the same search screen; the line's text is not passed
                    // along.
                    ARouter.getInstance().build("/good/GoodsSearchActivity").navigation();
                }
            });

            viewFlipper.addView(textView);
        }
        viewFlipper.startFlipping();
    }


    @Override
    public void showCategoriesNew(CategoryDataNewEntity entity) {
        if (entity != null) {
            // With fewer than three entries the references section is hidden and its adapter keeps
            // whatever data it held before.
            if (entity.list.size() >= 3) {
                rlNewPersonPreview.setVisibility(View.VISIBLE);
                referencesAdapter.setNewData(entity.list);
                referencesAdapter.notifyDataSetChanged();

            } else {
                rlNewPersonPreview.setVisibility(View.GONE);
            }

            // The promo image shows only when its URL is non-empty; null or empty hides it.
            if (!TextUtils.isEmpty(entity.img)) {
                ivNewPersonPreview.setVisibility(View.VISIBLE);
                HImageLoader.displayImage(getContext(), entity.img, ivNewPersonPreview);
            } else {
                ivNewPersonPreview.setVisibility(View.GONE);
            }
        } else {
            rlNewPersonPreview.setVisibility(View.GONE);
            ivNewPersonPreview.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHomeList(HomeList list) {
        refreshLayout.finishRefresh();
        // A null or empty response hides both goods blocks and ends loading, and this holds on any
        // page.
        if (list == null || list.getList() == null || list.getList().size() == 0) {
            llAllGoods.setVisibility(View.GONE);
            rlGoodsData.setVisibility(View.GONE);
            goodDataAdapter.loadMoreEnd();
            return;
        }
        llAllGoods.setVisibility(View.VISIBLE);
        rlGoodsData.setVisibility(View.VISIBLE);
        totalCount = list.getTotal();
        // E.g. total 25 on page 2: 25 > 20 so load more stays on; on page 3 it is 25 <= 30 and
        // loading ends.
        if (totalCount <= page * 10) {
            goodDataAdapter.loadMoreEnd();
        } else {
            goodDataAdapter.setEnableLoadMore(true);
        }
        // Page 1 replaces the data, as on first load or refresh; later pages append and close the
        // load-more state.
        if (page == 1) {
            goodDataAdapter.setNewData(list.getList());
        } else {
            goodDataAdapter.addData(list.getList());
            goodDataAdapter.loadMoreComplete();
        }
        goodDataAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.iv_home_login_btn, R.id.iv_scan, R.id.iv_new_person_preview, R.id.rl_boutique_travel
            , R.id.rl_preferred_direct_sale, R.id.tv_all_good})
    public void onClick(View v) {
        // One debounce check covers all six ids before the switch.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_home_login_btn:
                if (UserSession.isLoggedIn()) {
                    ARouter.getInstance().build("/mine/PersonInfoActivity").navigation(getActivity());
                } else {
                    ARouter.getInstance().build("/account/LoginOnlyActivity").
                            withTransition(R.anim.activity_open, R.anim.activity_out)
                            .navigation(getActivity());
                }
                break;
            case R.id.iv_scan:
                //扫一扫
                if (ActivityStartUtils.isLoginActivity(getActivity())) {
                    LabelCountHolder holder = new LabelCountHolder("1", 0);
                    EventBus.getDefault().post(holder);
                }
                break;
            case R.id.iv_new_person_preview:
                //新人优惠
                ARouter.getInstance().build("/good/NewPersonPreviewActivity").navigation(getActivity());
                break;
            case R.id.rl_boutique_travel:
                //精品旅游
                ARouter.getInstance().build("/good/NewGoodsDataActivity").withInt("type", 1).navigation(getActivity());
                break;
            case R.id.rl_preferred_direct_sale:
                //优选直销
                ARouter.getInstance().build("/good/NewGoodsDataActivity").withInt("type", 0).navigation(getActivity());
                break;
            case R.id.tv_all_good:
                ARouter.getInstance().build("/good/NewGoodsDataActivity").withInt("type", 2).navigation(getActivity());
                //全部商品
                break;
            default:
                break;
        }
    }



}
