/*
 * Binds a GoodsEntity into each row of a product-choosing list: checkbox state, a square
 * thumbnail, an optional corner badge, title, manufacturer, current and struck-through prices, a
 * sales count and a row of labels. convert casts each item and hands it to bindGoods, so the list
 * data must hold only GoodsEntity objects. The square size comes from the constructor. Taps on the
 * child view are not handled here; they are routed to the adapter's child-click listener.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.component.widget.LabelLayoutView;
import com.fendaria.model.bean.RecordLabel;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.FixValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择产品页商品列表Adapter
 */

public class ChooseGoodsAdapter extends BaseQuickAdapter {
    /**
     * Side length in pixels of the square thumbnail, used for both width and height on every bind.
     */
    private int itemSize;

    public ChooseGoodsAdapter(Context context, int itemSize) {
        super(R.layout.item_choose_goods);
        this.mContext = context;
        this.itemSize = itemSize;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindGoods(helper, (GoodsEntity) item);
    }

    /**
     * 给商品条目赋值
     *
     * @param helper
     * @param item
     */
    protected void bindGoods(@NonNull BaseViewHolder helper, GoodsEntity item) {
        CheckBox checkBox = helper.getView(R.id.item_choose_goods_check);
        checkBox.setChecked(item.isChecked());

        ImageView imageView = helper.getView(R.id.item_home_iv);
        // Fresh layout params on each bind, so a recycled row cannot keep an earlier size; the
        // image's parent must be a RelativeLayout for these params to apply.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemSize, itemSize);
        imageView.setLayoutParams(params);
        HImageLoader.displayImageSized(mContext, item.thumb, imageView, "400");

        helper.addOnClickListener(R.id.item_choose_goods_child);

        // 角标
        String corner = item.corner_img;
        // The badge starts hidden so a recycled row never shows a badge from an earlier item; the
        // branch below then decides.
        helper.setGone(R.id.iv_home_hot, false);

        ImageView iv_home_hot = helper.getView(R.id.iv_home_hot);
        if (!TextUtils.isEmpty(corner) && (corner.contains("http://") || corner.contains("https://"))) {
            helper.setGone(R.id.iv_home_hot, true);
            HImageLoader.displayHead(mContext, corner, iv_home_hot);
        } else {
            helper.setGone(R.id.iv_home_hot, false);
        }

        if (TextUtils.isEmpty(item.title)) {
            helper.setGone(R.id.item_home_tv, false);
        } else {
            helper.setGone(R.id.item_home_tv, true);
            helper.setText(R.id.item_home_tv, item.title);
        }

        if (TextUtils.isEmpty(item.manufacturer)) {
            helper.setGone(R.id.tv_manufacturer, false);
        } else {
            helper.setGone(R.id.tv_manufacturer, true);
            helper.setText(R.id.tv_manufacturer, item.manufacturer);
        }
        // Both prices use the same format string resource filled with
        // DecimalFormatUtils.formatMoney, then go through Html.fromHtml so markup in the resource
        // is rendered.
        helper.setText(R.id.item_home_money,
                Html.fromHtml(String.format(mContext.getString(R.string.item_home_money),
                        DecimalFormatUtils.formatMoney(item.minprice))));

        TextView tv = helper.getView(R.id.item_home_price);
        // 中间删除线
        tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.item_home_price,
                Html.fromHtml(String.format(mContext.getString(R.string.item_home_money),
                        DecimalFormatUtils.formatMoney(item.productprice))));

        // 人付款
        if (TextUtils.isEmpty(item.sales) || Integer.parseInt(FixValues.fixStr2(item.sales)) == 0) {
            helper.setGone(R.id.item_home_count, false);
        } else {
            helper.setGone(R.id.item_home_count, true);
            helper.setText(R.id.item_home_count, item.sales + "人付款");
        }

        // 标签
        LabelLayoutView labelLayoutView = helper.getView(R.id.tv_label);

        // Each label name is wrapped in a new RecordLabel. When lablename is null or empty, the
        // label view is hidden and setStringList is not called.
        List<RecordLabel> list = new ArrayList<>();
        if (item.lablename == null || item.lablename.size() <= 0) {
            helper.setGone(R.id.tv_label, false);
        } else {
            helper.setGone(R.id.tv_label, true);
            for (int j = 0; j < item.lablename.size(); j++) {
                RecordLabel recordLabel = new RecordLabel();
                recordLabel.setTextValue(item.lablename.get(j));
                list.add(recordLabel);
            }
            labelLayoutView.setStringList(list);
        }
    }
}
