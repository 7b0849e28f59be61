/*
 * Runs the older home screen, filling its sections as HomePresenter calls back through the
 * HomeView methods. Those sections are the top and bottom banners, the icon grid, the flash-sale
 * and limited-buy entries, the video block, the notice and search-hint tickers and a two-tab
 * pager. initView sizes and wires the views. initData and pull-to-refresh ask the presenter for
 * banners, search history and new-member state. showBanners then hands each part of the response
 * to a section setter, ending with setCategories, which also ends the refresh animation. onResume
 * and onPause start and pause banner autoplay, request notices and time each visit for analytics
 * through browseStartTime, while login and message-dot state arrive over EventBus between onCreate
 * and onDestroy.
 */
package com.fendaria.component.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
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

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.VajraPositionAdapter;
import com.fendaria.component.adapter.ViewPagerAdapter;
import com.fendaria.component.adapter.banner.AdvertisementBannerHolder;
import com.fendaria.component.adapter.banner.HomeTopBannerHolder;
import com.fendaria.component.adapter.indicator.HomeCategoryIndicatorAdapter;
import com.fendaria.component.beans.ComponentBeans;
import com.fendaria.component.ui.common.CommonWebTitleActivity;
import com.fendaria.component.widget.CountDownTextView;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.GridSpaceItemDecoration;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.component.widget.magicIndicator.MagicIndicator;
import com.fendaria.component.widget.magicIndicator.ViewPagerHelper;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;
import com.fendaria.contract.shop.HomeView;
import com.fendaria.model.entity.AdvertisementEntity;
import com.fendaria.model.entity.CategoryDataEntity;
import com.fendaria.model.entity.HomeBannerEntity;
import com.fendaria.model.entity.HomeCateEntity;
import com.fendaria.model.entity.HomeList;
import com.fendaria.model.entity.HomeTopBannerEntity;
import com.fendaria.model.entity.IsNewMemberEntity;
import com.fendaria.model.entity.NoticesEntity;
import com.fendaria.model.entity.PreferredVideoEntity;
import com.fendaria.model.entity.SeckillEntity;
import com.fendaria.model.entity.VajraPositionEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.presenter3.HomePresenter;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.JAnalyticsUtils;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.utils.SharedPreferencesHelper;
import com.fendaria.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.socks.library.KLog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the HomeView for HomePresenter: the inherited presenter field sends each request, and
 * the answers come back through the show methods below.
 */
