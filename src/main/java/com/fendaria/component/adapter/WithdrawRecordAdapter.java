/*
 * Shows one withdrawal record for each row. The status icon and label come from status, the amount
 * is formatted as HTML, the channel comes from type, and the time is trimmed to minutes. Each text
 * goes through a format string resource.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.PromoteRecords;
import com.fendaria.utils.FixValues;

public class WithdrawRecordAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object data) {
        bindRecord(helper, (PromoteRecords) data);
    }

    protected void bindRecord(@NonNull BaseViewHolder holder, PromoteRecords records) {
        ImageView type_img = holder.getView(R.id.item_withdraw_img);
        TextView type_status = holder.getView(R.id.item_withdraw_status);
        // Status 1 shows as arrived, 0 as processing and 2 as rejected. Any other value leaves the
        // icon and status text unchanged.
        if (records.status == 1) {//已到账
            Picasso.with(mContext).load(R.mipmap.icon_jfdz).into(type_img);
            type_status.setTextColor(mContext.getResources().getColor(R.color.common_color_grey));
            type_status.setText("已到账");
        } else if (records.status == 0) {//处理中
            Picasso.with(mContext).load(R.mipmap.icon_jfclz).into(type_img);
            type_status.setTextColor(mContext.getResources().getColor(R.color.common_color_grey));
            type_status.setText("处理中");
        } else if (records.status == 2) {//已拒绝
            // Rejected records reuse the arrived icon. Only the label tells the two apart.
            Picasso.with(mContext).load(R.mipmap.icon_jfdz).into(type_img);
            type_status.setTextColor(mContext.getResources().getColor(R.color.common_color_grey));
            type_status.setText("已拒绝");
        }
        // The amount is formatted by formatDouble2 and placed into a string resource that is then
        // read as HTML, so the resource's markup is applied to it.
        holder.setText(R.id.item_withdraw_money, Html.fromHtml(String.format(mContext.getResources().getString(R.string.item_withdraw_money),
                FixValues.formatDouble2(records.amount))));

        // A type of "2", after fixStr, is shown as bank card. Every other value is shown as
        // Alipay.
        if ("2".equalsIgnoreCase(FixValues.fixStr(records.type))) {
            holder.setText(R.id.item_withdraw_type, String.format(mContext.getResources().getString(R.string.item_withdraw_method), "银行卡"));
        } else {
            holder.setText(R.id.item_withdraw_type, String.format(mContext.getResources().getString(R.string.item_withdraw_method), "支付宝"));
        }

        // Values of 16 or more characters are cut to 16. For example, a value shaped like
        // yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd HH:mm. Shorter or empty values are passed through
        // whole.
        if (!TextUtils.isEmpty(records.createAt) && records.createAt.length() >= 16) {
            holder.setText(R.id.item_withdraw_time, String.format(mContext.getResources().getString(R.string.item_withdraw_time), records.createAt.substring(0, 16)));
        } else {
            holder.setText(R.id.item_withdraw_time, String.format(mContext.getResources().getString(R.string.item_withdraw_time), records.createAt));
        }
        holder.setText(R.id.item_withdraw_order, String.format(mContext.getResources().getString(R.string.item_withdraw_order), records.orderNo));
    }

    protected WithdrawRecordAdapter() {
        super(0);
    }
}
