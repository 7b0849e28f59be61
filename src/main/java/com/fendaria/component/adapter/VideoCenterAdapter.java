/*
 * Binds video cards. Each card has a square thumbnail sized once from the screen width, the
 * author's avatar and name, a view count, a preview of the first linked product, a delete button
 * for the user's own videos, and a tag strip. The delete button carries the video id in its tag,
 * so the child-click handler can read it.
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

public class VideoCenterAdapter extends BaseQuickAdapter {
    /**
     * The side length in pixels of the square thumbnail, fixed when the adapter is created.
     */
    int imageSize;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object data) {
        bindVideo(helper, (VideoEntity) data);
    }

    public VideoCenterAdapter(Context context, @Nullable List<VideoEntity> data) {
        super(R.layout.item_video_center, data);
        mContext = context;
        // This is three fifths of the screen width less 12 dp. For example, a 1080 px screen at
        // density 3 gives (1080 − 36) × 3 / 5 = 626 px, with integer division.
        imageSize = (ScreenUtil.getScreenWidthPix(context) - ScreenUtil.dip2px(context, 12)) * 3 / 5;
    }

    protected void bindVideo(@NonNull BaseViewHolder holder, VideoEntity entity) {
        ImageView thumb = holder.getView(R.id.item_home_introduce_iv);
        // The existing layout params are reused, and only the width and height are changed to the
        // same value, which makes the thumbnail square.
        ViewGroup.LayoutParams midLp = thumb.getLayoutParams();
        midLp.width = imageSize;
        midLp.height = imageSize;
        thumb.setLayoutParams(midLp);
        HImageLoader.displayImage(mContext, FixValues.fixVideoPath(entity.thumb), thumb);
        CircleImageView targetAv = holder.getView(R.id.item_home_intro_logo);
        HImageLoader.displayHead(mContext, entity.avatar, targetAv);
        holder.setText(R.id.item_home_introduce_num, entity.watch_num + "观看")
                .setText(R.id.item_home_intro_title, entity.title)
                .setText(R.id.item_home_intro_goods_name, TextUtils.isEmpty(entity.nickname) ? "未知" : entity.nickname);
        ImageView viewById = holder.getView(R.id.item_home_intro_good_iv2);
        if (entity.goods != null && entity.goods.size() > 0) {
            // Only the first goods entry is shown. An empty marketprice shows "¥0.00", and any
            // other value goes through fixStr2.
            String price = "¥" + (TextUtils.isEmpty(entity.goods.get(0).marketprice) ? "0.00" : FixValues.fixStr2(entity.goods.get(0).marketprice));
            holder.setText(R.id.item_home_intro_price, price);
            HImageLoader.displayImageSized(mContext, entity.goods.get(0).thumb, viewById,"200");
        } else {
            // With no goods, the placeholder image is shown. The price text is not touched in this
            // branch.
            HImageLoader.displayResource(mContext, R.mipmap.img_err_sqare, viewById);
        }
        // With setGone, true means visible, so the delete button shows when my_video is non-zero.
        holder.setGone(R.id.item_video_center_del, entity.my_video != 0);
        View delBtn = holder.getView(R.id.item_video_center_del);
        // The tag lets the child-click handler know which video to delete without looking up the
        // row.
        delBtn.setTag(entity.id);
        holder.addOnClickListener(R.id.item_video_center_del);
        LabelLayoutView tags = holder.getView(R.id.item_home_goods_label);
        // Labels are set from the list and shown, or hidden when it has no entries.
        if (entity.label != null && entity.label.size() != 0) {
            // A new label list is built on every bind, with one RecordLabel for each tag title.
            List<RecordLabel> list = new ArrayList<>();
            for (VideoTagEntity videoTagEntity : entity.label) {
                RecordLabel recordLabel = new RecordLabel();
                recordLabel.setTextValue(videoTagEntity.title);
                list.add(recordLabel);
            }
            tags.setStringList(list);
            tags.setVisibility(View.VISIBLE);
        } else {
            tags.setVisibility(View.GONE);
        }
    }


}
