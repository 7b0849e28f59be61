/*
 * Binds new-user exclusive goods. Each row gets a product image through Picasso with a
 * placeholder, a title, a sale price, and a struck-through original price. It also gets an
 * optional recommender block with avatar and message, an add-to-cart button routed to child
 * clicks, and a tag row built from label names. Every optional part is set on or off on each bind,
 * because recycled rows would otherwise keep the previous item's state.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.component.widget.LabelLayoutView;
import com.fendaria.model.bean.RecordLabel;
import com.fendaria.model.entity.SaleNewSalesEntity;
import com.fendaria.utils.DecimalFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class NewPeopleExclusiveAdapter extends BaseQuickAdapter<SaleNewSalesEntity.ListBean, BaseViewHolder> {


    public NewPeopleExclusiveAdapter(Context context) {
        super(R.layout.item_new_people_exclusive);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SaleNewSalesEntity.ListBean item) {
        bindExclusiveItem(helper, item);
    }

    protected void bindExclusiveItem(@NonNull BaseViewHolder helper, SaleNewSalesEntity.ListBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_good_img);
        // An empty thumbnail loads the placeholder directly, so a recycled row never keeps an
        // older picture. With a URL, the same placeholder is shown if loading fails.
        if (TextUtils.isEmpty(item.getThumb())) {
            Picasso.with(mContext)
                    .load(R.mipmap.img_err_sqare)
                    .error(R.mipmap.img_err_sqare)
                    .into(imageView);
        } else {
            Picasso.with(mContext)
                    .load(item.getThumb())
                    .error(R.mipmap.img_err_sqare)
                    .into(imageView);
        }
        TextView isHotSale = (TextView) helper.getView(R.id.tv_hot_sale);
        helper.setText(R.id.iv_good_title, item.getTitle());
        // tv_price shows marketprice and tv_price_line shows productprice, each as "￥" followed by
        // the formatMoney output.
        helper.setText(R.id.tv_price, String.format("￥%s", DecimalFormatUtils.formatMoney(item.getMarketprice())));
        helper.setText(R.id.tv_price_line, String.format("￥%s", DecimalFormatUtils.formatMoney(item.getProductprice())));
        TextView tvPriceLine = helper.getView(R.id.tv_price_line);
        // Adds the strike-through flag while keeping the existing paint flags.
        tvPriceLine.getPaint().setFlags(tvPriceLine.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price is hidden as INVISIBLE, which keeps its space, when productprice is
        // empty or formats to "0.00".
        if (!TextUtils.isEmpty(item.getProductprice()) && !"0.00".equals(DecimalFormatUtils.formatMoney(item.getProductprice()))) {
            helper.setVisible(R.id.tv_price_line, true);
        } else {
            helper.setVisible(R.id.tv_price_line, false);
        }
        ImageView ivLogo = (ImageView) helper.getView(R.id.iv_header);
        // Only an is_recommend of exactly 1 shows the user block and its divider line. Any other
        // value makes both GONE.
        if (item.getIs_recommend() == 1) {
            helper.setGone(R.id.ll_user,true);
            helper.setGone(R.id.item_line,true);
            // With no avatar URL, the placeholder image is loaded, matching the product image
            // fallback.
            if (TextUtils.isEmpty(item.getHeadimgurl())) {
                Picasso.with(mContext).load(R.mipmap.img_err_sqare)
                        .error(R.mipmap.img_err_sqare)
                        .into(ivLogo);
            } else {
                Picasso.with(mContext).load(item.getHeadimgurl())
                        .error(R.mipmap.img_err_sqare)
                        .into(ivLogo);
            }
            helper.setText(R.id.tv_user_message, item.getContent());
        } else {
            helper.setGone(R.id.ll_user,false);
            helper.setGone(R.id.item_line,false);
        }
        // Add-to-cart taps go to the item-child click listener, which keeps them apart from the
        // row click.
        helper.addOnClickListener(R.id.iv_add_cart);
        LabelLayoutView labelLayoutView = (LabelLayoutView) helper.getView(R.id.tv_label);
        // A new list is built on each bind, with one RecordLabel per label name in the same order,
        // and given to the LabelLayoutView. A null or empty lablename makes the tag view GONE
        // instead.
        List<RecordLabel> labelList = new ArrayList<>();
        if (item.getLablename() != null && item.getLablename().size() > 0) {
            helper.setGone(R.id.tv_label,true);
            for (int i = 0; i < item.getLablename().size(); i++) {
                RecordLabel commonlyLabel = new RecordLabel();
                commonlyLabel.setTextValue(item.getLablename().get(i));
                labelList.add(commonlyLabel);
            }
            labelLayoutView.setStringList(labelList);
        }else{
            helper.setGone(R.id.tv_label,false);
        }

    }


}
