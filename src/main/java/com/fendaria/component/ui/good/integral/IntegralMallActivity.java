/*
 * Runs a points-mall screen: a search box, an ad banner with the user's points total, and a
 * two-column grid of goods loaded page by page. The activity asks the presenter with
 * getIntegralMallList and getIntegralBannerList, and results return through showMallList,
 * showBannerList and finishLoading. The shared page field decides whether a result replaces the
 * list (page 1) or is appended. Search, clearing the box and pull-to-refresh reset it to 1, while
 * reaching the bottom of the scroll view advances it, guarded by loadingMore. initData has to run
 * first, since it binds the views and builds the adapter that every callback uses.
 */
package com.fendaria.component.ui.good.integral;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.presenter3.IntegralMallPresenter;
import com.fendaria.contract.shop.IntegralShopView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.IntegralMallAdapter;
import com.fendaria.component.adapter.banner.IntegralBannerHolder;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.model.entity.IntegralBannerList;
import com.fendaria.model.entity.IntegralMallList;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.BigDecimalUtils;
import com.fendaria.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * 积分商城
 */
@Route(path = "/good/integral/integralMallActivity")
public class IntegralMallActivity extends BaseActivity<IntegralMallPresenter, IntegralShopView> implements IntegralShopView {

    //title布局
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Its trimmed text is sent as the last argument of every list request.
     */
    @BindView(R.id.edit_search_integral)
    EditText editSearchIntegral;
    @BindView(R.id.iv_integral_del)
    ImageView ivIntegralDel;
    @BindView(R.id.integral_mall_banner)
    MZBannerView integralMallBanner;
    @BindView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @BindView(R.id.ll_mall_banner)
    LinearLayout llMallBanner;

    @BindView(R.id.rl_integral_list)
    RecyclerView rlIntegralList;
    @BindView(R.id.integral_mall_refresh_layout)
    SmartRefreshLayout integralMallRefreshLayout;
    @BindView(R.id.integral_scroll)
    NestedScrollView mNestedScrollView;

    /**
     * Built in initRecyclerView; the list callbacks and scroll handler all depend on it existing.
     */
    IntegralMallAdapter adapter;
    /**
     * Item count from the last non-empty response, or 0 after an empty first page. Compared with
     * page * 10 to decide if more pages exist: with total 25 on page 3, 25 <= 30 so loading ends.
     */
    private int total;
    /**
     * One-based number of the page most recently requested.
     */
    int page = 1;
    /**
     * True from a next-page request until its list or failure comes back, so that page moves on
     * once per request.
     */
    private boolean loadingMore;
    /**
     * Passed unchanged with every list request; the typed search text travels separately.
     */
    String keyword = "";
    /**
     * Sent with both the list and the banner requests.
     */
    String categoryId = "";


    @Override
    protected Class getPresenterClass() {
        return IntegralMallPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return IntegralShopView.class;
    }

