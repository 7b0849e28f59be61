/*
 * Binds one row of a goods-discovery list: thumbnail, title, subtitle, like count and icon, and a
 * row of labels. convert casts each item to FindGoodsListEntity.ListBean and bindItem fills the
 * recycled view from it, hiding each text view whose value is empty. Taps on the like icon and
 * like count are not handled here but registered as child clicks for the adapter's item-child
 * click listener.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.component.widget.LabelLayoutView;
import com.fendaria.model.bean.RecordLabel;
import com.fendaria.model.entity.FindGoodsListEntity;

import java.util.ArrayList;
import java.util.List;

public class FindGoodAdapter extends BaseQuickAdapter {

    public FindGoodAdapter(Context mContext) {
        super(R.layout.item_find_good);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, Object item) {
        bindItem(helper, (FindGoodsListEntity.ListBean) item);
    }

    protected void bindItem(@NonNull final BaseViewHolder helper, final FindGoodsListEntity.ListBean item) {
        ImageView iv_good_img = helper.getView(R.id.iv_good_img);
        // An empty thumb loads the square error image, so a recycled row does not keep an older
        // picture.
        if(TextUtils.isEmpty(item.getThumb())){
            Picasso.with(mContext).load(R.mipmap.img_err_sqare).error(R.mipmap.img_err_sqare).into(iv_good_img);
        }else{
            HImageLoader.displayImageSized(mContext, item.getThumb(), iv_good_img,"");
        }

        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setGone(R.id.tv_title, false);
        } else {
            helper.setGone(R.id.tv_title, true);
            helper.setText(R.id.tv_title, item.getTitle());
        }

        if (TextUtils.isEmpty(item.getSubtitle())) {
            helper.setGone(R.id.tv_sub_title, false);
        } else {
            helper.setGone(R.id.tv_sub_title, true);
            helper.setText(R.id.tv_sub_title, item.getSubtitle());
        }

        // A total of 0 hides the count; e.g. 12 is shown through the like_num string with "12" as
        // its argument.
        if (item.getTotal() == 0) {
            helper.setGone(R.id.tv_like_num, false);
        } else {
            helper.setGone(R.id.tv_like_num, true);
            helper.setText(R.id.tv_like_num, mContext.getString(R.string.like_num, String.valueOf(item.getTotal())));
        }

        ImageView iv_like_num = helper.getView(R.id.iv_like_num);
        // 0 means not liked and shows icon_like; any other value shows icon_control_like.
        if (item.getLike() == 0) {
            iv_like_num.setImageResource(R.mipmap.icon_like);
        } else {
            iv_like_num.setImageResource(R.mipmap.icon_control_like);
        }

        LabelLayoutView tv_label = helper.getView(R.id.tv_label);

        List<RecordLabel> items = new ArrayList<>();
        // Each label name is wrapped in a RecordLabel for LabelLayoutView; with no labels the view
        // is hidden and its previous list is left as it was.
        if (item.getLablename()!=null && item.getLablename().size() >0){
            helper.setGone(R.id.tv_label,true);
            for (int i=0;i<item.getLablename().size();i++) {
                RecordLabel bean = new RecordLabel();
                bean.setTextValue(item.getLablename().get(i));
                items.add(bean);
            }
            tv_label.setStringList(items);
        } else {
            helper.setGone(R.id.tv_label,false);
        }
        helper.addOnClickListener(R.id.iv_like_num);
        helper.addOnClickListener(R.id.tv_like_num);
    }


}
