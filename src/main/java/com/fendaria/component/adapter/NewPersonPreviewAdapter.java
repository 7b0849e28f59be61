/*
 * Fills person preview cards from CategoryDataEntity.NothotBean. Each card gets a square head
 * image sized to two fifths of the screen width, the name, the follower count, and a popularity
 * line built with NewSpannableStringUtils. The issue-price line is filled but kept GONE.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.CategoryDataEntity;
import com.fendaria.utils.NewSpannableStringUtils;
import com.fendaria.utils.ScreenUtil;

public class NewPersonPreviewAdapter extends BaseQuickAdapter<CategoryDataEntity.NothotBean, BaseViewHolder> {
    public NewPersonPreviewAdapter() {
        super(R.layout.item_new_person_preview);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CategoryDataEntity.NothotBean item) {
        bindPreviewItem(helper, item);
    }

    protected void bindPreviewItem(@NonNull BaseViewHolder helper, CategoryDataEntity.NothotBean item) {
        //设置头像
        RelativeLayout rlHead = helper.getView(R.id.rl_img_head);
        // The width and height are both screen width times 2, divided by 5, using integer
        // division. For example, a 1080-pixel screen gives 2160 / 5 = 432 pixels. New LinearLayout
        // params replace the old ones on each bind.
        rlHead.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidthPix(mContext)*2/5,
                ScreenUtil.getScreenWidthPix(mContext)*2/5));
        ImageView ivHead= helper.getView(R.id.img_head);
        // HImageLoader loads item.thumb into the head image inside the resized container.
        HImageLoader.displayImage(mContext,item.thumb,ivHead);
        //设置用户名
        helper.setText(R.id.tv_user_name,item.name);
        //设置关注人数
        helper.setText(R.id.tv_follow, String.valueOf(item.favnums));
        //设置人气值
        helper.setText(R.id.tv_popularity, NewSpannableStringUtils.getBuilder("人气 ")
                .append(item.fans).append("↑")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_FF3E7A))
                .create());

        // The issue-price view is made GONE before its text is set, so the text below is filled
        // but not shown.
        helper.setGone(R.id.tv_issue_price,false);
        //设置发行价格
        helper.setText(R.id.tv_issue_price, NewSpannableStringUtils.getBuilder("发行价格：")
                .append("0.12")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_FF3E7A))
                .create());
    }


}
