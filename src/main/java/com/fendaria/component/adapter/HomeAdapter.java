/*
 * Binds home-feed product entries to item_home rows. The constructor fixes the image box size, and
 * bindItem, reached through convert, sizes that box and then shows or hides each optional part
 * (image, corner badge, title, brand, original price, gift points) by whether its field is empty
 * or formats to zero. Both prices are formatted with DecimalFormatUtils, put into the
 * item_home_money string template and rendered as HTML. In this library, setGone with true makes a
 * view visible and with false sets it to GONE.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.HomeList;
import com.fendaria.utils.DecimalFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeList.ListBean, BaseViewHolder> {

    /**
     * Static, so every HomeAdapter instance shares one value: constructing another adapter changes
     * the box size the earlier one uses on its next bind.
     */
    private static int itemSize;
    private List<Integer> positions = new ArrayList<>();

    public HomeAdapter(Context mContext, int itemSize) {
        super(R.layout.item_home);
        this.mContext = mContext;
        HomeAdapter.itemSize = itemSize;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeList.ListBean item) {
        bindItem(helper, item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, HomeList.ListBean item) {
        //商品图
        RelativeLayout rl_good_img = helper.getView(R.id.rl_good_img);
        // The image box is twice itemSize wide and itemSize tall; with itemSize 180 px it is 360
        // by 180 px. LinearLayout params are used, so the box's parent is expected to be a
        // LinearLayout.
        LinearLayout.LayoutParams ams = new LinearLayout.LayoutParams(itemSize * 2, itemSize);
        rl_good_img.setLayoutParams(ams);

        ImageView goodsImg = helper.getView(R.id.item_home_iv);
        // Without a thumbnail URL the whole image box is collapsed, so the row shrinks instead of
        // keeping an empty frame.
        if (!TextUtils.isEmpty(item.getThumb())) {
            helper.setGone(R.id.rl_good_img, true);
            HImageLoader.displayImageSized(mContext, item.getThumb(), goodsImg, "");
        } else {
            helper.setGone(R.id.rl_good_img, false);
        }

        //热销图
        ImageView iv_hot = helper.getView(R.id.iv_home_hot);
        // The corner badge row only appears when a corner image URL is present.
        if (TextUtils.isEmpty(item.getCorner_img())) {
            helper.setGone(R.id.ll_home_hot, false);
        } else {
            helper.setGone(R.id.ll_home_hot, true);
            HImageLoader.displayHead(mContext, item.getCorner_img(), iv_hot);
        }
        //商品标题
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setGone(R.id.item_home_tv, false);
        } else {
            helper.setGone(R.id.item_home_tv, true);
            helper.setText(R.id.item_home_tv, item.getTitle());
        }
        //商品品牌
        if (TextUtils.isEmpty(item.getManufacturer())) {
            helper.setGone(R.id.tv_manufacturer, false);
        } else {
            helper.setGone(R.id.tv_manufacturer, true);
            helper.setText(R.id.tv_manufacturer, item.getManufacturer());
        }
        //商品价格
        helper.setText(R.id.item_home_money,
                Html.fromHtml(String.format(mContext.getString(R.string.item_home_money), DecimalFormatUtils.formatMoneyTwo(item.getMinprice()))));
        TextView tv_price = helper.getView(R.id.item_home_price);
        // OR-ing the strike-through flag into the current paint flags keeps the other flags, and
        // repeating it on a recycled view changes nothing.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.item_home_price,
                Html.fromHtml(String.format(mContext.getString(R.string.item_home_money), DecimalFormatUtils.formatMoney(item.getProductprice()))));
        // The text is set before this check, so a hidden view still holds it; the original price
        // is shown only when the field is non-empty and its formatted text is not exactly "0.00".
        if (TextUtils.isEmpty(item.getProductprice()) || "0.00".equals(DecimalFormatUtils.formatMoney(item.getProductprice()))) {
            helper.setGone(R.id.item_home_price, false);
        } else {
            helper.setGone(R.id.item_home_price, true);
        }
        //付款人数
        if (item.getSales() == 0) {
            helper.setGone(R.id.item_home_count, false);
        } else {
            helper.setGone(R.id.item_home_count, true);
            helper.setText(R.id.item_home_count, item.getSales() + "人付款");
        }
        helper.setGone(R.id.item_home_count, false);

        // The gift line follows the same empty-or-"0.00" rule, and its text starts with a tab
        // character.
        if (TextUtils.isEmpty(item.getZengyu()) || "0.00".equals(DecimalFormatUtils.formatMoney(item.getZengyu()))) {
            helper.setGone(R.id.item_home_gift, false);
        } else {
            helper.setGone(R.id.item_home_gift, true);
            helper.setText(R.id.item_home_gift, String.format("\t赠予%s积分", DecimalFormatUtils.formatMoney(item.getZengyu())));
        }

    }


}
