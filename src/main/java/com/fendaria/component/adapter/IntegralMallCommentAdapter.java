/*
 * Shows product reviews: each row gets the reviewer's avatar via Glide, nickname, star rating,
 * text and a date, and getItemCount limits the list to its first two reviews.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.bean.IntegralDetailEntity;
import com.fendaria.utils.DateUtil;

public class IntegralMallCommentAdapter extends BaseQuickAdapter<IntegralDetailEntity.ReplysBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralDetailEntity.ReplysBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, IntegralDetailEntity.ReplysBean item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        // default_head is shown both while the avatar loads and when it fails to load.
        Glide.with(mContext)
                .load(item.getHeadimg())
                .apply(new RequestOptions().placeholder(R.mipmap.default_head).error(R.mipmap.default_head))
                .into(iv_head);
        helper.setText(R.id.tv_comment_nike_name, item.getNickname());
        RatingBar rb_star = helper.getView(R.id.rb_star);
        // The star value is parsed as a float, so non-numeric text throws NumberFormatException
        // and a null value throws NullPointerException.
        rb_star.setRating(Float.parseFloat(item.getStars()));
        helper.setText(R.id.tv_comment, item.getContent());
        // The time string is parsed as a long before formatting as "MM-dd HH:mm", so it has to be
        // plain digits or the parse throws.
        helper.setText(R.id.tv_date, DateUtil.getDateToString(Long.parseLong(item.getTime()), "MM-dd HH:mm"));
    }

    @Override
    public int getItemCount() {
        // At most two rows are shown: five reviews give 2, one gives 1 and none gives 0.
        if (mData.size() >= 2) {
            return 2;
        }
        return mData.size();
    }

    protected IntegralMallCommentAdapter() {
        super(0);
    }
}
