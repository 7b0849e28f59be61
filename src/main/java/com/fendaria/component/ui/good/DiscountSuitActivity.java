/*
 * Lists the discount suits offered for one product, lets the user pick specs for goods inside a
 * suit, and adds a whole suit to the cart. initData builds the refresh header and the list, then
 * asks GoodsPresenter for the suits of goodsId; answers come back through the GoodsView callbacks
 * showDiscountSuits, showGoodsPicker and onAddToCartSuccess. Tapping a goods entry runs
 * loadGoodsPicker, which prepares selectedEntity and fetches spec data; showGoodsPicker opens the
 * picker and stores the choice on that goods entry. A suit is added only once every goods entry
 * with options has a choice.
 */
package com.fendaria.component.ui.good;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.DiscountSuitAdapterAdapter;
import com.fendaria.component.beans.ComponentBeans;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.SpaceItemDecoration;
import com.fendaria.model.bean.DiscountSuitBean;
import com.fendaria.model.entity.GoodsPickerEntity;
import com.fendaria.model.entity.SelectPickerEntity;
import com.fendaria.presenter2.GoodsPresenter;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.view.goods.GoodsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @ description: 搭配套餐
 */
@Route(path = "/good/discountSuitActivity")
public class DiscountSuitActivity extends BaseActivity<GoodsPresenter, GoodsView> implements GoodsView {

    /**
     * Created in initRecyclerView; onSuitChildClick reads suits back from it by position.
     */
    DiscountSuitAdapterAdapter adapter;

    @Autowired(name = "goodsId")
    String goodsId;

    @BindView(R.id.rlv_discount_suit)
    RecyclerView rlvDiscountSuit;

