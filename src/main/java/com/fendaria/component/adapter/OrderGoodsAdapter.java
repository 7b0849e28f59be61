/*
 * Binds each ordered good into a row showing a thumbnail, title, spec and real price, plus a
 * review button. The button's label reflects whether the good has been reviewed, and taps on it
 * are left to the adapter's child-click listener.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.OrderGoodEntity;
import com.fendaria.utils.FixValues;

import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoodEntity, BaseViewHolder> {
    public OrderGoodsAdapter(Context mContext, @Nullable List<OrderGoodEntity> data) {
        super(R.layout.item_order_goods, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderGoodEntity item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(@NonNull BaseViewHolder helper, OrderGoodEntity item) {
        HImageLoader.displayImage(mContext, item.thumb, (ImageView) helper.getView(R.id.my_package_goods_logo));
        // iscomment is normalised with FixValues.fixStr2 before the check. "0" gives the
        // write-review label, and any other result gives the view-review label.
        helper.setText(R.id.my_package_goods_title, item.title)
                .setText(R.id.my_package_goods_spec, item.optionname)
                .setText(R.id.my_package_goods_money, "￥" + item.realprice)
                .setText(R.id.my_package_detail_apply, "0".equalsIgnoreCase(FixValues.fixStr2(item.iscomment)) ? "去评价" : "查看评价");
        // Routes taps on the review button to the listener set through
        // setOnItemChildClickListener, together with the row position.
        helper.addOnClickListener(R.id.my_package_detail_apply);
    }

}