public class OldHomeFragment extends BaseFragment<HomePresenter, HomeView> implements HomeView {
    @BindView(R.id.cv_preferred_pic_b)
    CardView cvPreferredPic;
    @BindView(R.id.data_view_pager)
    ViewPager dataViewPager;
    @BindView(R.id.fragment_search)
    LinearLayout fragmentSearch;
    @BindView(R.id.fragment_status_bar)
    View fragmentStatusBar;
    @BindView(R.id.home_banner)
    MZBannerView homeBanner;
    @BindView(R.id.home_bottom_banner)
    MZBannerView homeBottomBanner;
    @BindView(R.id.home_magic_indicator)
    MagicIndicator homeMagicIndicator;
    @BindView(R.id.home_video_more)
    TextView homeVideoMore;
    @BindView(R.id.iv_limit_buy_bg)
    ImageView ivLimitBuyBg;
    @BindView(R.id.iv_limit_buy_pic)
    ImageView ivLimitBuyPic;
    @BindView(R.id.iv_message)
    TextView ivMessage;
    @BindView(R.id.iv_preferred_pic_a)
    ImageView ivPreferredPicA;
    @BindView(R.id.iv_preferred_pic_b)
    ImageView ivPreferredPicB;
    @BindView(R.id.iv_preferred_video)
    ImageView ivPreferredVideo;
    @BindView(R.id.iv_scan)
    TextView ivScan;
    @BindView(R.id.iv_seckill_bg)
    ImageView ivSeckillBg;
    @BindView(R.id.iv_seckill_pic)
    ImageView ivSeckillPic;
    /**
     * Set on the first non-empty popup list, so the popup dialog appears at most once per fragment
     * instance even though every pull-to-refresh runs showBanners again.
     */
    private boolean hasShownPopWindow;
    /**
     * Backs the five-column icon grid; created once in initView and refilled with setNewData on
     * each banner response.
     */
    private VajraPositionAdapter vajraAdapter;
    /**
     * Latest top-banner list; the page click listener reads this field when tapped, so a position
     * always resolves against the newest list.
     */
    private List<HomeTopBannerEntity> topBanners;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_old_home;
    }

    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.ll_bottom_banner)
    LinearLayout llBottomBanner;
    @BindView(R.id.ll_limit_buy)
    RelativeLayout llLimitBuy;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.ll_notice_flipper)
    ViewFlipper llNoticeFlipper;
    @BindView(R.id.ll_preferred_video)
    LinearLayout llPreferredVideo;
    @BindView(R.id.ll_seckill)
    RelativeLayout llSeckill;
    /**
     * Whole latest banner response; the flash-sale click takes rukou.id from it and does nothing
     * while it is still null.
     */
    private HomeBannerEntity homeBannerData;
    @BindView(R.id.home_content)
    LinearLayout mContent;
    @BindView(R.id.my_notice_more)
    ImageView myNoticeMore;
    /**
     * Held for the receive button, which shows its image in a dialog; while this is null the
     * button only hides the envelope.
     */
    private IsNewMemberEntity newMemberInfo;
    /**
     * Read by the play and video clicks; it is only replaced when a response carries a non-empty
     * videoid, so an empty response leaves the previous value in place.
     */
    private PreferredVideoEntity preferredVideo;
    /**
     * Built once with the child fragment manager and then reused, with its fragment list swapped,
     * on each later setCategories call.
     */
    private ViewPagerAdapter viewPagerAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.rl_home_login)
    View rlHomeLogin;
    @BindView(R.id.rl_red_envelopes)
    RelativeLayout rlRedEnvelopes;

    @BindView(R.id.rl_vajra_position)
    RelativeLayout rlVajraPosition;
    @BindView(R.id.rv_vajra_position)
    RecyclerView rvVajraPosition;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.tv_find_good_things)
    TextView tvFindGoodThings;
    @BindView(R.id.tv_limit_buy_name)
    TextView tvLimitBuyName;
    @BindView(R.id.tv_limit_buy_title)
    TextView tvLimitBuyTitle;
    @BindView(R.id.tv_preferred_title)
    TextView tvPreferredTitle;
    @BindView(R.id.tv_red_count_down)
    CountDownTextView tvRedCountDown;
    @BindView(R.id.tv_seckill_btn)
    TextView tvSeckillBtn;
    @BindView(R.id.tv_seckill_name)
    TextView tvSeckillName;
    @BindView(R.id.tv_seckill_title)
    TextView tvSeckillTitle;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;

    /**
     * Taken from Util in onAttach; initView falls back to 25dp when that gave 0, and then uses it
     * as the height of the spacer view above the search bar.
     */
    private int statusBarHeight = 0;
    /**
     * Natural height of the title bar, measured in initView before the first layout pass.
     */
    private int titleBarHeight = 0;

    /**
     * Starts the browse timer only when it is not already running: -1 at creation and 0 after
     * onPause both count as stopped, so two resumes without a pause keep the first start time.
     */
    public void loadDataIfNeeded() {
        if (browseStartTime <= 0) {
            browseStartTime = System.currentTimeMillis();
        }
    }

    @Override
    protected Class getPresenterClass() {
        return HomePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return HomeView.class;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read here, before initView runs, so the status-bar spacer can be sized from it.
        statusBarHeight = Util.getStatusBarHeight(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the two @Subscribe handlers keep receiving
        // events while the fragment sits in the back stack with its view paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay restarts only for banners currently shown; a hidden banner stays paused,
        // whereas onPause pauses both without checking.
        if (homeBanner != null && homeBanner.getVisibility() == View.VISIBLE) {
            homeBanner.start();
        }
        if (homeBottomBanner != null && homeBottomBanner.getVisibility() == View.VISIBLE) {
            homeBottomBanner.start();
        }
        // The message dot is re-read from MMKV, notices are fetched again and the browse timer
        // starts on every resume, which is why initData does not request notices itself.
        refreshMessageStatus();
        loadDataIfNeeded();
        presenter.getIndexnotices();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing autoplay here stops the banners from advancing while another screen covers this
        // one.
        if (homeBanner != null) {
            homeBanner.pause();
        }
        if (homeBottomBanner != null) {
            homeBottomBanner.pause();
        }
        try {
            // Visit length in milliseconds; for example, resumed at 10,000 ms and paused at 25,500
            // ms gives 15,500, reported below as 15.5 seconds.
            long l = System.currentTimeMillis() - browseStartTime;
            Map<String, String> extras = new HashMap<>();
            extras.put("首页商品浏览", "首页商品浏览");
            JAnalyticsUtils.onBrowseEvent(getActivity(), "homelook", "首页商品浏览", "首页商品浏览", l / 1000.0F, extras);
            // Resetting to 0 lets the next onResume start a fresh timing through loadDataIfNeeded;
            // any exception from the report is swallowed so the pause itself still completes.
            browseStartTime = 0;
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, contentView);
        initStatusView(refreshLayout);
        // Both banners take the screen width minus 16dp, which the 8dp left and right margins
        // below then fill back.
        int bannerWidth = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dip2px(getActivity(), 16);
        // Keeps a 394:154 aspect ratio with integer division; for example, if the width comes to
        // 1032 px, the height is 1032*154/394 = 403.
        int bannerHeight = bannerWidth * 154 / 394;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bannerWidth, bannerHeight);
        layoutParams.leftMargin = ScreenUtil.dip2px(getActivity(), 8);
        layoutParams.rightMargin = ScreenUtil.dip2px(getActivity(), 8);
        layoutParams.topMargin = ScreenUtil.dip2px(getActivity(), 4);
        llBanner.setLayoutParams(layoutParams);

        // Same width at a 394:113 ratio; 1032 px wide gives 1032*113/394 = 295 after truncation.
        int bottomBannerHeight = bannerWidth * 113 / 394;
        LinearLayout.LayoutParams bottomBannerParams = new LinearLayout.LayoutParams(bannerWidth, bottomBannerHeight);
        bottomBannerParams.leftMargin = ScreenUtil.dip2px(getActivity(), 8);
        bottomBannerParams.rightMargin = ScreenUtil.dip2px(getActivity(), 8);
        bottomBannerParams.topMargin = ScreenUtil.dip2px(getActivity(), 8);
        llBottomBanner.setLayoutParams(bottomBannerParams);
        if (statusBarHeight == 0) {
            statusBarHeight = ScreenUtil.dip2px(getContext(), 25);
        }
        // Both header and footer are set, but load-more is turned off below, so only the pull-down
        // header is ever used.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setTextSizeTitle(12).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.common_color_white).setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext())
                .setTextSizeTitle(12)
                .setPrimaryColorId(R.color.common_color_deep_red)
                .setAccentColorId(R.color.common_color_white));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // A pull-down refresh runs refreshHomeData; the spinner keeps going until setCategories
        // calls finishRefresh.
        refreshLayout.setOnRefreshListener(layout -> refreshHomeData(layout));
        fragmentStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        // Five icons per row; the spacing decoration is also given 5 so that its gaps line up with
        // the grid's columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvVajraPosition.setLayoutManager(layoutManager);
        rvVajraPosition.addItemDecoration(new GridSpaceItemDecoration(ScreenUtil.dip2px(getContext(), 1), 5));
        vajraAdapter = new VajraPositionAdapter(getActivity());
        rvVajraPosition.setAdapter(vajraAdapter);
        // A tap on the item and a tap on any of its child views lead to the same start call, so
        // both paths open the same screen for an entry.
        vajraAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VajraPositionEntity item = (VajraPositionEntity) vajraAdapter.getItem(position);
                ActivityStartUtils.startHomeActivityView(getActivity(), item.types, item.pid, item.navname, item.merchid, item.linkurl);
            }
        });
        vajraAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VajraPositionEntity item = (VajraPositionEntity) vajraAdapter.getItem(position);
                ActivityStartUtils.startHomeActivityView(getActivity(), item.types, item.pid, item.navname, item.merchid, item.linkurl);
            }
        });
        // Measure specs of 0 are UNSPECIFIED, so this yields the bar's wrap-content height even
        // though the view has not been laid out yet.
        titleBar.measure(0, 0);
        titleBarHeight = titleBar.getMeasuredHeight();
        // Relies on the trends_title_bar AppBarLayout being a direct child of a CoordinatorLayout
        // and having a Behavior; the casts and the setDragCallback call fail otherwise.
        AppBarLayout trendsTitleBar = contentView.findViewById(R.id.trends_title_bar);
        CoordinatorLayout.LayoutParams layoutParams1 = (CoordinatorLayout.LayoutParams) trendsTitleBar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams1.getBehavior();
        // Returning true lets the user drag the app bar by touching it directly, without leaving
        // the choice to the Behavior's default check.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    /**
     * Refetches everything initData loads plus notices; the parameter is not read, since the
     * refresh is ended from setCategories once the banner data comes back.
     */
    private void refreshHomeData(RefreshLayout refreshlayout) {
        presenter.getBanner();
        presenter.getIndexnotices();
        presenter.getSearchHistorical();
        presenter.appsIsNewMember();

    }

    @Override
    protected void initData() {
        // Notices are left out here because onResume requests them on every resume.
        presenter.getBanner();
        presenter.getSearchHistorical();
        presenter.appsIsNewMember();

    }


    @Override
    public void showBanners(HomeBannerEntity result) {
        // The response is kept whole for the flash-sale click, and its banner list separately for
        // the page click listener.
        homeBannerData = result;
        this.topBanners = result.banner;
        // 顶部Banner
        if (topBanners == null || topBanners.size() == 0) {
            llBanner.setVisibility(View.GONE);
        } else {
            llBanner.setVisibility(View.VISIBLE);
            // Looping is turned off for a single banner, so one image does not scroll endlessly
            // onto itself.
            if (topBanners.size() <= 1) {
                homeBanner.setCanLoop(false);
            } else {
                homeBanner.setCanLoop(true);
            }
            homeBanner.setIndicatorVisible(false);
            homeBanner.setClickable(true);
            homeBanner.setBackgroundResource(R.color.transparent);
            // Each page opens its target through startHomeActivityView, using advname as the title
            // and an empty string in the merchant slot.
            homeBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    HomeTopBannerEntity item = topBanners.get(position);
                    ActivityStartUtils.startHomeActivityView(getActivity(), item.types, item.pid, item.advname, "", item.link);
                }
            });
            // Pages are set before start() so autoplay begins on the new list, and each page gets
            // a new HomeTopBannerHolder from the factory.
            homeBanner.setPages(topBanners, () -> createBannerHolder());
            homeBanner.start();
        }
        // 导航
        if (result.nav == null || result.nav.size() <= 0) {
            rlVajraPosition.setVisibility(View.GONE);
        } else {
            rlVajraPosition.setVisibility(View.GONE);
            vajraAdapter.setNewData(result.nav);
            vajraAdapter.notifyDataSetChanged();
        }
        // 底部Banner
        setBottomBanner(result.adv);
        // 秒杀和限时购买
        setSeckill(result.rukou);
        // 商品视频
        setPreferredVideo(result.video);
        // 分类Tab
        setCategories(result.cate);
        // Runs last, after every section has been filled, and only the first time it receives a
        // non-empty list.
        showPopWindow(result.popwindow);
    }

    private static HomeTopBannerHolder createBannerHolder() {
        return new HomeTopBannerHolder();
    }

    private void showPopWindow(List<HomeBannerEntity.PopwindowBean> popWindows) {
        // Only the first popup entry is used: its thumb is the dialog image and its link is the
        // confirm target, while cancel does nothing.
        if (popWindows != null && popWindows.size() > 0 && !hasShownPopWindow) {
            hasShownPopWindow = true;
            KLog.d(popWindows.get(0).thumb);
            DialogHelper.showGetShowDialog(getActivity(), popWindows.get(0).thumb, false, new DialogHelper.ConfirmListener() {
                @Override
                public void onConfirm() {
                    HomeBannerEntity.PopwindowBean item = popWindows.get(0);
                    ActivityStartUtils.startHomeActivityView(getActivity(), item.types, item.pid, item.bannername, "", item.linkurl);

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    public void setPreferredVideo(PreferredVideoEntity preferredVideoEntity) {
        // A missing entity or an empty videoid hides the block and leaves preferredVideo
        // unchanged.
        if (preferredVideoEntity == null || TextUtils.isEmpty(preferredVideoEntity.videoid)) {
            llPreferredVideo.setVisibility(View.GONE);
        } else {
            // Stored before the views are filled, so the play and video clicks can route to this
            // video even while the block is hidden.
            this.preferredVideo = preferredVideoEntity;
            llPreferredVideo.setVisibility(View.GONE);
            if (TextUtils.isEmpty(preferredVideoEntity.title)) {
                tvPreferredTitle.setVisibility(View.GONE);
            } else {
                tvPreferredTitle.setVisibility(View.VISIBLE);
                tvPreferredTitle.setText(String.valueOf(preferredVideoEntity.title));
            }
            // The large cover and the small B image both load thumb, while the A image loads
            // goodsthumb at the "200" size.
            HImageLoader.displayImage(getActivity(), preferredVideoEntity.thumb, ivPreferredVideo);
            HImageLoader.displayImageSized(getActivity(), preferredVideoEntity.goodsthumb, ivPreferredPicA,"200");
            ivPreferredPicB.setVisibility(View.GONE);
            cvPreferredPic.setVisibility(View.GONE);
            HImageLoader.displayImage(getActivity(), preferredVideoEntity.thumb, ivPreferredPicB);
        }

    }


    private void setSeckill(SeckillEntity data) {
        // The whole body sits in one try, so a null entity or a failure on any line skips every
        // later field; the limited-buy views are filled before the flash-sale ones.
        try {
            tvLimitBuyName.setText(String.valueOf(data.limitbuy_name));
            tvLimitBuyTitle.setText(String.valueOf(data.limitbuy_title));
            // Pictures and backgrounds load only when their URL is non-empty, so an empty value
            // leaves the previous image in place.
            if (!TextUtils.isEmpty(data.limitbuy_pic)) {
                HImageLoader.displayImageSized(getActivity(), data.limitbuy_pic, ivLimitBuyPic,"200");
            }
            // Backgrounds load through Picasso with the same long placeholder image for both the
            // loading state and an error.
            if (!TextUtils.isEmpty(data.limitbuy_back)) {
                Picasso.with(getActivity()).
                        load(data.limitbuy_back)
                        .error(R.mipmap.err_img_long)
                        .placeholder(R.mipmap.err_img_long)
                        .into(ivLimitBuyBg);
            }

            tvSeckillName.setText(String.valueOf(data.seckill_name));
            tvSeckillTitle.setText(String.valueOf(data.seckill_title));
            tvSeckillBtn.setText(String.valueOf(data.seckill_btn));
            if (!TextUtils.isEmpty(data.seckill_pic)) {
                HImageLoader.displayImageSized(getActivity(), data.seckill_pic, ivSeckillPic,"200");
            }
            if (!TextUtils.isEmpty(data.seckill_back)) {
                Picasso.with(getActivity()).
                        load(data.seckill_back)
                        .error(R.mipmap.err_img_long)
                        .placeholder(R.mipmap.err_img_long)
                        .into(ivSeckillBg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as the top banner; here the click handler captures this call's list instead of
     * reading a field.
     */
    private void setBottomBanner(final List<AdvertisementEntity> banners) {
        if (banners == null || banners.size() == 0) {
            llBottomBanner.setVisibility(View.GONE);
        } else {
            llBottomBanner.setVisibility(View.GONE);
            // A single advertisement does not loop; two or more do.
            if (banners.size() <= 1) {
                homeBottomBanner.setCanLoop(false);
            } else {
                homeBottomBanner.setCanLoop(true);
            }
            homeBottomBanner.setIndicatorVisible(false);
            homeBottomBanner.setClickable(true);
            homeBottomBanner.setBackgroundResource(R.color.transparent);
            homeBottomBanner.setBannerPageClickListener((view, position) -> onBottomBannerClick(banners, view, position));
            homeBottomBanner.setPages(banners, () -> createBottomBannerHolder());
            homeBottomBanner.start();
        }
    }

    /**
     * Resolves the tap against the list captured when setBottomBanner ran and opens its target
     * with bannername as the title.
     */
    private void onBottomBannerClick(List<AdvertisementEntity> banners, View view, int position) {
        AdvertisementEntity item = banners.get(position);
        ActivityStartUtils.startHomeActivityView(getActivity(), item.types, item.pid, item.bannername, "", item.linkurl);

    }

    private static AdvertisementBannerHolder createBottomBannerHolder() {
        return new AdvertisementBannerHolder();
    }

    @OnClick({R.id.fragment_search,
            R.id.ll_seckill,
            R.id.ll_limit_buy,
            R.id.tv_red_receive,
            R.id.home_video_more,
            R.id.tv_home_login_btn,
            R.id.iv_message,
            R.id.iv_scan,
            R.id.my_notice_more,
            R.id.iv_play_video,
            R.id.iv_preferred_video,
            R.id.iv_red_envelopes_close

    })
    public void onClick(View view) {
        // Every id in the @OnClick list above reaches this switch; ids without a case fall to
        // default and do nothing.
        switch (view.getId()) {
            case R.id.fragment_search:
                ARouter.getInstance().build("/good/GoodsSearchActivity").navigation();
                break;
            case R.id.ll_seckill:
                // Nothing opens until a banner response has arrived, because the seckill id comes
                // from its rukou entry.
                if (homeBannerData == null) {
                    break;
                }
                ARouter.getInstance().build("/good/seckill/seckillActivity")
                        .withString("seckillId", homeBannerData.rukou.id)
                        .navigation();
                break;
            case R.id.ll_limit_buy:
                ARouter.getInstance().build("/good/limitbuy/limitBuyActivity").navigation();
                break;
            // Hides the envelope first; the dialog only appears if new-member data has arrived.
            case R.id.tv_red_receive:
                rlRedEnvelopes.setVisibility(View.GONE);
                if (newMemberInfo != null) {
                    DialogHelper.showGetShowDialog(getActivity(), newMemberInfo.getImg(), true, new DialogHelper.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // A missing user or empty openId counts as logged out and opens login
                            // with is_new_login set to "1"; a logged-in user goes to type "6" with
                            // every other argument empty.
                            if (UserSession.getUser() == null || TextUtils.isEmpty(UserSession.getUser().openId)) {
                                ARouter.getInstance().build("/account/LoginOnlyActivity")
                                        .withTransition(R.anim.activity_open, R.anim.activity_out)
                                        .withString("is_new_login", "1").navigation(getActivity());
                            } else {
                                ActivityStartUtils.startHomeActivityView(getActivity(), "6", "", "", "", "");
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                break;
            case R.id.home_video_more:
                ARouter.getInstance().build("/home/VideoListActivity").navigation();

                break;
            case R.id.tv_home_login_btn:
                rlHomeLogin.setVisibility(View.GONE);
                ARouter.getInstance().build("/account/LoginOnlyActivity")
                        .withTransition(R.anim.activity_open, R.anim.activity_out).navigation(getActivity());
                break;
            case R.id.iv_message:
                // isLoginActivity decides whether the message list opens; what else it does with
                // the activity is left to that helper.
                if (ActivityStartUtils.isLoginActivity(getActivity())) {
                    ARouter.getInstance().build("/mine/MessageActivity").navigation();
                }
                break;
            case R.id.iv_scan:
                // Opens nothing here; it only posts a LabelCountHolder of "1" and 0 for whatever
                // subscribers listen for it.
                EventBus.getDefault().post(new ComponentBeans.LabelCountHolder("1", 0));
                break;
            case R.id.my_notice_more:
                ARouter.getInstance().build("/home/NoticeActivity").navigation();
                break;
            // The play button and the cover share one handler; it does nothing until
            // setPreferredVideo has stored a video.
            case R.id.iv_play_video:
            case R.id.iv_preferred_video:
                if (preferredVideo != null) {
                    ARouter.getInstance().build("/home/VideoDetailActivity")
                            .withString("url", preferredVideo.video_url)
                            .withString("id", preferredVideo.videoid)
                            .navigation();
                }
                break;
            case R.id.iv_red_envelopes_close:
                rlRedEnvelopes.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 设置首页TabLayout
     */
    public void setCategories(List<HomeCateEntity> categories) {
        // Called at the end of showBanners, this is where a pull-down refresh is ended.
        refreshLayout.finishRefresh();
        //Tab导航
        List<HomeCateEntity> categoryList = new ArrayList<>();
        // The tab list is built from two fixed entries, each with its own icon, background and
        // text color, and does not depend on the categories argument.
        HomeCateEntity entity = new HomeCateEntity();
        entity.title = "尊享产品";
        entity.imgUrl = R.mipmap.icon_yellow_product;
        entity.textColor = "#814f0a";
        entity.imgBg = R.mipmap.icon_yellow_bg;
        categoryList.add(entity);
        HomeCateEntity cateEntity = new HomeCateEntity();
        cateEntity.title = "商城";
        cateEntity.imgUrl = R.mipmap.icon_blue_shop;
        cateEntity.textColor = "#34468e";
        cateEntity.imgBg = R.mipmap.icon_blue_bg;
        categoryList.add(cateEntity);

        // 设置页面
        List<BaseFragment> fragments = new ArrayList<>();
        // Page order matches the tab order above: index 0 is the main list, index 1 is the mall,
        // and each is given its own index as arguments.
        fragments.add(MainListFragment.newInstance("0", 0));
        fragments.add(IntegralMallFragment.newInstance("1", 1));
        // The existing adapter is reused with the new fragment list, and it is set on the pager
        // again in both branches.
        if (viewPagerAdapter != null) {
            viewPagerAdapter.setFragments(fragments);
        } else {
            viewPagerAdapter = new
                    ViewPagerAdapter(getChildFragmentManager(), fragments);
        }
        dataViewPager.setAdapter(viewPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode is turned on for four tabs or fewer, so with the two fixed tabs it is always
        // on.
        if (categoryList.size() <= 4) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setEnablePivotScroll(false);
        HomeCategoryIndicatorAdapter indicatorAdapter = new HomeCategoryIndicatorAdapter(getContext(), categoryList);
        // A tab tap jumps straight to the matching page through scrollToPage.
        indicatorAdapter.setOnNavigatorClickListener((position, selected) -> scrollToPage(position, selected));
        commonNavigator.setAdapter(indicatorAdapter);
        homeMagicIndicator.setNavigator(commonNavigator);
        // Binding makes pager swipes move the indicator as well, so the two stay in step whichever
        // one the user drives.
        ViewPagerHelper.bind(homeMagicIndicator, dataViewPager);
    }

    private void scrollToPage(int position, boolean selected) {
        if (homeMagicIndicator != null) {
            // Jumps without the smooth scroll animation; the null check is on the indicator, not
            // on the pager it moves.
            dataViewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void showStringList(List<String> list) {
        viewFlipper.setInAnimation(getContext(), R.anim.view_flipper_notice_in);
        viewFlipper.setOutAnimation(getContext(), R.anim.view_flipper_notice_out);
        // Old hints are removed first, so each call replaces the list and never appends to it;
        // child order follows list order.
        viewFlipper.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflated with no parent, so any layout_ attributes on the item's root are ignored
            // and the flipper applies its own defaults.
            TextView flipperView = (TextView)
                    getActivity().getLayoutInflater().inflate(R.layout.view_flipper_item, null);
            flipperView.setText(list.get(i));
            // Every hint opens the same search screen; the hint's text is not passed on.
            flipperView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/good/GoodsSearchActivity").navigation();
                }
            });
            viewFlipper.addView(flipperView);
        }
        // Flipping starts even when the list is empty, in which case there is nothing to show.
        viewFlipper.startFlipping();
    }

    @Override
    public void showNewMemberState(IsNewMemberEntity isNewMemberBean) {
        newMemberInfo = isNewMemberBean;
        // The "isShowCoupon" flag defaults to true and is set to false on the first call, so the
        // envelope flow runs only once while that preference is stored.
        if (SharedPreferencesHelper.getInstance().getBoolean("isShowCoupon", true)) {
            SharedPreferencesHelper.getInstance().put("isShowCoupon", false);
            //是否新人专享，1，显示领券弹窗
            if (isNewMemberBean.getIs_open() == 1) {
                rlRedEnvelopes.setVisibility(View.VISIBLE);
                tvRedCountDown.setCountDownTextSize(ScreenUtil.dip2px(getActivity(), 24))
                        .setCloseKeepCountDown(false)
                        .setShowFormatTime(true)
                        .setCountDownClickable(true)
                        .setOnCountDownFinishListener(new CountDownTextView.CountDownTextEndListener() {
                            @Override
                            public void end() {
                                // 计时结束 -> 主动隐藏
                                rlRedEnvelopes.setVisibility(View.GONE);
                                clearKeyword();
                            }
                        })
                        .setOnCountDownTickListener((time, text, view) -> {
                            String result = text;
                            if (result.startsWith("00")) {
                                result = result.substring(result.indexOf("00:") + 3);
                            }
                            tvRedCountDown.setText(result);
                        });
                // endtime is compared with the current time in seconds, so an end time 5400 s away
                // starts the countdown at 5400.
                tvRedCountDown.startCountDown(isNewMemberBean.getEndtime() - System.currentTimeMillis() / 1000);
            } else {
                rlRedEnvelopes.setVisibility(View.GONE);
                clearKeyword();
            }
        } else {
            clearKeyword();
        }
    }


    @Override
    public void showNotices(NoticesEntity data) {
        // A null entity or a total of 0 hides the notice strip and skips the flipper work below.
        if (data == null || data.total == 0) {
            llNotice.setVisibility(View.GONE);
            return;
        } else {
            llNotice.setVisibility(View.VISIBLE);
        }
        llNoticeFlipper.setInAnimation(getContext(), R.anim.view_flipper_notice_in);
        llNoticeFlipper.setOutAnimation(getContext(), R.anim.view_flipper_notice_out);
        llNoticeFlipper.removeAllViews();
        // Items are added in list order after removeAllViews, so the flipper's child index matches
        // its position in data.list, which the click handler depends on.
        for (int i = 0; i < data.list.size(); i++) {

            TextView flipperView = (TextView)
                    getActivity().getLayoutInflater().inflate(R.layout.view_notice_flipper_item, null);
            // Titles longer than 16 characters are cut to their first 16 plus "..."; a
            // 20-character title shows characters 0 to 15 followed by the dots.
            if (data.list.get(i).title.length() <= 16) {
                flipperView.setText(data.list.get(i).title);
            } else {
                flipperView.setText(String.valueOf(data.list.get(i).title.substring(0, 16) + "..."));

            }

            llNoticeFlipper.addView(flipperView);
            // The listener goes on the flipper itself and is set again on every pass with the same
            // body, so one handler serves every notice.
            llNoticeFlipper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shown child's index picks the notice, and the full untruncated title is
                    // passed on with author, content and createtime.
                    int child = llNoticeFlipper.getDisplayedChild();
                    Intent intent = new Intent(getContext(), CommonWebTitleActivity.class);
                    intent.putExtra("author", data.list.get(child).author);
                    intent.putExtra("title", data.list.get(child).title);
                    intent.putExtra("content", data.list.get(child).content);
                    intent.putExtra("createtime", data.list.get(child).createtime);
                    getActivity().startActivity(intent);
                }
            });
        }
        llNoticeFlipper.startFlipping();
    }

    /**
     * Despite the name it clears nothing; it shows the login prompt for a missing user or an empty
     * openId and hides it otherwise.
     */
    public void clearKeyword() {
        if (UserSession.getUser() == null || TextUtils.isEmpty(UserSession.getUser().openId)) {
            // 未登录
            rlHomeLogin.setVisibility(View.VISIBLE);
        } else {
            // 已登录
            rlHomeLogin.setVisibility(View.GONE);
        }
    }

    /**
     * -1 until the first resume; onPause sets it back to 0, and loadDataIfNeeded only restarts it
     * from a value of 0 or less.
     */
    private long browseStartTime = -1;

    /**
     * Fired on login or logout; a null user means logged out, and the prompt is toggled without
     * checking openId as clearKeyword does.
     */
    @Subscribe
    public void loginStatusChange(ComponentBeans.UserHolder userHolder) {
        if (userHolder.user == null) {
            // 已退出
            rlHomeLogin.setVisibility(View.VISIBLE);
        } else {
            // 已登录
            rlHomeLogin.setVisibility(View.GONE);
        }
    }

    /**
     * A null holder, a false flag or any exception from reading the flag all fall back to the
     * plain icon.
     */
    @Subscribe
    public void messageChange(ComponentBeans.FlagHolder holder) {
        try {
            if (holder != null && holder.getFlag()) {
                setMessageIcon(true);
            } else {
                setMessageIcon(false);
            }
        } catch (Exception e) {
            setMessageIcon(false);
        }
    }

    public void refreshMessageStatus() {
        try {
            // The "message" key defaults to false, so the plain icon shows until something stores
            // true.
            boolean hasMessage = MMKV.defaultMMKV().decodeBool("message", false);
            setMessageIcon(hasMessage);
        } catch (Exception e) {
        }
    }

    /**
     * Swaps the top compound drawable of the message TextView between the dotted and plain icons.
     */
    void setMessageIcon(boolean isShow) {
        if (isShow) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_message_has_message);
            ivMessage.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_message);
            ivMessage.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    /**
     * Empty body: category data from the presenter changes nothing on this screen.
     */
    @Override
    public void showCategories(CategoryDataEntity entity) {

    }

    /**
     * Empty body: home list data from the presenter changes nothing on this screen.
     */
    @Override
    public void showHomeList(HomeList dataHolder) {

    }
}
