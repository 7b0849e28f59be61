/*
 * Binds health plan offers into a card showing the logo, name, price, remark and the number of
 * checks allowed. The tips view stays in the row for every item; only its enabled state changes,
 * following the entity's send flag.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.HealthEntity;
import com.fendaria.utils.FixValues;

import java.util.List;

public class HealthyPlanAdapter extends BaseQuickAdapter {


    public HealthyPlanAdapter(Context context, @Nullable List<HealthEntity> data) {
        super(R.layout.item_healthy_plan, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindPlanItem(helper, (HealthEntity) item);
    }

    protected void bindPlanItem(@NonNull BaseViewHolder helper, HealthEntity item) {
        HImageLoader.displayImage(mContext, item.getThumb(),
                (ImageView) helper.getView(R.id.item_health_logo));
        // The price passes through FixValues.fixStr2 before display, as the send flag does below.
        helper.setText(R.id.item_health_name, item.getName())
                .setText(R.id.item_health_money, FixValues.fixStr2(item.getPrice()))
                .setText(R.id.item_health_remark, item.getCremark())
                .setText(R.id.item_health_count, "可体检次数：" + item.getUse_count() + "次");
        TextView tips = helper.getView(R.id.item_health_tips);
        // Enabled only when the fixed flag equals "1", ignoring case; any other value disables it.
        tips.setEnabled("1".equalsIgnoreCase(FixValues.fixStr2(item.getIs_send())));
    }

}
