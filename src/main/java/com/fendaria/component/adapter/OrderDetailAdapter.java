/*
 * Binds each good of one order into a detail row showing a sized thumbnail, title, spec, price and
 * quantity. The row also has an apply button, shown only when setApplyEnabled has turned the
 * feature on, the good allows refund, return or exchange, and its refund state is "0". Taps on the
 * image or title open the goods detail screen for that good's id.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.utils.FixValues;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    public OrderDetailAdapter(Context mContext, @Nullable List<GoodsEntity> data) {
        super(R.layout.item_order_detail_good, data);
        this.mContext = mContext;
    }

    /**
     * Only rows bound after a change see the new value; setApplyEnabled does not redraw rows
     * already on screen.
     */
    boolean applyEnabled = false;

    public void setApplyEnabled(boolean on) {
        applyEnabled = on;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsEntity item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(@NonNull BaseViewHolder helper, GoodsEntity item) {
        HImageLoader.displayImageSized(mContext, item.thumb, (ImageView) helper.getView(R.id.order_goods_logo), "400");
        helper.setText(R.id.order_goods_title, item.title)
                .setText(R.id.order_goods_spec, item.optionname)
                .setText(R.id.order_goods_money, String.format("¥%s", item.price))
                .setText(R.id.order_goods_count, String.format("x%s", item.total));
        // For example, refund true with applyEnabled true and single_refundstate normalised to "0"
        // shows the button. A state of "1", or applyEnabled false, hides it.
        if ((item.refund || item.returngoods || item.exchange) && applyEnabled) {

            if ("0".equalsIgnoreCase(FixValues.fixStr2(item.single_refundstate))) {
                helper.setGone(R.id.order_detail_apply, true);
            } else {
                helper.setGone(R.id.order_detail_apply, false);
            }
        } else {
            helper.setGone(R.id.order_detail_apply, false);
        }

        // Registered on every row whatever the button's visibility. Taps reach the listener set
        // through setOnItemChildClickListener.
        helper.addOnClickListener(R.id.order_detail_apply);
        helper.getView(R.id.order_goods_logo).setOnClickListener(v -> {

            ARouter.getInstance()
                    .build("/good/goodsDetailsActivity")
                    .withString("goodsId", item.id)
                    .navigation();
        });
        helper.getView(R.id.order_goods_title).setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/good/goodsDetailsActivity")
                    .withString("goodsId", item.id)
                    .navigation();
        });
    }

}
