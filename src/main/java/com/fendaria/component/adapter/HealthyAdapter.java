/*
 * Binds health-check records into a card with a fixed header, the name, use count, purchase and
 * issue dates, and a source label. The report button is shown and registered as a child click
 * target. Taps on it reach the adapter's child click listener rather than the row's item click.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.HealthEntity;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.StringUtils;

import java.util.List;

public class HealthyAdapter extends BaseQuickAdapter {

    public HealthyAdapter(Context context, @Nullable List<HealthEntity> data) {
        super(R.layout.item_healthy, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindHealthItem(helper, (HealthEntity) item);
    }

    protected void bindHealthItem(@NonNull BaseViewHolder helper, HealthEntity item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.item_healthy_top, "检测数据")
                .setText(R.id.item_healthy_name, item.getName())
                .setText(R.id.item_healthy_count, "体检次数：" + item.used_num + "次")
                .setText(R.id.item_healthy_time, "购买时间：" + StringUtils.longToDataStr2(item.created_at))
                .setText(R.id.item_healthy_time1, "出具日期：" + StringUtils.longToDataStr2(item.issue_time))
                .setText(R.id.item_healthy_status, TextUtils.equals("1", FixValues.fixStr2(item.type)) ? "自行购买" : "朋友赠送")
                .setVisible(R.id.item_healthy_report, true);
        // Without this registration, the adapter's child click listener would not receive taps on
        // the report view.
        helper.addOnClickListener(R.id.item_healthy_report);
    }


}
