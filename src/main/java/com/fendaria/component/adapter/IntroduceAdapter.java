/*
 * Shows video entries as cards in item_home_introduce rows. Each card has a square cover sized
 * from the screen width once in the constructor, the author's avatar and name, and the view count
 * and title. It also shows the first attached product's price and image and a row of tag labels.
 * Each optional part also has an else branch (a blank price with a placeholder image, or a hidden
 * label view), so a recycled row keeps nothing from the previous video.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.component.widget.LabelLayoutView;
import com.fendaria.model.bean.RecordLabel;
import com.fendaria.model.entity.VideoEntity;
import com.fendaria.model.entity.VideoTagEntity;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class IntroduceAdapter extends BaseQuickAdapter<VideoEntity, BaseViewHolder> {
    int itemSize;

    public IntroduceAdapter(Context mContext, @Nullable List<VideoEntity> data) {
        super(R.layout.item_home_introduce, data);
        this.mContext = mContext;
        // Screen width minus 20 dp, times 3/5: a 1080 px screen at density 3 gives (1080 - 60) * 3
        // / 5 = 612 px. This is computed once, so a later change in screen width is not picked up.
        this.itemSize = (ScreenUtil.getScreenWidthPix(mContext) - ScreenUtil.dip2px(mContext, 20.0F)) * 3 / 5;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, VideoEntity item) {
        ImageView goodsImg = helper.getView(R.id.item_home_introduce_iv);
        ViewGroup.LayoutParams params = goodsImg.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        goodsImg.setLayoutParams(params);
        HImageLoader.displayImage(mContext, item.thumb, goodsImg);
        CircleImageView logo = helper.getView(R.id.item_home_intro_logo);
        HImageLoader.displayHead(mContext, item.avatar, logo);
        // A missing nickname is shown as "未知" instead of an empty field.
        helper.setText(R.id.item_home_introduce_num, item.watch_num + "观看")
                .setText(R.id.item_home_intro_title, item.title)
                .setText(R.id.item_home_intro_goods_name, TextUtils.isEmpty(item.nickname) ? "未知" : item.nickname);

        ImageView banner = helper.getView(R.id.item_home_intro_good_iv2);
        // Only the first product is used. If its market price is empty the card shows "¥0.00", and
        // the product image is requested at size "200".
        if (item.goods != null && item.goods.size() > 0) {
            helper.setText(R.id.item_home_intro_price, "¥" + (TextUtils.isEmpty(item.goods.get(0).marketprice) ? "0.00" : FixValues.fixStr2(item.goods.get(0).marketprice)));
            HImageLoader.displayImageSized(mContext, item.goods.get(0).thumb, banner, "200");
        } else {
            // Without products, the price is cleared and img_err_sqare is shown, so a recycled
            // card never keeps the previous video's product.
            helper.setText(R.id.item_home_intro_price, "");
            HImageLoader.displayResource(mContext, R.mipmap.img_err_sqare, banner);
        }
        LabelLayoutView layoutView = helper.getView(R.id.item_home_goods_label);
        // Each tag's title is wrapped in a RecordLabel so that LabelLayoutView can lay them out. A
        // null or empty label list hides the view entirely.
        if (item.label != null && item.label.size() != 0) {
            List<RecordLabel> label = new ArrayList<>();
            for (VideoTagEntity video : item.label) {
                RecordLabel rl = new RecordLabel();
                rl.setTextValue(video.title);
                label.add(rl);
            }
            layoutView.setStringList(label);
            layoutView.setVisibility(View.VISIBLE);
        } else {
            layoutView.setVisibility(View.GONE);
        }
    }
}
