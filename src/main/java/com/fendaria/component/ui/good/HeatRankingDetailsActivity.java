/*
 * Shows one ranked person's details: name, subtitle, a square image banner and a three-column grid
 * of goods under two tabs, related goods and points goods. initData sizes the banner and builds
 * the grid adapter. onRetry then asks the presenter for the details and for the current tab's
 * list, and the answers arrive in showCatePeopleDetail and showStarList. goodsType is the shared
 * state: the tab handlers set it before reloading, and both the price format in the grid and the
 * screen a tapped item opens depend on it.
 */
package com.fendaria.component.ui.good;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.view.goods.CatepeopleView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.banner.GoodBannerHolder;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.model.entity.CatepeopleDetailsEntity;
import com.fendaria.model.entity.TabStarListEntity;
import com.fendaria.presenter2.CatepeoplePresenter;
import com.fendaria.utils.ScreenUtil;

import io.reactivex.annotations.NonNull;

import java.util.List;

@Route(path = "/good/HeatRankingDetailsActivity")
public class HeatRankingDetailsActivity extends BaseActivity<CatepeoplePresenter,CatepeopleView> implements CatepeopleView {

    @Autowired(name = "goodId")
    int goodId;
    @BindView(R.id.tv_people_name)
    TextView tvPeopleName;
    @BindView(R.id.tv_view_details)
    TextView tvViewDetails;
    @BindView(R.id.banner_goods)
    MZBannerView bannerGoods;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_is_star)
    TextView tvIsStar;
    @BindView(R.id.tv_related_goods)
    TextView tvRelatedGoods;
    @BindView(R.id.view_related_goods)
    View viewRelatedGoods;
    @BindView(R.id.tv_points_goods)
    TextView tvPointsGoods;
    @BindView(R.id.view_points_goods)
    View viewPointsGoods;
    @BindView(R.id.rv_related_recommend)
    RecyclerView rvRelatedRecommend;
    @BindView(R.id.tv_entity)
    TextView tvEntity;
    @BindView(R.id.ll_related_goods)
    LinearLayout llRelatedGoods;
    @BindView(R.id.ll_points_goods)
    LinearLayout llPointsGoods;
    private BaseQuickAdapter<TabStarListEntity, BaseViewHolder> goodsAdapter;
    /**
     * Holds the last details received; read when opening the full text and when launching a points
     * order.
     */
    private CatepeopleDetailsEntity peopleDetails;
    // 商品类型，1=相关商品，2=积分商品
    private int goodsType = 1;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_heat_ranking_details);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        hideTitleLine();
        setTitleText("详情");
        showStatus(6);
        // Width and height both take the screen width, so a 1080 px wide screen gets a 1080 × 1080
        // banner area.
        int screenWidth = ScreenUtil.getScreenWidth(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        llBanner.setLayoutParams(params);
        // This must run before onRetry, so goodsAdapter exists when showStarList fills it.
        initRecyclerView();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Two independent requests: the details fill the header and banner, and the list fills the
        // grid.
        presenter.getCatepeopleDetails(goodId);
        // onRetry passes the current goodsType, so a retry after switching tabs reloads the chosen
        // tab, not the first.
        presenter.gettablist(goodId, goodsType);
    }

    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvRelatedRecommend.setLayoutManager(manager);
        goodsAdapter = new BaseQuickAdapter<TabStarListEntity, BaseViewHolder>(R.layout.item_related_recommend) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, TabStarListEntity item) {
                ImageView ivGoodsImage = holder.getView(R.id.iv_head_img);
                HImageLoader.displayHead(mContext,item.thumb,ivGoodsImage);
                // goodsType is read each time a row is bound, so rows bound after a tab switch use
                // the new format. A marketprice of 19.9 shows as "￥19.9" for related goods or
                // "19.9积分" for points goods.
                if (goodsType == 1) {
                    holder.setText(R.id.tv_price, String.format("￥%s", item.marketprice));
                } else {
                    holder.setText(R.id.tv_price, String.format("%s积分", item.marketprice));
                }
                holder.setText(R.id.tv_name, item.title);
            }
        };
        rvRelatedRecommend.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's current data by position. goodsType picks the
                // target: related goods open the goods detail screen, and points goods open the
                // points order screen.
                TabStarListEntity item = goodsAdapter.getItem(position);
                if (goodsType == 1) {
                    ARouter.getInstance()
                            .build("/good/goodsDetailsActivity")
                            .withString("goodsId", item.id)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/mine/pointsorder/PointsGoodsOrderActivity")
                            .withString("goodsId", item.id)
                            .withString("spokesman", peopleDetails != null ? peopleDetails.name : "")
                            .navigation();
                }
            }
        });
        // Sets the footer used for the load-more states, with the given text for the end state.
        goodsAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(this).setLoadEndText("已经到底了").build());
    }

    /**
     * 设置banner
     */
    private void showBanners(List<String> images) {
        // A null or empty image list hides the whole banner area and skips the rest of the setup.
        if (images == null || images.size() == 0) {
            llBanner.setVisibility(View.GONE);
            return;
        } else {
            llBanner.setVisibility(View.VISIBLE);
        }
        // Looping is on only with two or more images; a single image does not loop.
        if (images.size() <= 1) {
            bannerGoods.setCanLoop(false);
        } else {
            bannerGoods.setCanLoop(true);
        }
        bannerGoods.setIndicatorVisible(true);
        bannerGoods.setClickable(true);
        bannerGoods.setIndicatorRes(R.drawable.indicator_normal_white, R.drawable.indicator_selected_red);
        bannerGoods.setBackgroundResource(R.color.transparent);
        // Both callbacks are static method references, so they hold no reference back to this
        // activity.
        bannerGoods.setBannerPageClickListener(HeatRankingDetailsActivity::onBannerClick);
        bannerGoods.setPages(images, HeatRankingDetailsActivity::finishLoadMore);
        bannerGoods.start();
    }

    private static void onBannerClick(View view, int i) {
        //网红榜单 轮播图 无点击事件
    }

    /**
     * Serves as the factory that setPages calls for banner page holders; each call returns a new
     * GoodBannerHolder.
     */
    private static GoodBannerHolder finishLoadMore() {
        return new GoodBannerHolder();
    }

    @OnClick({R.id.tv_view_details, R.id.ll_related_goods, R.id.ll_points_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            // This reads peopleDetails, so it depends on showCatePeopleDetail having run.
            case R.id.tv_view_details:
                // A tap before the details have arrived does nothing.
                if (peopleDetails == null) break;
                ARouter.getInstance()
                        .build("/common/CommonWebBActivity")
                        .withString("title", peopleDetails.name)
                        .withString("content", peopleDetails.content)
                        .navigation();
                break;
            case R.id.ll_related_goods:
                // Each tab handler shows its own underline view and colours its own title red and
                // the other black. It then sets goodsType and requests that tab's list.
                viewRelatedGoods.setVisibility(View.VISIBLE);
                viewPointsGoods.setVisibility(View.GONE);
                tvRelatedGoods.setTextColor(ContextCompat.getColor(this, R.color.common_color_red));
                tvPointsGoods.setTextColor(ContextCompat.getColor(this, R.color.common_color_black));
                // goodsType must be set before gettablist, because the request, the row binding
                // and the item click all read it.
                goodsType = 1;
                presenter.gettablist(goodId, goodsType);
                break;
            case R.id.ll_points_goods:
                viewRelatedGoods.setVisibility(View.GONE);
                viewPointsGoods.setVisibility(View.VISIBLE);
                tvRelatedGoods.setTextColor(ContextCompat.getColor(this, R.color.common_color_black));
                tvPointsGoods.setTextColor(ContextCompat.getColor(this, R.color.common_color_red));
                goodsType = 2;
                presenter.gettablist(goodId, goodsType);
                break;
        }
    }

    @Override
    protected Class getPresenterClass() {
        return CatepeoplePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return CatepeopleView.class;
    }

    @Override
    public void showCatePeopleDetail(CatepeopleDetailsEntity peopleDetailsEntity) {
        // A null entity throws at its first field access, and the catch turns that, or any other
        // failure in this block, into showStatus(3). peopleDetails is assigned first, so in that
        // case it becomes null.
        try {
            this.peopleDetails = peopleDetailsEntity;
            tvPeopleName.setText(peopleDetailsEntity.name);
            tvContent.setText(peopleDetailsEntity.subtitle);
            // thumb_url feeds showBanners, which hides the banner when the list is null or empty.
            showBanners(peopleDetailsEntity.thumb_url);
        } catch (Exception e) {
            showStatus(3);
        }
    }

    @Override
    public void showStarList(List<TabStarListEntity> relatedGoodsList) {
        // A null or empty list shows tvEntity and hides the grid, and the adapter's data is left
        // as it was.
        if (relatedGoodsList == null || relatedGoodsList.size() == 0) {
            tvEntity.setVisibility(View.VISIBLE);
            rvRelatedRecommend.setVisibility(View.GONE);
            return;
        } else {
            tvEntity.setVisibility(View.GONE);
            rvRelatedRecommend.setVisibility(View.VISIBLE);
        }
        // setNewData replaces the adapter's rows with this list; notifyDataSetChanged then redraws
        // the grid.
        goodsAdapter.setNewData(relatedGoodsList);
        goodsAdapter.notifyDataSetChanged();
    }
}
