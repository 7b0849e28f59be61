/*
 * Shows intro cards whose image is resized to itemSize wide and 16:9 tall. bindItem chooses
 * between the thumb and thumb1 URLs, or a built-in background. The choice depends on the item's
 * types and on selectMode, which setSelectMode changes from outside.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.IntroItemList;
import com.fendaria.utils.FixValues;

import java.util.List;

public class IntroAdapter extends BaseQuickAdapter<IntroItemList.IntroItem, BaseViewHolder> {
    /**
     * itemSize is the card width in pixels, passed in by the constructor.
     */
    int itemSize = 0;
    /**
     * selectMode defaults to "1"; with that value every item uses its thumb URL.
     */
    String selectMode = "1";

    public IntroAdapter(Context mContext, @Nullable List<IntroItemList.IntroItem> data, int itemSize) {
        super(R.layout.item_intro_four, data);
        this.mContext = mContext;
        this.itemSize = itemSize;
    }

    /**
     * Only the field changes here: rows already on screen keep their images until the caller
     * notifies the adapter.
     */
    public void setSelectMode(String selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntroItemList.IntroItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, IntroItemList.IntroItem item) {
        //商品图
        ImageView goodsImg = helper.getView(R.id.item_intro_four_bg);
        // The existing params are reused and cast to RelativeLayout.LayoutParams. The height uses
        // integer division: itemSize 320 gives 180, and 100 gives 56 because 900/16 truncates.
        RelativeLayout.LayoutParams ams = (RelativeLayout.LayoutParams) goodsImg.getLayoutParams();
        ams.width = itemSize;
        ams.height = itemSize * 9 / 16;
        goodsImg.setLayoutParams(ams);

        // An empty thumb always shows the bundled background, even when thumb1 is set.
        if (TextUtils.isEmpty(item.thumb)) {
            HImageLoader.displayResource(mContext, R.mipmap.icon_fragment_health_bg, goodsImg);
        } else {
            // When types is "1" and the normalized selectMode is not "1", thumb1 is shown instead
            // of thumb, and an empty thumb1 falls back to the bundled background.
            if ("1".equalsIgnoreCase(item.types) && !"1".equalsIgnoreCase(FixValues.fixStr2(selectMode))) {
                if (TextUtils.isEmpty(item.thumb1)) {
                    HImageLoader.displayResource(mContext, R.mipmap.icon_fragment_health_bg, goodsImg);
                } else {
                    HImageLoader.displayImage(mContext, item.thumb1, goodsImg);
                }
            } else {
                HImageLoader.displayImage(mContext, item.thumb, goodsImg);
            }
        }
    }
}
