/*
 * Binds discount bundles: each row shows the bundle name and price, an add-to-cart button
 * registered as a child click, and a nested vertical list of the bundle's goods bound by
 * DiscountItemAdapter. Clicks on a goods row's option selector reach the registered
 * DiscountItemChildClickListener with the bundle's layout position and the goods position.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.bean.DiscountSuitBean;
import com.fendaria.utils.FixValues;

public class DiscountSuitAdapterAdapter extends BaseQuickAdapter {
    /**
     * Reassigned on every bind, so it holds the nested adapter of the bundle bound most recently,
     * not of any particular bundle.
     */
    DiscountItemAdapter itemAdapter;

    public void setOnDiscountItemChildClickListener(DiscountItemChildClickListener listener) {
        this.discountItemListener = listener;
    }

    private DiscountItemChildClickListener discountItemListener;

    public DiscountSuitAdapterAdapter(Context mContext) {
        super(R.layout.item_discount_suit);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindSuit(helper, (DiscountSuitBean) item);
    }

    //填充折扣套装
    protected void bindSuit(@NonNull BaseViewHolder holder, DiscountSuitBean item) {
        // A new layout manager and a new nested adapter are created on each bind, built from the
        // goods of the bundle now bound to this recycled row.
        RecyclerView cart_right_recycler = holder.getView(R.id.cart_right_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cart_right_recycler.setLayoutManager(layoutManager);
        itemAdapter = new DiscountItemAdapter(mContext, item.getGoods());
        cart_right_recycler.setAdapter(itemAdapter);
        //设置itemChild的监听事件
        itemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks. With none set, the click is dropped.
                if (discountItemListener != null) {
                    discountItemListener.onDiscountItemChildClick(holder.getLayoutPosition(), position);
                }
            }
        });

        holder.setText(R.id.tv_discount_title, item.getName());
        holder.setText(R.id.tv_discount_price, "¥" + FixValues.formatDouble2(item.getPrice()));
        holder.addOnClickListener(R.id.bt_add_cart);
    }

    public interface DiscountItemChildClickListener {
        void onDiscountItemChildClick(int position, int itemPosition);
    }
}
