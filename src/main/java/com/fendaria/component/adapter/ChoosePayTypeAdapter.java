/*
 * Lists payment methods, each with a checkbox, logo and title from ChoosePayTypeEntity.ListBean.
 * The checkbox only mirrors isSelect. selectPosition changes the selection by rewriting every
 * item's flag and rebinding the whole list.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.ChoosePayTypeEntity;

/**
 * 选择支付方式Adapter
 */

public class ChoosePayTypeAdapter extends BaseQuickAdapter {

    public ChoosePayTypeAdapter() {
        super(R.layout.item_choose_pay_type);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindPayType(helper, (ChoosePayTypeEntity.ListBean) item);
    }

    /**
     * 绑定支付类型
     *
     * @param helper
     * @param item
     */
    protected void bindPayType(@NonNull BaseViewHolder helper, ChoosePayTypeEntity.ListBean item) {

        // The checkbox is reset from isSelect on each bind, so a state the user toggled directly
        // is overwritten by the bean's value.
        CheckBox cb = helper.getView(R.id.charge_alipay_cb);
        cb.setChecked(item.isSelect);
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        HImageLoader.displayImage(mContext, item.img, iv_logo);
        helper.setText(R.id.tv_title, item.title);
    }

    /**
     * 设置选中项
     *
     * @param position
     */
    public void selectPosition(int position) {
        // Only the given index gets true and every other item gets false; an out-of-range position
        // clears all. For example, position 2 in four items gives false, false, true, false.
        for (int i = 0; i < mData.size(); i++) {
            if (i == position) {
                ((ChoosePayTypeEntity.ListBean) mData.get(i)).isSelect = true;
            } else {
                ((ChoosePayTypeEntity.ListBean) mData.get(i)).isSelect = false;
            }
        }
        // A full refresh, because any row's checkbox may have changed.
        notifyDataSetChanged();
    }
}
