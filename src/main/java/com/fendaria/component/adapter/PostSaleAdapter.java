/*
 * Lists after-sale requests: the goods image, name and option, or a placeholder when goods is
 * null, then the request kind, refund number, amounts, time and status title. Requests with status
 * 5, -1 or -2 show the done view in place of the status text. The delete control is registered for
 * child clicks.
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
import com.fendaria.model.entity.PostSaleEntity;
import com.fendaria.utils.FixValues;

import java.util.List;

public class PostSaleAdapter extends BaseQuickAdapter<PostSaleEntity, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, PostSaleEntity item) {
        bindPostSale(helper, item);
    }

    public PostSaleAdapter(Context mContext, @Nullable List<PostSaleEntity> data) {
        super(R.layout.item_post_sale, data);
        this.mContext = mContext;
    }

    protected void bindPostSale(@NonNull BaseViewHolder holder, PostSaleEntity item) {
        if (item.goods != null) {
            ImageView imageView = holder.getView(R.id.item_post_image);
            HImageLoader.displayImageSized(mContext, item.goods.thumb, imageView, "400");
            holder.setText(R.id.item_post_sale_name, item.goods.title);
            holder.setText(R.id.item_post_sale_type, item.goods.optiontitle);
        } else {
            ImageView imageView = holder.getView(R.id.item_post_image);
            HImageLoader.displayResource(mContext, R.mipmap.img_err_sqare, imageView);
            holder.setText(R.id.item_post_sale_name, "优选商品")
                    .setText(R.id.item_post_sale_type, "");
        }
        // rtype is normalised by FixValues.fixStr2 and compared ignoring case: "1" gives refund
        // and return, "2" gives exchange, and any other value falls through to plain refund.
        holder.setText(R.id.item_post_type, "1".equalsIgnoreCase(FixValues.fixStr2(item.rtype)) ? "退款退货" : "2".equalsIgnoreCase(FixValues.fixStr2(item.rtype)) ? "换货" : "退款")
                .setText(R.id.item_post_no, "订单编号："+ item.refundno)
                .setText(R.id.item_post_btn1, "应退 ¥" + FixValues.formatDouble2(item.ordergoodsrealprice) + "\t\t" + FixValues.formatDouble2(item.refund_currency) + "购物券")
                .setText(R.id.item_post_time, item.createtime)
                .setText(R.id.item_status, item.statustitle)
                .setText(R.id.item_post_sale_status, item.statustitle);

        // For status 5, -1 or -2 the done view is shown and the status text hidden; every other
        // status does the reverse, so a recycled row always gets both set.
        if ("5".equalsIgnoreCase(FixValues.fixStr2(item.status)) || "-1".equalsIgnoreCase(FixValues.fixStr2(item.status)) || "-2".equalsIgnoreCase(FixValues.fixStr2(item.status))) {
            holder.setGone(R.id.item_post_sale_right_done, true);
            holder.setGone(R.id.item_post_sale_status, false);
            holder.setText(R.id.item_post_sale_status, item.statustitle);
        } else {
            holder.setGone(R.id.item_post_sale_right_done, false);
            holder.setGone(R.id.item_post_sale_status, true);
        }
        // Only the delete control is wired here; the host's child-click listener acts on it.
        holder.addOnClickListener(R.id.item_post_sale_delete);

    }

}
