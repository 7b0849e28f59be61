/*
 * Shows one row for each point-bearing item with an editable amount, and writes each edit back
 * into that row's bean. The edit is clamped twice. First it is checked against what the user owns
 * (take). Then the sum of all rows, taken from getTotalInputPoints, is checked against the row's
 * maxpoints. Because a RecyclerView reuses row views, each bind first detaches the watcher stored
 * in the EditText's tag and then attaches a new one for the current bean.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.SelectPointEntity;
import com.fendaria.utils.BigDecimalUtils;

public class SelectPointAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object data) {
        bindItem(helper, (SelectPointEntity.ListBean) data);
    }

    /**
     * The order matters here. The old watcher is removed before setText, so filling in this bean's
     * value does not fire a watcher that still points at the bean that last used this recycled
     * view.
     */
    protected void bindItem(@NonNull BaseViewHolder holder, SelectPointEntity.ListBean bean) {
        EditText integralView = holder.getView(R.id.tv_integral);
        if (integralView.getTag(R.id.tv_integral) instanceof TextWatcher) {
            integralView.removeTextChangedListener((TextWatcher) integralView.getTag(R.id.tv_integral));
        }
        holder.setText(R.id.tv_title, String.valueOf(bean.jname));
        holder.setText(R.id.tv_integral, String.valueOf(bean.inputPoint));
        holder.setText(R.id.tv_num_point, String.format("拥有总数：%s", bean.take));

        final ImageView iv_good_flag = holder.getView(R.id.iv_good_flag);
        // In BaseQuickAdapter, setGone with false makes the view GONE, so the flag image is hidden
        // on every bind.
        holder.setGone(R.id.iv_good_flag, false);
        final EditText editText = holder.getView(R.id.tv_integral);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank entry, or one starting with a dot such as ".5", is stored as "0". The
                // field keeps the text the user typed.
                if (TextUtils.isEmpty(s.toString().trim()) || s.toString().trim().startsWith(".")) {
                    bean.inputPoint = "0";
                } else {
                    bean.inputPoint = s.toString().trim();
                    // If the comparison flags the entry against take, both the field and the bean
                    // are reset to take. Calling setText here fires this watcher again with the
                    // new text.
                    if (BigDecimalUtils.compare(bean.inputPoint, bean.take)) {
                        editText.setText(bean.take);
                        bean.inputPoint = bean.take;
                    }
                    if (BigDecimalUtils.compare(getTotalInputPoints(), bean.maxpoints)) {//不能超出选中商品可抵扣积分的最大值
                        String totalInputPoints = getTotalInputPoints();
                        // The excess over maxpoints is taken off this row's entry. For example, a
                        // total of 150 with maxpoints 100 and 80 typed here gives an excess of 50,
                        // so this row becomes 30.00.
                        String itemInputPoint = BigDecimalUtils.sub(totalInputPoints, bean.maxpoints, 2);
                        editText.setText(BigDecimalUtils.sub(s.toString().trim(), itemInputPoint, 2));
                        bean.inputPoint = BigDecimalUtils.sub(s.toString().trim(), itemInputPoint, 2);
                    }
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Storing the watcher in the tag is what lets the next bind of this view find it and
        // remove it.
        editText.setTag(R.id.tv_integral, watcher);

    }


    /**
     * Adds up inputPoint across all rows at scale 2, writing "0" into any blank bean as it goes.
     * For example, the values "10", "" and "5.5" give 15.50, and the middle bean is left holding
     * "0".
     */
    public String getTotalInputPoints() {
        String points = "0";
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.isEmpty(((SelectPointEntity.ListBean) mData.get(i)).inputPoint)) {
                ((SelectPointEntity.ListBean) mData.get(i)).inputPoint = "0";
            }
            points = BigDecimalUtils.add(points, ((SelectPointEntity.ListBean) mData.get(i)).inputPoint, 2);
        }
        return points;
    }

    protected SelectPointAdapter() {
        super(0);
    }
}
