/*
 * Two independent requests start the screen: getXlbuy for the banners, which showLimitBanners
 * displays, and page 1 of the goods, which showLimitBuyList displays. page is shared state.
 * onRetry and pull-to-refresh reset it to 1, the adapter's load-more increments it, and
 * showLimitBuyList reads it to decide between replacing and appending rows. Loading more comes
 * only from the adapter, not from the refresh layout. The banner starts once it has pages, then
 * pauses and restarts with the activity.
 */
package com.fendaria.component.ui.good.limitbuy;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.LimitBuyAdapter;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.component.widget.banner.holder.BannerHolder;
import com.fendaria.contract.shop.LimitBuyView;
import com.fendaria.model.entity.LimitBuyBannerEntity;
import com.fendaria.model.entity.LimitBuyEntity;
import com.fendaria.model.entity.LimitBuyList;
import com.fendaria.presenter3.LimitBuyPresenter;
import com.fendaria.utils.ActivityStartUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 限量抢购: banners (apps.get_xlbuy) over the goods a user may buy only a few of
 * (goods.getusermaxbuy), ten a page; the cart button adds one piece to the cart.
 */
@Route(path = "/good/limitbuy/limitBuyActivity")
public class LimitBuyActivity extends BaseActivity<LimitBuyPresenter, LimitBuyView> implements LimitBuyView {

    MZBannerView mBanner;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    LimitBuyAdapter adapter;
    /**
     * Holds the page the last request asked for. showLimitBuyList assumes it still matches when
     * the reply arrives.
     */
    int page = 1;
    /**
     * Set once banners have been shown, so onResume restarts only a banner that has pages.
     */
    boolean bannerShown;

    @Override
    protected Class getPresenterClass() {
        return LimitBuyPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return LimitBuyView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_limit_buy);
        setTitleText("限量抢购");
        mBanner = (MZBannerView) findViewById(R.id.limit_buy_banner);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.limit_buy_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.limit_buy_list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LimitBuyAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            LimitBuyEntity item = (LimitBuyEntity) adapter.getItem(position);
            // Only a tap on the cart icon acts, and only for a logged-in user. The cast assumes
            // each row holds a LimitBuyEntity.
            if (item != null && view.getId() == R.id.iv_add_cart && ActivityStartUtils.isLoginActivity(this)) {
                // LimitBuyPresenter forwards these as the goods id and then the count.
                presenter.addShoppingCart(item.getId(), "1", "", "");
            }
        });
        adapter.setOnLoadMoreListener(() -> {
            // The page is incremented before the request, so the reply is read as a later page and
            // appended.
            page++;
            presenter.getLimitBuyList(page);
        }, mRecyclerView);
        // Upward loading is left to the adapter, so the refresh layout handles only
        // pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRetry());

        presenter.getXlbuy();
        onRetry();
    }

    @Override
    public void onRetry() {
        page = 1;
        presenter.getLimitBuyList(page);
    }

    @Override
    public void finishLoading() {
        // Stops both spinners: the pull-to-refresh one and the adapter's load-more one.
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
    }

    @Override
    public void showLimitBuyList(LimitBuyList result) {
        mRefreshLayout.finishRefresh();
        // Page 1 replaces the rows, even with a null list. Later pages append only a non-null
        // list.
        if (page == 1) {
            adapter.setNewData(result.list);
        } else if (result.list != null) {
            adapter.addData(result.list);
        }
        // Load-more ends on an empty page or once page reaches last_page. For example, with
        // last_page 3, pages 1 and 2 allow more and page 3 ends it.
        if (result.list == null || result.list.isEmpty() || page >= result.last_page) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showLimitBanners(List<LimitBuyBannerEntity> result) {
        if (result == null || result.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        mBanner.setPages(result, BannerImageHolder::new);
        mBanner.setBannerPageClickListener((view, position) -> {
            // result is captured by the listener, so position indexes the same list the banner was
            // given.
            LimitBuyBannerEntity banner = result.get(position);
            // A banner without a type does nothing when tapped.
            if (banner.types == null) {
                return;
            }
            ActivityStartUtils.startHomeActivityView(this, banner.types, banner.id, banner.advname, "", banner.link);
        });
        mBanner.start();
        bannerShown = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerShown) {
            mBanner.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused unconditionally, whether or not any banner was ever shown.
        mBanner.pause();
    }

    /**
     * A banner page: the banner's picture.
     */
    static class BannerImageHolder implements BannerHolder<LimitBuyBannerEntity> {
        private ImageView image;

        @Override
        public View createView(Context context) {
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return image;
        }

        @Override
        public void bindView(Context context, int position, LimitBuyBannerEntity data) {
            // Fills the view made in createView, so createView must run before bindView.
            HImageLoader.displayImage(context, data.thumb, image);
        }
    }
}
