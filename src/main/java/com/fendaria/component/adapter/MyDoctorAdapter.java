/*
 * Displays doctor service plans in three layouts chosen by item type. Type 0 (item_my_doctor) is
 * bound by bindOwned, type 1 (item_my_doctor_receive) by bindGifted, and type 2
 * (item_my_doctor_send) by bindReceived. The status value, normalised by FixValues.fixStr2,
 * controls each row. In types 0 and 1, "1" enables the row and its buttons. In type 2, "1" marks
 * the plan used and disables the status view. The buttons are registered as child click targets
 * for the base adapter's listener.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.model.entity.DoctorEntity;
import com.fendaria.utils.FixValues;

public class MyDoctorAdapter extends BaseMultiItemQuickAdapter {

    public MyDoctorAdapter(Context context) {
        // Constructed with null data, so the item list is supplied to the base adapter separately.
        super(null);
        mContext=context;
        // Types 0, 1 and 2 must match what DoctorEntity reports as its item type.
        addItemType(0, R.layout.item_my_doctor);
        addItemType(1, R.layout.item_my_doctor_receive);
        addItemType(2, R.layout.item_my_doctor_send);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindDoctor(baseViewHolder,(DoctorEntity)o);
    }

    protected void bindDoctor(@NonNull BaseViewHolder baseViewHolder,DoctorEntity doctorEntity){
        // A type outside 0 to 2 matches no case, so the row is left unbound.
        switch (baseViewHolder.getItemViewType()) {
            case 0:
                bindOwned(baseViewHolder,doctorEntity);
                break;
            case 1:
                bindGifted(baseViewHolder,doctorEntity);
                break;
            case 2:
                bindReceived(baseViewHolder,doctorEntity);
                break;
        }
    }

    void bindOwned(BaseViewHolder holder,DoctorEntity doctorEntity) {
        ImageView img = (ImageView) holder.getView(R.id.item_doctor_logo);
        HImageLoader.displayImage(mContext,doctorEntity.thumb,img);
        // The format string is filled with a label and the "￥"-prefixed price, and the result is
        // parsed as HTML by Html.fromHtml.
        String formatStrMoney = mContext.getResources().getString(R.string.doctor_my_plan_money);
        holder.setText(R.id.item_doctor_time, doctorEntity.times)
                .setText(R.id.item_doctor_name, doctorEntity.title)
                .setText(R.id.item_doctor_buy_time, doctorEntity.content)
                .setText(R.id.item_doctor_count, "可转赠次数剩余:" + FixValues.fixStr2(doctorEntity.lave_nums) + "次")
                .setText(R.id.item_doctor_status, "1".equalsIgnoreCase(FixValues.fixStr2(doctorEntity.type)) ? "自行购买" : "亲朋赠送")
                .setText(R.id.item_doctor_money, Html.fromHtml(String.format(formatStrMoney, "付款金额：", "￥" + doctorEntity.price)));
        // A status of "1" enables the row, both buttons and the status view, and any other value
        // disables all four. Both branches set all four views, so a recycled row never keeps
        // another row's state.
        if ("1".equalsIgnoreCase(FixValues.fixStr2(doctorEntity.status))) {
            holder.setEnabled(R.id.item_my_doctor_parent, true);
            holder.setEnabled(R.id.item_my_doctor_btn1, true);
            holder.setEnabled(R.id.item_my_doctor_btn2, true);
            holder.setEnabled(R.id.item_doctor_status, true);
        } else {
            holder.setEnabled(R.id.item_my_doctor_parent, false);
            holder.setEnabled(R.id.item_my_doctor_btn1, false);
            holder.setEnabled(R.id.item_my_doctor_btn2, false);
            holder.setEnabled(R.id.item_doctor_status, false);
        }
        // Buttons are registered even when disabled; a disabled Android View does not perform
        // clicks on tap, so those rows send no child clicks.
        holder.addOnClickListener(R.id.item_my_doctor_btn1);
        holder.addOnClickListener(R.id.item_my_doctor_btn2);
    }

    /**
     * Shows the giver's avatar and nickname, the plan title, the plan's value, and the fixed
     * status text "亲朋赠送".
     */
    private void bindGifted(BaseViewHolder holder,DoctorEntity doctorEntity) {
        CircleImageView imgHead = (CircleImageView) holder.getView(R.id.item_doctor_head_img);
        HImageLoader.displayImage(mContext,doctorEntity.give_avatar,imgHead);
        ImageView img = (ImageView) holder.getView(R.id.item_doctor_logo);
        HImageLoader.displayImage(mContext,doctorEntity.thumb,img);
        String formatStrMoney = mContext.getResources().getString(R.string.doctor_my_plan_money);
        holder.setText(R.id.item_doctor_nickname, doctorEntity.give_nickname)
                .setText(R.id.item_doctor_name, doctorEntity.title)
                .setText(R.id.item_doctor_limit_time, doctorEntity.times)
                .setText(R.id.item_doctor_money, Html.fromHtml(String.format(formatStrMoney, "价值金额：", "￥" + doctorEntity.price)))
                .setText(R.id.item_doctor_status, "亲朋赠送");
        // Same enable rule as owned plans, but with the single receive button.
        if ("1".equalsIgnoreCase(FixValues.fixStr2(doctorEntity.status))) {
            holder.setEnabled(R.id.item_my_doctor_parent, true);
            holder.setEnabled(R.id.item_doctor_receive_btn, true);
            holder.setEnabled(R.id.item_doctor_status, true);
        } else {
            holder.setEnabled(R.id.item_my_doctor_parent, false);
            holder.setEnabled(R.id.item_doctor_receive_btn, false);
            holder.setEnabled(R.id.item_doctor_status, false);
        }
        holder.addOnClickListener(R.id.item_doctor_receive_btn);
    }

    /**
     * Shows the recipient's avatar and nickname, the validity range as send time "--" expiry time,
     * the time it was received and the expiry date.
     */
    private void bindReceived(BaseViewHolder holder,DoctorEntity doctorEntity) {
        ImageView img = (ImageView) holder.getView(R.id.item_doctor_logo);
        HImageLoader.displayImage(mContext,doctorEntity.thumb,img);
        CircleImageView imgHead = (CircleImageView) holder.getView(R.id.item_doctor_head_img);
        HImageLoader.displayImage(mContext,doctorEntity.avatar,imgHead);
        holder.setText(R.id.item_doctor_name, doctorEntity.title)
                .setText(R.id.item_doctor_send_time, doctorEntity.send_time + "--" + doctorEntity.exp_time)
                .setText(R.id.item_doctor_nickname, doctorEntity.nickname)
                .setText(R.id.item_doctor_get_time, "领取时间：" + doctorEntity.receive_time)
                .setText(R.id.item_doctor_limit_time, "有效期至：" + doctorEntity.exp_time)
                .setText(R.id.item_doctor_status, "1".equalsIgnoreCase(FixValues.fixStr2(doctorEntity.status)) ? "已使用" : "未使用")
                .setEnabled(R.id.item_doctor_status, !("1".equalsIgnoreCase(FixValues.fixStr2(doctorEntity.status))));
    }
}
