/*
 * Binds limited-time purchase rows: each list item is cast to LimitBuyEntity, and its title,
 * current price, struck-through original price, rounded banner, thumbnail and per-user purchase
 * limit are written into an item_limit_buy row. Rows are recycled, so every optional view is
 * explicitly shown or hidden on each bind. Taps on the add-to-cart icon reach the adapter's
 * child-click listener instead of being handled here.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.LimitBuyEntity;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.GlideRoundTransform;
import com.fendaria.utils.SpannableStringUtils;

public class LimitBuyAdapter extends BaseQuickAdapter{
    public LimitBuyAdapter(Context context) {
        super(R.layout.item_limit_buy);
        // Fills the inherited mContext field, which bindLimitBuy reads for string resources and
        // image loading.
        mContext=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        // Unchecked cast: any data item that is not a LimitBuyEntity throws ClassCastException
        // here.
        bindLimitBuy(baseViewHolder,(LimitBuyEntity) o);
    }

    protected void bindLimitBuy(@NonNull BaseViewHolder holder,LimitBuyEntity entity){
        // In this library setGone(id, false) hides the view with GONE and true makes it VISIBLE,
        // so a null or empty title removes the title row.
        if(TextUtils.isEmpty(entity.getTitle())){
            holder.setGone(R.id.tv_title,false);
        }else{
            holder.setGone(R.id.tv_title,true);
            holder.setText(R.id.tv_title,entity.getTitle());
        }

        holder.setText(R.id.tv_new_price,SpannableStringUtils.getBuilder(mContext.getResources()
                .getString(R.string.money_head2,DecimalFormatUtils.formatMoney(entity.getMinprice()))).create());
        ((TextView)holder.getView(R.id.tv_price)).getPaint().setFlags(((TextView)holder.getView(R.id.tv_price)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.tv_price,SpannableStringUtils.getBuilder(mContext.getResources()
                .getString(R.string.money_head2,DecimalFormatUtils.formatMoney(entity.getProductprice()))).create());
        // The original price is hidden when it is empty or formats to exactly "0.00"; any other
        // formatted value stays visible, struck through.
        if(TextUtils.isEmpty(entity.getProductprice())||"0.00".equals(DecimalFormatUtils.formatMoney(entity.getProductprice()))){
            holder.setGone(R.id.tv_price,false);
        }else{
            holder.setGone(R.id.tv_price,true);
        }
        // The banner gets rounded corners from GlideRoundTransform(5) and falls back to
        // err_img_long if loading fails.
        Glide.with(mContext).load(entity.getXlimg()).apply(new RequestOptions()
                .transform(new GlideRoundTransform(5))
                .error(R.mipmap.err_img_long)).into((ImageView) holder.getView(R.id.iv_background));
        HImageLoader.displayImageSized(mContext,entity.getThumb(),(ImageView) holder.getView(R.id.tv_good),"");
        // A limit of 0 hides the label; for example, a limit of 3 fills the "限购%s件" template with
        // "3".
        if(entity.getUsermaxbuy()==0){
            holder.setGone(R.id.tv_limit_num,false);
        }else{
            holder.setGone(R.id.tv_limit_num,true);
            holder.setText(R.id.tv_limit_num,String.format("限购%s件",String.valueOf(entity.getUsermaxbuy())));
        }
        // Registers the add-to-cart icon for the adapter's OnItemChildClickListener.
        holder.addOnClickListener(R.id.iv_add_cart);
    }
}