    @Override
    public void finishLoadMore() {

    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // If hiding through the search field throws, the catch retries with the window token of
        // whichever view has focus.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editSearchIntegral.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void initData() {
        //先填充布局
        setContentLayout(R.layout.activity_integral_mall);
        // Binding must follow setContentLayout, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleBarVisible(false);
        hideTitleLine();
        // The list and refresh layout are set up before onRetry sends the first requests, so their
        // results have somewhere to go.
        initRecyclerView();
        initRefreshLayout();
        // The keyboard search key restarts at page 1, so showMallList replaces the list instead of
        // appending.
        editSearchIntegral.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                // 新的搜索从第一页开始
                page = 1;
                presenter.getIntegralMallList(page, keyword, categoryId, editSearchIntegral.getText().toString().trim());
                return true;
            }
            return false;
        });
        // The first load uses page 1 and an empty search box.
        onRetry();
        int screenWidth = ScreenUtil.getScreenWidth(this); //屏幕宽度
        // Keeps the banner at a 394:154 width-to-height ratio; a 1080 px screen gives 1080 * 154 /
        // 394 = 422 px after integer division.
        int bannerHeight = screenWidth * 154 / 394;
        LinearLayout.LayoutParams bannerParam = new LinearLayout.LayoutParams(screenWidth, bannerHeight);
        bannerParam.bottomMargin = ScreenUtil.dip2px(this, 8);
        bannerParam.topMargin = ScreenUtil.dip2px(this, 5);
        llMallBanner.setLayoutParams(bannerParam);
    }


    @Override
    public void onRetry() {
        // Reloads whatever page is current together with the banner, so a retry restores both
        // halves of the screen.
        presenter.getIntegralMallList(page, keyword, categoryId, editSearchIntegral.getText().toString().trim());
        presenter.getIntegralBannerList(categoryId);
    }

    @OnTextChanged(value = R.id.edit_search_integral, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAmountTextChanged() {
        // The clear icon shows only while there is text; INVISIBLE keeps its space in the layout.
        if (editSearchIntegral.getText().toString().length() > 0) {
            ivIntegralDel.setVisibility(View.VISIBLE);
        } else {
            ivIntegralDel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any header or footer left open when the screen is no longer visible.
        integralMallRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner autoplay resumes with the screen and is paused again in onPause.
        if (integralMallBanner != null) {
            integralMallBanner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        integralMallBanner.pause();
    }

    @OnClick({R.id.iv_back, R.id.iv_integral_del})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.iv_integral_del: {
                // Clearing the text also fires afterAmountTextChanged, which hides the clear icon;
                // the list then reloads from page 1 with no search.
                editSearchIntegral.setText("");
                hideKeyboard();
                page = 1;
                presenter.getIntegralMallList(page, keyword, categoryId, editSearchIntegral.getText().toString().trim());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showMallList(IntegralMallList data) {
        // Reset on both the filled and the empty branch, so the next scroll to the bottom may
        // request again.
        loadingMore = false;
        if (data != null && data.getList() != null && data.getList().size() != 0) {
            total = data.getTotal();
            // With total 25: on page 2, 25 <= 20 is false so load-more stays on; on page 3, 25 <=
            // 30 ends it.
            if (total <= page * 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
            }
            // The first page replaces the data and ends the pull-to-refresh animation; later pages
            // are appended.
            if (page == 1) {
                adapter.setNewData(data.getList());
                integralMallRefreshLayout.finishRefresh();
            } else {
                adapter.addData(data.getList());
                adapter.loadMoreComplete();
            }
        } else {
            // An empty first page clears the list and total; an empty later page keeps the items
            // already shown. Both stop refresh and end load-more.
            if (page == 1) {
                total = 0;
                adapter.setNewData(null);
            }
            integralMallRefreshLayout.finishRefresh();
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showBannerList(IntegralBannerList data) {
        // Without a list object the whole banner section is hidden and the points total is left as
        // it was.
        if (data != null && data.getList() != null) {
            List<IntegralBannerList.ListBean.AdvsBean> advsList = data.getList().getAdvs();
            if (advsList != null && advsList.size() != 0) {
                llMallBanner.setVisibility(View.VISIBLE);
                //广告位不为空显示广告位布局
                if (advsList.size() <= 1) {
                    integralMallBanner.setCanLoop(false);
                } else {
                    integralMallBanner.setCanLoop(true);
                }
                integralMallBanner.setIndicatorVisible(false);
                integralMallBanner.setClickable(true);
                integralMallBanner.setBackgroundResource(R.color.transparent);


                /**广告位点击定的位置*/
                integralMallBanner.setBannerPageClickListener((view, position) -> onBannerClick(advsList, view, position));

                // Pages are rendered by holders from createBannerHolder, each call returning a new
                // IntegralBannerHolder.
                integralMallBanner.setPages(advsList, IntegralMallActivity::createBannerHolder);
                integralMallBanner.start();
            } else {
                llMallBanner.setVisibility(View.GONE);
            }

            // The points total is set whenever the list object exists, even with no ads, after
            // passing through BigDecimalUtils.add with "0" and 0 and gaining a leading space.
            tvMyIntegral.setText(String.format(" %s", BigDecimalUtils.add(data.getList().getCredit(), "0", 0)));

        } else {
            llMallBanner.setVisibility(View.GONE);
        }
    }

    private void onBannerClick(List<IntegralBannerList.ListBean.AdvsBean> advsList, View view, int position) {
        // The ad's type, pid, name and link decide where startHomeActivityView goes; showId is
        // always passed empty.
        IntegralBannerList.ListBean.AdvsBean bean = advsList.get(position);
        String types = bean.getTypes();
        String pid = bean.getPid();
        String name = bean.getAdvname();
        String showId = "";
        String link = bean.getLink();
        /**广告位点击跳转方法*/
        ActivityStartUtils.startHomeActivityView(this, types, pid, name, showId, link);
    }

    private static IntegralBannerHolder createBannerHolder() {
        return new IntegralBannerHolder();
    }

    @Override
    public void finishLoading() {
        // On a failed request the refresh stops, load-more ends and the flag clears; page keeps
        // any advance made in onScrollChanged.
        loadingMore = false;
        integralMallRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    /***================================================= RecyclerView Start ================================================*/

    /**
     * 初始化好物列表的recyclerView
     */
    private void initRecyclerView() {
        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rlIntegralList.setLayoutManager(layoutManager);

        // 设置item增加，移除动画
        rlIntegralList.setItemAnimator(new DefaultItemAnimator());

        int width = ScreenUtil.getScreenWidth(this);  //屏幕宽度
        // Each column gets half of the screen width minus 24 dp; at 1080 px and density 3 that is
        // about (1080 − 72) / 2 = 504 px.
        int width1 = width - ScreenUtil.dip2px(this, 24);  //一列商品容器的宽度
        adapter = new IntegralMallAdapter(this, width1 / 2);
        rlIntegralList.setAdapter(adapter);

        // With nested scrolling off, the surrounding NestedScrollView moves the whole page, which
        // is why onScrollChanged rather than the adapter drives paging.
        rlIntegralList.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnLoadMoreListener(this::onLoadMore, rlIntegralList);
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // The item at the tapped position is cast to a ListBean, and its id is passed to the
        // detail screen as goodsId.
        IntegralMallList.ListBean item = (IntegralMallList.ListBean) adapter.getItem(position);
        ARouter.getInstance().build("/good/integral/integralMallDetailsActivity").withString("goodsId", item.getId()).navigation();
    }

    private void onLoadMore() {
        // Only marks the end when no more pages remain; requesting the next page is left to
        // onScrollChanged.
        if (total <= page * 10) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * The bottom is reached when scrollY equals the child's height minus the viewport's: a 3000 px
     * child in an 1800 px view matches at exactly 1200.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        //每次scrollY的变化对应的滑动的距离
        if (scrollY == mNestedScrollView.getChildAt(0).getMeasuredHeight() - mNestedScrollView.getMeasuredHeight()) {
            //滑动到了底部，上拉加载分页数据
            //判断是否为最后一页，如果是不加载新的数据
            if (total <= page * 10) {
                adapter.loadMoreEnd();
            } else if (!loadingMore) {
                // page moves forward before the response arrives. showMallList then appends,
                // because page is no longer 1. A failed page stays the one onRetry asks for.
                loadingMore = true;
                page++;
                presenter.getIntegralMallList(page, keyword, categoryId, editSearchIntegral.getText().toString().trim());
            }
        }
    }

    /***================================================= RecyclerView End ================================================*/



    /***=============================================== SmartRefreshLayout Start ==============================================*/

    /**
     * 初始化下拉刷新和加载更多的控件，并设置监听事件
     *
     */
    private void initRefreshLayout() {
        integralMallRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setTextSizeTitle(12.0F).setPrimaryColorId(R.color.common_color_light_grey1).setAccentColorId(R.color.common_color_red).setEnableLastTime(false));
        integralMallRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setTextSizeTitle(12.0F).setPrimaryColorId(R.color.common_color_light_grey1).setAccentColorId(R.color.common_color_red));
        // SmartRefreshLayout's own load-more is off; it handles only pull-to-refresh, while the
        // adapter's footer shows paging.
        integralMallRefreshLayout.setEnableLoadMore(false);
        integralMallRefreshLayout.setEnableOverScrollBounce(true);
        integralMallRefreshLayout.setEnableOverScrollDrag(true);
        // A pull-down restarts the list from page 1.
        integralMallRefreshLayout.setOnRefreshListener(refreshLayout -> this.onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Only the list reloads here; the banner and points total keep their last values.
        presenter.getIntegralMallList(page, keyword, categoryId, editSearchIntegral.getText().toString().trim());
    }
    /***=============================================== SmartRefreshLayout End ==============================================*/


}
