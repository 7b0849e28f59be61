/*
 * Drives the shop home screen. It binds the layout and sets up a pull-to-refresh container, a top
 * banner carousel, two horizontal product strips and a paged product list. It then asks the
 * presenter for data and renders each result in the matching HomeView callback. A refresh repeats
 * the banner, search-hint, new-member and category requests, and the spinner stops when the banner
 * result arrives. Paging state lives in pageIndex and totalCount, which loadMore and showHomeList
 * share with a fixed page size of 10. Lifecycle hooks pair EventBus registration, banner autoplay
 * and a browse-duration analytics event, while EventBus subscribers and MMKV keep the login prompt
 * and message icon current.
 */
package com.fendaria.component.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.fendaria.R;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.HeatRankingAdapter;
import com.fendaria.component.adapter.HomeAdapter;
import com.fendaria.component.adapter.NewPersonPreviewAdapter;
import com.fendaria.component.adapter.banner.HomeTopBannerHolder;
import com.fendaria.component.widget.CountDownTextView;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.model.entity.CategoryDataEntity;
import com.fendaria.model.entity.HomeBannerEntity;
import com.fendaria.model.entity.HomeList;
import com.fendaria.model.entity.HomeTopBannerEntity;
import com.fendaria.model.entity.IsNewMemberEntity;
import com.fendaria.model.entity.NoticesEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.presenter3.HomePresenter;
import com.fendaria.contract.shop.HomeView;
import com.fendaria.component.beans.ComponentBeans;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment<HomePresenter, HomeView> implements HomeView {

    @BindView(R.id.fragment_status_bar)
    View fragmentStatusBar;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.iv_red_envelopes)
    ImageView ivRedEnvelopes;
    @BindView(R.id.tv_red_message)
    TextView tvRedMessage;
    @BindView(R.id.tv_red_receive)
    TextView tvRedReceive;
    @BindView(R.id.tv_red_count_down)
    CountDownTextView tvRedCountDown;
    @BindView(R.id.rl_red_envelopes)
    RelativeLayout rlRedEnvelopes;
    @BindView(R.id.iv_red_envelopes_close)
    ImageView ivRedEnvelopesClose;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.iv_home_login)
    ImageView ivHomeLogin;
    @BindView(R.id.tv_home_login)
    TextView tvHomeLogin;
    @BindView(R.id.tv_home_login_btn)
    TextView tvHomeLoginBtn;
    @BindView(R.id.rl_home_login)
    LinearLayout rlHomeLogin;
    /**
     * Pixel height of the system status bar, read in onAttach; initView falls back to dip2px(25)
     * when it is still 0 and sizes the fragmentStatusBar spacer with it.
     */
    private int statusBarHeight = 0;
    @BindView(R.id.iv_message)
    TextView ivMessage;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.fragment_search)
    LinearLayout fragmentSearch;
    @BindView(R.id.iv_scan)
    TextView ivScan;
    @BindView(R.id.rv_main_data)
    RecyclerView rvMainData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HomeAdapter homeAdapter;
    @BindView(R.id.home_banner)
    MZBannerView homeBanner;
    /**
     * Last banner list shown; the page click listener indexes into it, so it must stay in step
     * with the pages handed to homeBanner.
     */
    private List<HomeTopBannerEntity> banners;
    /**
     * 1-based page of the product list; at 1 the next result replaces the list, and at higher
     * values it is appended.
     */
    private int pageIndex = 1;
    /**
     * Total item count from the last non-empty page; it is compared against pageIndex * 10 to
     * decide whether more pages exist.
     */
    private int totalCount;
    /**
     * Kept from showNewMemberState so the receive button can show its image later; until that
     * callback runs it is null, and the button only hides the panel.
     */
    private IsNewMemberEntity newMemberEntity;
    // 首页新人预览和热度排行
    @BindView(R.id.rv_new_person_preview)
    RecyclerView rvNewPersonPreview;
    @BindView(R.id.rl_new_person_preview)
    RelativeLayout rlNewPersonPreview;
    @BindView(R.id.rv_heat_ranking)
    RecyclerView rvHeatRanking;
    @BindView(R.id.rl_heat_ranking)
    RelativeLayout rlHeatRanking;
    @BindView(R.id.tv_new_person_preview)
    TextView tvNewPersonPreview;
    @BindView(R.id.tv_heat_ranking)
    TextView tvHeatRanking;

    private NewPersonPreviewAdapter newPersonPreviewAdapter; // 新人预览item
    private HeatRankingAdapter heatRankingAdapter; // 人气排行item
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    /**
     * Set once the first popup ad is shown, so later banner responses, such as those after
     * pull-to-refresh, do not show it again for this fragment instance.
     */
    private boolean popupShown;
    /**
     * -1 before the first resume and 0 after each report in onPause; loadDataIfNeeded only stamps
     * a new start when the value is not positive, so repeated calls keep the earliest time.
     */
    private long browseStartTime = -1; // 浏览开始时间

    /**
     * Starts the browse timer if none is running; onPause reads it and clears it.
     */
    public void loadDataIfNeeded() {
        if (browseStartTime <= 0) {
            browseStartTime = System.currentTimeMillis();
        }
    }

    /**
     * 获取状态栏高度
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Measured here because initView later uses it to size the status-bar spacer.
        statusBarHeight = Util.getStatusBarHeight(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers receive events
        // for the whole fragment lifetime, including while paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay resumes only when the banner view itself is visible; onPause pauses it again.
        if (homeBanner != null && homeBanner.getVisibility() == View.VISIBLE) {
            // 开始轮播
            homeBanner.start();
        }
        // Re-reads the stored message flag each time the screen comes back, since it may have
        // changed while the screen was away.
        refreshMessageStatus();
        loadDataIfNeeded(); // 埋点记录
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (homeBanner != null) {
            // 停止轮播
            homeBanner.pause();
        }
        // Reports the seconds spent on the home screen: for example, 12,500 ms since
        // browseStartTime gives 12.5f. Any exception is swallowed so analytics cannot interrupt
        // pausing, and resetting to 0 lets the next onResume start a fresh timer.
        try {// 首页浏览
            long endTime = System.currentTimeMillis();
            long time = endTime - browseStartTime;
            Map<String, String> map = new HashMap<>();
            map.put("首页商品浏览", "首页商品浏览");
            JAnalyticsUtils.onBrowseEvent(getActivity(), "homelook", "首页商品浏览", "首页商品浏览", time / 1000.0f, map);
            browseStartTime = 0L;
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView() {
        // Views must be bound before any of the setup below touches them.
        ButterKnife.bind(this, contentView);
        initStatusView((View) refreshLayout);
        //轮播图===================================================
        int dp32 = ScreenUtil.dip2px(getActivity(), 16);
        // Banner width is the screen width minus dip2px(16), and the height keeps a 154:394 ratio.
        // For example, a 1080 px screen where dip2px returns 48 gives a width of 1032 and a height
        // of 1032 * 154 / 394 = 403 after integer division.
        int homeWidth = ScreenUtil.getScreenWidth(getActivity()) - dp32;
        int bannerHeight = homeWidth * 154 / 394; //结算图片高度
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(homeWidth, bannerHeight);
        int height = ScreenUtil.dip2px(getActivity(), 8);
        lp.leftMargin = height;
        lp.rightMargin = height;
        lp.topMargin = ScreenUtil.dip2px(getActivity(), 4);
        llBanner.setLayoutParams(lp);
        // Fallback for when onAttach could not read a height.
        if (statusBarHeight == 0) {
            statusBarHeight = ScreenUtil.dip2px(getContext(), 25);
        }
        ClassicsHeader header = new ClassicsHeader(getContext());
        header.setTextSizeTitle(12)
                .setPrimaryColorId(R.color.transparent)
                .setAccentColorId(R.color.common_color_white);
        header.setEnableLastTime(false);
        refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        footer.setTextSizeTitle(12)
                .setPrimaryColorId(R.color.common_color_deep_red)
                .setAccentColorId(R.color.common_color_white);
        refreshLayout.setRefreshFooter(footer);
        // Paging is handled by homeAdapter's own load-more rather than the refresh footer, so only
        // pull-to-refresh is enabled here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> onRefresh(refreshlayout));
        LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        fragmentStatusBar.setLayoutParams(statusBarParams);
        titleBar.measure(0, 0);
        initMainList();
        initNewPersonPreview();
        initHeatRanking();
    }

    /**
     * Pull-to-refresh handler. Unlike initData, it also requests the new-member state. The spinner
     * is stopped in showBanners, so it keeps spinning until the banner request returns.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.getBanner();
        presenter.getSearchHistorical();
        presenter.appsIsNewMember();
        presenter.getCategoryData();//首页人气排行榜和商品预览
    }

    /**
     * Horizontal strip of hot items; tapping one opens the ranking detail screen with that item's
     * id.
     */
    private void initHeatRanking() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHeatRanking.setLayoutManager(linearLayoutManager);
        heatRankingAdapter = new HeatRankingAdapter();
        rvHeatRanking.setAdapter(heatRankingAdapter);

        heatRankingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到商品详情页
                CategoryDataEntity.NothotBean goodsItem = (CategoryDataEntity.NothotBean) heatRankingAdapter.getItem(position);
                ARouter.getInstance().build("/good/HeatRankingDetailsActivity")
                        .withInt("goodId", goodsItem.id)
                        .navigation();
            }
        });
    }

    /**
     * Same setup as initHeatRanking but fed the nothot list; both strips open the same detail
     * route.
     */
    private void initNewPersonPreview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvNewPersonPreview.setLayoutManager(linearLayoutManager);
        newPersonPreviewAdapter = new NewPersonPreviewAdapter();
        rvNewPersonPreview.setAdapter(newPersonPreviewAdapter);

        newPersonPreviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到商品详情页
                CategoryDataEntity.NothotBean goodsItem = (CategoryDataEntity.NothotBean) newPersonPreviewAdapter.getItem(position);
                //查看商品详情
                ARouter.getInstance().build("/good/HeatRankingDetailsActivity")
                        .withInt("goodId", goodsItem.id)
                        .navigation();
            }
        });
    }

    @Override
    protected Class<HomePresenter> getPresenterClass() {
        return HomePresenter.class;
    }

    @Override
    protected Class<HomeView> getModelClass() {
        return HomeView.class;
    }

    @Override
    protected void initData() {
        // The first load requests banners, search hints and category strips; unlike onRefresh, it
        // does not request the new-member state.
        presenter.getBanner();
        presenter.getSearchHistorical();
        presenter.getCategoryData();//首页人气排行榜和商品预览
    }

    /**
     * banner图
     */
    @Override
    public void showBanners(HomeBannerEntity entity) {
        // Finishing here ends any pull-to-refresh started by onRefresh, even if its other requests
        // are still pending.
        refreshLayout.finishRefresh();
        banners = entity.banner;
        if (banners == null || banners.size() == 0) {
            llBanner.setVisibility(View.GONE);
        } else {
            llBanner.setVisibility(View.VISIBLE);
            // A single page does not loop; two or more pages loop.
            if (banners.size() <= 1) {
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
                    // position indexes the banners field as it stands at click time.
                    HomeTopBannerEntity bannerEntity = banners.get(position);
                    ActivityStartUtils.startHomeActivityView(getActivity(), bannerEntity.types, bannerEntity.pid, bannerEntity.advname, "", bannerEntity.link);
                }
            });
            // Each page gets a new HomeTopBannerHolder from createBannerHolder.
            homeBanner.setPages(banners, HomeFragment::createBannerHolder);
            homeBanner.start();
        }
        // 显示首页弹窗广告
        showPopupWindow(entity.popwindow);
    }

    /**
     * MZBanner banner加载广告图
     */
    private static HomeTopBannerHolder createBannerHolder() {
        return new HomeTopBannerHolder();
    }


    /**
     * 显示首页弹窗广告
     */
    private void showPopupWindow(final List<HomeBannerEntity.PopwindowBean> popups) {
        // Only the first popup entry is used, and only once per fragment instance, because
        // popupShown is set before the dialog shows.
        if (popups != null && popups.size() > 0 && !popupShown) {
            popupShown = true;
            KLog.d(popups.get(0).thumb);
            DialogHelper.showGetShowDialog(getActivity(), popups.get(0).thumb, false, new DialogHelper.ConfirmListener() {
                @Override
                public void onConfirm() {
                    HomeBannerEntity.PopwindowBean bannerEntity = popups.get(0);
                    ActivityStartUtils.startHomeActivityView(getActivity(), bannerEntity.types, bannerEntity.pid,
                            bannerEntity.bannername, "", bannerEntity.linkurl);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }


    @OnClick({R.id.fragment_search, R.id.iv_message, R.id.iv_red_envelopes_close, R.id.iv_scan, R.id.tv_home_login_btn, R.id.tv_red_receive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_login_btn:
                // Hides the login prompt before opening the login screen.
                rlHomeLogin.setVisibility(View.GONE);
                ARouter.getInstance().build("/account/LoginOnlyActivity")
                        .withTransition(R.anim.activity_open, R.anim.activity_out)
                        .navigation(getActivity());
                break;
            case R.id.tv_red_receive:
                rlRedEnvelopes.setVisibility(View.GONE);
                // When no new-member data has arrived yet, the tap just closes the panel.
                if (newMemberEntity != null) {
                    DialogHelper.showGetShowDialog(getActivity(), newMemberEntity.getImg(), true, new DialogHelper.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Not logged in means there is no user or the openId is empty; in that
                            // case the login screen is opened with is_new_login set to "1".
                            if ((UserSession.getUser() == null || TextUtils.isEmpty(UserSession.getUser().openId))) {
                                ARouter.getInstance().build("/account/LoginOnlyActivity")
                                        .withTransition(R.anim.activity_open, R.anim.activity_out)
                                        .withString("is_new_login", "1")
                                        .navigation(getActivity());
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
            case R.id.fragment_search:
                ARouter.getInstance().build("/good/GoodsSearchActivity").navigation();
                break;
            case R.id.iv_scan:
                // 先登录
                if (ActivityStartUtils.isLoginActivity(getActivity())) {
                    EventBus.getDefault().post(new ComponentBeans.LabelCountHolder("1", 0));
                }
                break;
            case R.id.iv_message:
                if (ActivityStartUtils.isLoginActivity(getActivity())) {
                    ARouter.getInstance().build("/mine/MessageActivity").navigation();
                }
                break;
            case R.id.iv_red_envelopes_close:
                rlRedEnvelopes.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void showNotices(NoticesEntity entity) {
    }

    @Override
    public void showStringList(List<String> strList) {
        // Rebuilds the flipper from scratch. Old views are removed so repeated calls do not stack
        // items, and every line opens the search screen.
        viewFlipper.setInAnimation(getContext(), R.anim.view_flipper_notice_in);
        viewFlipper.setOutAnimation(getContext(), R.anim.view_flipper_notice_out);
        viewFlipper.removeAllViews();
        for (int i = 0; i < strList.size(); i++) {
            TextView textView = (TextView) getActivity().getLayoutInflater().inflate(R.layout.view_flipper_item, null);
            textView.setText(strList.get(i));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/good/GoodsSearchActivity").navigation();
                }
            });
            viewFlipper.addView(textView);
        }
        viewFlipper.startFlipping();
    }

    @Override
    public void showNewMemberState(IsNewMemberEntity data) {
        newMemberEntity = data;
        // isShowCoupon defaults to true and is written false on the first read, so the
        // red-envelope panel appears at most once while that preference holds.
        boolean isShowCoupon = SharedPreferencesHelper.getInstance().getBoolean("isShowCoupon", true);
        if (isShowCoupon) {
            SharedPreferencesHelper.getInstance().put("isShowCoupon", false);
            // When is_open is 1, the panel shows with a countdown; any other value hides it and
            // updates the login prompt instead.
            if (data.getIs_open() == 1) {
                rlRedEnvelopes.setVisibility(View.VISIBLE);
                tvRedCountDown.setCountDownTextSize(ScreenUtil.dip2px(getActivity(), 24))
                        .setCloseKeepCountDown(false)
                        .setShowFormatTime(true)
                        .setCountDownClickable(true)
                        .setOnCountDownFinishListener(() -> hideRedEnvelopes())
                        .setOnCountDownTickListener((time, timeText,tv) -> updateCountDownText(time, timeText,tv));
                //实现倒计时
                tvRedCountDown.startCountDown(data.getEndtime() - System.currentTimeMillis() / 1000);
            } else {
                rlRedEnvelopes.setVisibility(View.GONE);
                clearKeyword();
            }
        } else {
            clearKeyword();
        }
    }

    /**
     * Runs when the countdown ends: it hides the panel, then shows the login prompt if nobody is
     * logged in.
     */
    private void hideRedEnvelopes() {
        rlRedEnvelopes.setVisibility(View.GONE);
        clearKeyword();
    }

    /**
     * Drops a leading zero hour: "00:12:34" becomes "12:34", while "01:12:34" stays whole. Only
     * the first "00:" is cut, because indexOf returns the earliest position.
     */
    private void updateCountDownText(long time, String timeText, CountDownTextView view) {
        String text;
        if (timeText.startsWith("00")) {
            text = timeText.substring(timeText.indexOf("00:") + 3);
        } else {
            text = timeText;
        }
        tvRedCountDown.setText(text);
    }

    /**
     * Shows the login prompt when there is no user or the openId is empty, and hides it otherwise.
     */
    public void clearKeyword() {
        //判断是否已登录
        if ((UserSession.getUser() == null || TextUtils.isEmpty(UserSession.getUser().openId))) {
            rlHomeLogin.setVisibility(View.VISIBLE);
        } else {
            rlHomeLogin.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus handler: a null user shows the login prompt, and any user hides it.
     */
    @Subscribe
    public void loginStatusChange(ComponentBeans.UserHolder holder) {
        if (holder.user == null) {
            rlHomeLogin.setVisibility(View.VISIBLE);
        } else {
            rlHomeLogin.setVisibility(View.GONE);
        }
    }

    /**
     * 是否有通知
     */
    @Subscribe
    public void messageChange(ComponentBeans.FlagHolder flagHolder) {
        // A null holder, a false flag or any exception all show the plain icon.
        try {
            if (flagHolder != null && flagHolder.getFlag()) {
                setMessageIcon(true);
            } else {
                setMessageIcon(false);
            }
        } catch (Exception e) {
            setMessageIcon(false);
        }

    }

    /**
     * 刷新消息状态
     */
    public void refreshMessageStatus() {
        try {
            // Reads the "message" flag from the default MMKV store, which is false when absent; on
            // failure the icon is left as it was.
            boolean boo = MMKV.defaultMMKV().decodeBool("message", false);
            setMessageIcon(boo);
        } catch (Exception e) {

        }
    }

    // 根据是否有新消息切换消息图标
    void setMessageIcon(boolean isShow) {
        // The icon is set as the top compound drawable of the TextView, replacing whatever was
        // there.
        if (isShow) {
            //有消息
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_message_has_message);
            ivMessage.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_message);
            ivMessage.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
        }
    }

    /**
     * 首页列表数据
     */

    public void initMainList() {
        // A one-span staggered grid, so items stack in a single column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvMainData.setLayoutManager(layoutManager);
        rvMainData.setHasFixedSize(true);
        rvMainData.setNestedScrollingEnabled(false);
        // The adapter gets half of the screen width minus the mar_pad_len_32px dimension. For
        // example, with a 1080 px screen and a 32 px dimension, 1048 / 2 = 524.
        int width = ScreenUtil.getScreenWidth(getActivity())
                -(int)(getActivity().getResources().getDimension(R.dimen.mar_pad_len_32px));
        homeAdapter = new HomeAdapter(getContext(), width/2);
        rvMainData.setAdapter(homeAdapter);
        homeAdapter.openLoadAnimation(1); //设置动画效果
        homeAdapter.isFirstOnly(true);
        rvMainData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 重新分配瀑布流各项所在的列
                StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) rvMainData.getLayoutManager();
                // Recomputing span assignments when the scroll state changes lets the grid fill
                // gaps left by items of uneven height.
                layoutManager1.invalidateSpanAssignments();
            }
        });
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到商品详情页
                HomeList.ListBean goodsItem = (HomeList.ListBean) homeAdapter.getItem(position);
                // goodsId is passed as the item's id string.
                ARouter.getInstance().build("/good/goodsDetailsActivity").withString("goodsId", goodsItem.getId()).navigation();
            }
        });
        // The load-more listener is tied to rvMainData, and the adapter calls loadMore as the list
        // nears its end.
        homeAdapter.setOnLoadMoreListener(() -> loadMore(), rvMainData);
        homeAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(getContext()).setLoadEndText("已无更多商品").build());

    }

    private void loadMore() {
        // Page size is fixed at 10. With a totalCount of 25, page 2 (25 > 20) requests page 3, and
        // on page 3 (25 <= 30) loading ends.
        if (totalCount <= (pageIndex * 10)) {
            homeAdapter.loadMoreEnd();
        } else {
            pageIndex = pageIndex + 1;
            presenter.getHome(pageIndex, "");
        }
    }

    @Override
    public void showHomeList(HomeList data) {
        // A null or empty result clears the list on page 1, or just stops the load-more spinner on
        // later pages; totalCount is left unchanged.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            if (pageIndex == 1) {
                homeAdapter.setNewData(null);
            } else {
                homeAdapter.loadMoreComplete();
            }
            return;
        }
        totalCount = data.getTotal();
        // Same 10-per-page rule as loadMore: for example, a total of 8 on page 1 ends at once,
        // while a total of 15 keeps loading enabled.
        if (totalCount <= (pageIndex * 10)) {
            homeAdapter.loadMoreEnd();
        } else {
            homeAdapter.setEnableLoadMore(true);
        }
        if (pageIndex == 1) {
            homeAdapter.setNewData(data.getList());
        } else {
            homeAdapter.addData(data.getList());
            // loadMoreComplete is only needed while more items remain; the last page already
            // received loadMoreEnd above.
            if (totalCount > pageIndex * 10) {
                homeAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * 获取新人预览和热门排行
     */
    @Override
    public void showCategories(CategoryDataEntity dataList) {
        // Each strip is hidden together with its title when its list is null or empty, so the two
        // sections show or hide independently.
        if (dataList.nothot == null || dataList.nothot.size() == 0) {
            tvNewPersonPreview.setVisibility(View.GONE);
            rlNewPersonPreview.setVisibility(View.GONE);
        } else {
            tvNewPersonPreview.setVisibility(View.VISIBLE);
            rlNewPersonPreview.setVisibility(View.VISIBLE);
            // notifyDataSetChanged follows setNewData to force a full redraw of the strip.
            newPersonPreviewAdapter.setNewData(dataList.nothot);
            newPersonPreviewAdapter.notifyDataSetChanged();
        }
        if (dataList.hot == null || dataList.hot.size() == 0) {
            tvHeatRanking.setVisibility(View.GONE);
            rlHeatRanking.setVisibility(View.GONE);
        } else {
            tvHeatRanking.setVisibility(View.VISIBLE);
            rlHeatRanking.setVisibility(View.VISIBLE);
            heatRankingAdapter.setNewData(dataList.hot);
            heatRankingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

}
