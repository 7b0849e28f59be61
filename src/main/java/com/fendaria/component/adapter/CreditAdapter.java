/*
 * Binds credit card offer rows from CreditEntity: the product name, a logo loaded with Glide, and
 * an apply button whose taps go to the adapter's child-click listener.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.CreditEntity;

import java.util.List;

/**
 * 信用卡Adapter
 */

public class CreditAdapter extends BaseQuickAdapter {
    public CreditAdapter(Context context, @Nullable List<CreditEntity> data) {
        super(R.layout.item_credit, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindCredit(helper, (CreditEntity) item);
    }

    /**
     * 绑定卡信息
     *
     * @param helper
     * @param item
     */
    protected void bindCredit(@NonNull BaseViewHolder helper, CreditEntity item) {
        helper.addOnClickListener(R.id.item_credit_apply);

        helper.setText(R.id.item_credit_bank_name, item.getProductName());

        ImageView imageView = helper.getView(R.id.item_credit_img);

        // Glide shows the placeholder while loading and load_error if the load fails. RGB_565
        // stores 2 bytes per pixel instead of 4 but has no alpha, and PREFER_RGB_565 lets Glide
        // fall back to ARGB_8888 when an image needs it.
        Glide.with(mContext).load(item.getLogo())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_image_default)
                        // 加载失败图片
                        .error(R.mipmap.load_error)
                        // 用RGB_565解码
                        .format(DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

}