    @BindView(R.id.srl_discount_suit)
    SmartRefreshLayout srlDiscountSuit;
    /**
     * This is the last list passed to showDiscountSuits. Adapter callback positions index into it, so it
     * must remain the list the adapter shows.
     */
    private List<DiscountSuitBean> beans;
    /**
     * Spec choice for the goods being picked: set by loadGoodsPicker before the request, read by
     * showGoodsPicker when the answer comes, then replaced by the dialog's pick.
     */
    private SelectPickerEntity selectedEntity;


    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_discount_suit);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        setTitleRes(R.string.discount_suit);
        // Order matters here. The refresh header and the list must exist before onRetry, because
        // the response lands in showDiscountSuits, which uses both.
        finishLoadMore();
        initRecyclerView();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Results arrive in showDiscountSuits. This path is used for the first load and for pull-down
        // refresh.
        presenter.getGoodsGroup(goodsId);
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvDiscountSuit.setLayoutManager(layoutManager);
        rlvDiscountSuit.setHasFixedSize(true);
        SpaceItemDecoration decoration = new SpaceItemDecoration(ScreenUtil.dip2px(this, 4.0F), false, 0);
        rlvDiscountSuit.addItemDecoration(decoration);
        rlvDiscountSuit.setLayoutManager(layoutManager);
        adapter = new DiscountSuitAdapterAdapter(this);
        // A tap on a goods entry inside a suit reports both the suit index and the goods index
        // within it.
        adapter.setOnDiscountItemChildClickListener((suitPosition, goodsPosition) -> loadGoodsPicker(suitPosition, goodsPosition));
        // Child clicks on a suit row itself go to the add-to-cart check.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onSuitChildClick(adapter1, view, position));
        rlvDiscountSuit.setAdapter(adapter);
    }


    private void loadGoodsPicker(int suitPosition, int goodsPosition) {
        // Does nothing before the first showDiscountSuits or when the suit has no goods list.
        if (beans != null && beans.get(suitPosition).getGoods() != null) {
            DiscountSuitBean.GoodsBean bean = beans.get(suitPosition).getGoods().get(goodsPosition);
            // First open of this goods starts from a default choice of one unit, capped at one,
            // priced from marketprice; later opens reuse the choice the picker stored so it shows
            // again.
            if (bean.getSelectPickerEntity() == null) {
                selectedEntity = new SelectPickerEntity();
                selectedEntity.setThumb(bean.getThumb());
                selectedEntity.setMinprice(String.valueOf(bean.getMarketprice()));
                selectedEntity.setGoodsNum(1);
                selectedEntity.setTitle(bean.getTitle());
                selectedEntity.setMaxNum(1);
                selectedEntity.setShowNum(true);
            } else {
                selectedEntity = bean.getSelectPickerEntity();
            }
            // The two positions travel with the request and come back in showGoodsPicker, which
            // uses them to store the pick on the same goods entry.
            presenter.getGoodsPicker(bean.getId(), String.valueOf(bean.getMerchid()), suitPosition, goodsPosition);
        }
    }

    /**
     * 选中加入购物车
     */
    private void onSuitChildClick(BaseQuickAdapter adapter, View view, int position) {
        DiscountSuitBean item = (DiscountSuitBean) this.adapter.getItem(position);
        if (item != null && item.getGoods() != null && item.getGoods().size() != 0) {
            boolean ready = true;
            // A goods entry blocks adding only if its hasoption is "1" and no spec is picked; e.g.
            // goods A with "1" unpicked plus goods B with "0" gives the toast, while picking A
            // lets the suit through.
            for (int i = 0; i < item.getGoods().size(); i++) {
                if (item.getGoods().get(i).getSelectPickerEntity() == null && "1".equals(item.getGoods().get(i).getHasoption())) {
                    ready = false;
                }
            }
            if (ready) {
                // The request is sent only when ActivityStartUtils.isLoginActivity returns true.
                if (ActivityStartUtils.isLoginActivity(this)) {
                    presenter.addCardGoods(item);
                }
            } else {
                showToast("请选择商品规格");
            }
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void finishLoadMore() {
        ClassicsHeader refreshHeader = new ClassicsHeader(this);
        refreshHeader.setTextSizeTitle(12.0F);
        refreshHeader.setPrimaryColorId(R.color.common_color_light_grey1);
        refreshHeader.setAccentColorId(R.color.common_color_red);
        refreshHeader.setEnableLastTime(false);
        srlDiscountSuit.setRefreshHeader(refreshHeader);
        // Only pull-down refresh is offered; each refresh reloads the whole suit list through
        // onRetry.
        srlDiscountSuit.setEnableLoadMore(false);
        srlDiscountSuit.setEnableOverScrollBounce(true);
        srlDiscountSuit.setEnableOverScrollDrag(true);
        srlDiscountSuit.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRetry();
            }
        });
    }

    @Override
    protected Class getPresenterClass() {
        return GoodsPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return GoodsView.class;
    }

    @Override
    public void showDiscountSuits(List<DiscountSuitBean> beans) {
        // Stops the header for both a pull-down refresh and the first load, since both go through
        // onRetry.
        srlDiscountSuit.finishRefresh();
        this.beans = beans;
        adapter.setNewData(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGoodsPicker(GoodsPickerEntity entity, int suitPosition, int goodsPosition) {
        // The picker gets setOption(false) only when the response has non-empty options and specs
        // lists; any null or empty part gives setOption(true).
        if (entity != null && entity.getList() != null && entity.getList().getOptions() != null && entity.getList().getOptions().size() != 0 && entity.getList().getSpecs() != null && entity.getList().getSpecs().size() != 0) {
            selectedEntity.setOption(false);
            //选择已选择的商品
            if (selectedEntity != null && selectedEntity.getItemsBean() != null) {
                List<GoodsPickerEntity.ListBean.SpecsBean> specs = entity.getList().getSpecs();
                for (int i = 0; i < specs.size(); i++) {
                    for (int j = 0; j < specs.get(i).getItems().size(); j++) {
                        for (int k = 0; k < selectedEntity.getItemsBean().size(); k++) {
                            // A spec item is marked selected when both its specid and id equal
                            // those of an already picked item; e.g. a pick of specid 5, id 12
                            // marks only the item with that pair, not id 12 under another specid.
                            if (specs.get(i).getItems().get(j).getSpecid().equals(selectedEntity.getItemsBean().get(k).getSpecid())
                                    && specs.get(i).getItems().get(j).getId().equals(selectedEntity.getItemsBean().get(k).getId())) {
                                specs.get(i).getItems().get(j).setSelect(true);
                            }
                        }
                    }
                }
            }
        } else {
            selectedEntity.setOption(true);
        }
        DialogHelper.showGoodsPicker(this, selectedEntity, entity, new DialogHelper.PickerListener() {
            @Override
            public void onPicked(SelectPickerEntity pickedEntity) {
                selectedEntity = pickedEntity;
                // The pick is written onto the goods entry in beans, where onSuitChildClick and
                // later loadGoodsPicker calls find it, and the list is redrawn.
                beans.get(suitPosition).getGoods().get(goodsPosition).setSelectPickerEntity(selectedEntity);
                DiscountSuitActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAddToCartSuccess(DiscountSuitBean bean) {
        try {
            // The cart count grows by the number of goods in the suit; e.g. a stored 3 plus a
            // two-goods suit gives 5, and a missing key reads as 0.
            int count = MMKV.defaultMMKV().decodeInt("cart_count") + bean.getGoods().size();
            MMKV.defaultMMKV().encode("cart_count", count);
            EventBus.getDefault().post(new ComponentBeans.SpacerMarker());
        } catch (Exception e) {
        }
    }
}
