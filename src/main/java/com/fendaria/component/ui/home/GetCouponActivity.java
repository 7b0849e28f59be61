/*
 * Coupon screen with a top banner, a three-column grid of today's coupons and a second
 * three-column grid filled page by page, ten items per page. Every load goes through
 * presenter.getCouponList(page), and the presenter answers with showCoupon, which fills the banner
 * and both grids. The page field is shared by onResume, pull-to-refresh, onRetry and loadMore, and
 * total from the last response decides whether more pages remain. Tapping a coupon opens goods
 * search if it is already held, otherwise claims it; a successful claim comes back through
 * onClaimSuccess with the list flag and row position.
 */
package com.fendaria.component.ui.home;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.GetCouponAdapter;
import com.fendaria.component.adapter.banner.CouponBannerHolder;
import com.fendaria.component.widget.SpaceItemDecoration;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.contract.shop.CouponView;
import com.fendaria.model.entity.CouponEntity;
import com.fendaria.presenter3.CouponPresenter;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Collections;
import java.util.List;

@Route(path = "/mine/GetCouponActivity")
public class GetCouponActivity extends BaseActivity<CouponPresenter, CouponView>
        implements CouponView {

    @BindView(R.id.get_coupon_banner)
    MZBannerView mMZBanner;
    @BindView(R.id.get_coupon_smart)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.get_coupon_scroll)
    NestedScrollView mScrollView;
    @BindView(R.id.get_coupons_today_rv)
    RecyclerView mTodayRecyclerView;
    @BindView(R.id.get_coupons_introduce_rv)
    RecyclerView mIntroRecyclerView;

    @BindView(R.id.get_coupons_top)
    LinearLayout getCouponsTop;

    GetCouponAdapter todayAdapter, introAdapter;

    /**
     * Current page of the second grid; reset to 1 on resume and refresh, raised by loadMore.
     */
    int page = 1;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_get_coupon);
        ButterKnife.bind(this);
        setTitleText("优惠券");
        showContentView();
        initRefreshLayout();

        initRecyclerViews();


        int width = ScreenUtil.getScreenWidth(this);
        // Keeps the header at a 414:172 ratio; multiplying before dividing limits integer
        // rounding, e.g. width 1080 gives 185760 / 414 = 448 px.
        int height = width * 172 / 414;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        getCouponsTop.setLayoutParams(params);

    }


    @Override
    public void onRetry() {
        presenter.getCouponList(page);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume reloads from page 1, so returning to this screen replaces any appended
        // pages.
        page = 1;
        presenter.getCouponList(page);
    }

    private void initRefreshLayout() {
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextSizeTitle(12.0F);
        header.setPrimaryColorId(R.color.common_color_red);
        header.setAccentColorId(R.color.common_color_white);
        header.setEnableLastTime(false);
        refreshLayout.setRefreshHeader(header);
        // Load-more on the refresh layout stays off; paging comes from the adapter's load-more
        // listener instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.getCouponList(page);
    }

    private void initRecyclerViews() {

        // Vertical scrolling is turned off so the grid does not scroll by itself inside the
        // NestedScrollView that holds the screen.
        GridLayoutManager manager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        SpaceItemDecoration decoration = new SpaceItemDecoration(dipToPx(8.0F), false, 1);
        mTodayRecyclerView.addItemDecoration(decoration);
        mTodayRecyclerView.setLayoutManager(manager);

        todayAdapter = new GetCouponAdapter();
        mTodayRecyclerView.setAdapter(todayAdapter);
        todayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flag 0 marks the today grid; it travels through the claim request and selects
                // the adapter in onClaimSuccess.
                onCouponClick((CouponEntity.ListBean) todayAdapter.getItem(position), 0, position);
            }
        });

        GridLayoutManager manager2 = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        SpaceItemDecoration decoration2 = new SpaceItemDecoration(dipToPx(8.0F), false, 1);
        mIntroRecyclerView.addItemDecoration(decoration2);
        mIntroRecyclerView.setLayoutManager(manager2);
        introAdapter = new GetCouponAdapter();
        mIntroRecyclerView.setAdapter(introAdapter);
        // Nested scrolling is disabled so this grid does not scroll on its own, and the enclosing
        // scroll view moves instead.
        mIntroRecyclerView.setNestedScrollingEnabled(false);
        introAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        introAdapter.isFirstOnly(true);
        introAdapter.setOnLoadMoreListener(this::loadMore, mIntroRecyclerView);
        introAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flag 1 marks the paged grid, so onClaimSuccess updates introAdapter.
                onCouponClick((CouponEntity.ListBean) introAdapter.getItem(position), 1, position);
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // Pages hold ten items, so page * 10 is how many have been requested; e.g. total 25 loads
        // page 3 (20 < 25), then stops at 30. Before any response total is 0, so this ends at
        // once.
        if (total <= page * 10) {
            introAdapter.loadMoreEnd();
            return;
        }
        page++;
        presenter.getCouponList(page);
    }

    @Override
    protected Class getPresenterClass() {
        return CouponPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return CouponView.class;
    }

    List<CouponEntity.ListBean> removeNulls(List<CouponEntity.ListBean> _list) {
        // Removes every null element in place and returns the same list, so the caller's list is
        // changed.
        _list.removeAll(Collections.singleton(null));
        return _list;
    }

    private int total;

    @Override
    public void showCoupon(CouponEntity data) {
        if (data == null) return;

        initBanner(data.getBanner());

        // The today grid is replaced on every response, including later pages.
        todayAdapter.setNewData(removeNulls(data.getMust_today()));
        todayAdapter.notifyDataSetChanged();

        total = data.getTotal();
        // Load-more is enabled only while items remain beyond the pages fetched so far.
        if (total <= page * 10) {
            introAdapter.setEnableLoadMore(false);
        } else {
            introAdapter.setEnableLoadMore(true);
        }
        // Page 1 replaces the grid; later pages are appended.
        if (page == 1) {
            introAdapter.setNewData(data.getList());
        } else {
            introAdapter.addData(data.getList());
        }
        refreshLayout.finishRefresh();
        introAdapter.notifyDataSetChanged();
        introAdapter.loadMoreComplete();
    }

    /**
     * The claimed row is marked held (is_have = 1) and redrawn locally without refetching, so
     * tapping it again opens goods search.
     */
    @Override
    public void onClaimSuccess(int flag, int position) {
        showToast("领取成功");
        //0是今日必领
        if (flag == 0) {
            CouponEntity.ListBean bean = (CouponEntity.ListBean) todayAdapter.getItem(position);
            bean.setIs_have(1);
            todayAdapter.notifyItemChanged(position);
        } else {
            CouponEntity.ListBean bean2 = (CouponEntity.ListBean) introAdapter.getItem(position);
            bean2.setIs_have(1);
            introAdapter.notifyItemChanged(position);
        }
    }

    private void initBanner(List<CouponEntity.BannerBean> list) {
        // A null or empty list hides the whole header block and skips all banner setup.
        if (list==null||list.size() == 0) {
            getCouponsTop.setVisibility(View.GONE);
            return;
        }

        getCouponsTop.setVisibility(View.VISIBLE);

        // Looping is enabled only with two or more pages.
        if (list.size() <= 1) {
            mMZBanner.setCanLoop(false);
        } else {
            mMZBanner.setCanLoop(true);
        }
        mMZBanner.setIndicatorVisible(false);

        mMZBanner.setClickable(true);
        mMZBanner.setBackgroundResource(R.color.transparent);
        // The click position indexes the same list passed to setPages on the next line.
        mMZBanner.setBannerPageClickListener((view, position) -> onBannerClick(list, view, position));
        mMZBanner.setPages(list, GetCouponActivity::createBannerHolder);
        mMZBanner.start();
    }

    private void onBannerClick(List<CouponEntity.BannerBean> list, View view, int position) {
        CouponEntity.BannerBean bean = list.get(position);
        ActivityStartUtils.startHomeActivityView(this, String.valueOf(bean.types), bean.pid, bean.advname, "", bean.link);
    }

    /**
     * Factory passed to setPages; a new holder is made each time it is called.
     */
    private static CouponBannerHolder createBannerHolder() {
        return new CouponBannerHolder();
    }

    /**
     * 优惠券点击事件
     */
    private void onCouponClick(CouponEntity.ListBean bean, int flag, int position) {
        // is_have of 1 means the coupon is already held; it is set by onClaimSuccess after a
        // claim.
        if (1 == bean.getIs_have()) {
            //直接跳转到搜索列表
            ARouter.getInstance().build("/good/GoodsSearchActivity")
                    .withString("couponid", bean.getId())
                    .navigation();
            return;
        }
        // Claims only when isLoginActivity returns true. flag and position are passed through so
        // onClaimSuccess can update the right row.
        if (ActivityStartUtils.isLoginActivity(this)) {
            // 领取
            presenter.saleCouponIndexPay(bean.getId(), flag, position);
        }
    }

}
