/*
 * Binds a ranked list of entries, each with a round avatar, a name, a fan count and a rank number
 * taken from its row position. The three backgrounds of each row cycle through three sets by
 * position, so rows 1, 4 and 7 share one look, rows 2, 5 and 8 the next, and so on. The price view
 * is always hidden and cleared in this list.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.model.entity.CategoryDataEntity;

public class HeatRankingAdapter extends BaseQuickAdapter {

    /**
     * No context is passed in; binding relies on mContext, which BaseQuickAdapter sets when it
     * creates view holders.
     */
    public HeatRankingAdapter() {
        super(R.layout.item_heat_ranking);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindRankingItem(helper, (CategoryDataEntity.NothotBean) item);
    }

    protected void bindRankingItem(@NonNull BaseViewHolder helper, CategoryDataEntity.NothotBean item) {
        CircleImageView mHeadImage = helper.getView(R.id.iv_head_img);
        HImageLoader.displayHead(mContext, item.thumb, mHeadImage);

        helper.setText(R.id.tv_user_name, item.name);

        // The fan count is shown unchanged, followed by a fans suffix.
        helper.setText(R.id.tv_fans_num, String.format("%s粉丝", item.fans));

        helper.setGone(R.id.tv_price, false);

        // Cleared as well as hidden, so a recycled row carries no old price.
        helper.setText(R.id.tv_price, "");

        // The rank is the layout position plus one: position 0 shows NO.1 and position 4 shows
        // NO.5.
        helper.setText(R.id.tv_ranking, String.format("NO.%s", helper.getLayoutPosition() + 1));

        // Example: position 4 gives 4 % 3 = 1, which selects the second background set; position 6
        // gives 0, which selects the first.
        if (helper.getLayoutPosition() % 3 == 0) {
            helper.setBackgroundRes(R.id.ll_user_info, R.drawable.bg_gradient_ffaf99_fd6d7e_5);
            helper.setBackgroundRes(R.id.ll_head_img, R.drawable.bg_55ffaf99_ring);
            helper.setBackgroundRes(R.id.tv_ranking, R.drawable.bg_ed1737_5);
        } else if (helper.getLayoutPosition() % 3 == 1) {
            helper.setBackgroundRes(R.id.ll_user_info, R.drawable.bg_gradient_7b96e5_5f64d7_5);
            helper.setBackgroundRes(R.id.ll_head_img, R.drawable.bg_557b96e5_ring);
            helper.setBackgroundRes(R.id.tv_ranking, R.drawable.bg_4337c5_5);
        } else {
            helper.setBackgroundRes(R.id.ll_user_info, R.drawable.bg_gradient_f3c593_e7a971_5);
            helper.setBackgroundRes(R.id.ll_head_img, R.drawable.bg_55f3c593_ring);
            helper.setBackgroundRes(R.id.tv_ranking, R.drawable.bg_ff9d06_5);
        }
    }

}
