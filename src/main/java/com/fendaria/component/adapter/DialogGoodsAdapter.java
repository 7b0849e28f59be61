/*
 * Binds goods rows for a dialog: each GoodsEntity is shown with its thumbnail, title, option
 * title, price and quantity, plus a group header and a bottom part that its flags switch on or
 * off. The apply button is registered as a child-click target, so the host's child-click listener
 * receives it.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.utils.FixValues;
import com.socks.library.KLog;

import java.util.List;

public class DialogGoodsAdapter extends BaseQuickAdapter {

    public DialogGoodsAdapter(Context mContext, @Nullable List<GoodsEntity> data) {
        super(R.layout.item_dialog_goods, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindGoods(helper, (GoodsEntity) item);
    }

    protected void bindGoods(@NonNull BaseViewHolder holder, GoodsEntity item) {
        HImageLoader.displayImage(mContext, item.thumb, (ImageView) holder.getView(R.id.order_goods_logo));
        holder.setText(R.id.order_goods_title, item.title)
                .setText(R.id.order_goods_spec, item.optiontitle)
                .setText(R.id.order_goods_money, String.format("¥%s", FixValues.fixStr2(item.price)))
                .setText(R.id.order_goods_count, String.format("x%s", item.total));
        holder.addOnClickListener(R.id.order_detail_apply);
        KLog.i(item.isFirst);
        KLog.i(item.showLine);
        // setGone shows the view when the flag is true. The group header appears only on rows
        // marked isFirst, the bottom part only when showLine is set, and the item's own price is
        // hidden on group rows.
        holder.setGone(R.id.item_dialog_goods_top, item.isFirst);
        holder.setText(R.id.item_dialog_goods_top_name, item.groupName);
        holder.setGone(R.id.item_dialog_goods_bottom, item.showLine);
        holder.setGone(R.id.order_goods_money, !item.isGroup);
        // The group price is set on every row, even when the header is hidden, so a recycled row's
        // header never keeps an earlier value.
        holder.setText(R.id.item_dialog_goods_top_price,"￥" + item.groupPrice);
    }
}
