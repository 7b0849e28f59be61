/*
 * Binds second-level category rows on the right side of a category screen. Each row shows a name
 * and a nested three-column grid, which ClassifyRightItemAdapter fills from the row's goods. A tap
 * on a grid cell is forwarded through OnGoodsClickListener with the tapped GoodsBean. Taps on
 * tv_check_more go to the adapter's child-click listener. One SpaceItemDecoration instance is
 * shared by every nested grid.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.component.widget.SpaceItemDecoration;
import com.fendaria.model.entity.ClassifyEntity;
import com.fendaria.utils.ScreenUtil;

/**
 * 分类右侧二级Adapter
 */

public class ClassifyRightAdapter extends BaseQuickAdapter {

    /**
     * A 6dp spacing decoration created once in the constructor and added to each nested
     * RecyclerView.
     */
    private SpaceItemDecoration decoration;
    /**
     * Width in pixels passed to each inner adapter, which divides it by 3 for each cell.
     */
    private int itemSize;
    public OnGoodsClickListener listener;

    public ClassifyRightAdapter(Context context, int width) {
        super(R.layout.item_right_classify);
        this.itemSize = width;
        this.mContext = context;
        decoration = new SpaceItemDecoration(ScreenUtil.dip2px(mContext, 6), false, 1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindRow(helper, (ClassifyEntity.CategoryBean.ChildBeanX.GoodsBeanX) item);
    }

    public void setListener(OnGoodsClickListener l) {
        this.listener = l;
    }

    /**
     * 给第二列条目赋值
     *
     * @param helper
     * @param item
     */
    protected void bindRow(@NonNull BaseViewHolder helper, ClassifyEntity.CategoryBean.ChildBeanX.GoodsBeanX item) {
        helper.setText(R.id.item_right_tv, item.getName());
        final RecyclerView recyclerView = helper.getView(R.id.item_right_recycler);
        // A new layout manager and inner adapter are made on every bind, replacing those left from
        // the recycled row's earlier item.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // This guard stops a recycled RecyclerView from collecting the decoration again on each
        // bind, which would stack the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }

        final ClassifyRightItemAdapter itemAdapter = new ClassifyRightItemAdapter(mContext, itemSize);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps.
                if (listener != null) {
                    ClassifyEntity.CategoryBean.ChildBeanX.GoodsBeanX.ChildBean.GoodsBean bean =
                            (ClassifyEntity.CategoryBean.ChildBeanX.GoodsBeanX.ChildBean.GoodsBean) itemAdapter.getItem(position);
                    listener.onGoodsSelected(bean);
                }
            }
        });
        recyclerView.setAdapter(itemAdapter);
        // The grid cells come from the goods list under the row's child entry and are set after
        // the adapter is attached.
        itemAdapter.setNewData(item.getChild().getGoods());

        helper.addOnClickListener(R.id.tv_check_more);
    }

    public interface OnGoodsClickListener {
        void onGoodsSelected(ClassifyEntity.CategoryBean.ChildBeanX.GoodsBeanX.ChildBean.GoodsBean item);
    }
}
