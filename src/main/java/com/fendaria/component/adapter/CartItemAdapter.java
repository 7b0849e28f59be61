/*
 * Renders the goods inside one cart card and passes each user action on them to an
 * ItemActionListener, tagged with the card's index and the row index captured at bind time. Normal
 * mode shows a per-row checkbox, a price and a quantity stepper bounded by minbuy, totalmaxbuy and
 * stock. Group mode hides those controls and puts one shared stepper and a bundle price on the
 * last row only. Sold-out rows get a disabled option selector and a stepper set to zero. Image and
 * title taps open the goods details route.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.component.widget.CartCountButton;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.FixValues;

import java.util.List;

/**
 * @description 购物车列表中的商品条目列表
 */
public class CartItemAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    /**
     * Receives all row actions; every callback checks for null, so a null listener just drops
     * events.
     */
    ItemActionListener listener;
    /**
     * Index of the enclosing cart card in the outer list, sent as groupPosition in every callback.
     */
    int position;
    boolean groupMode = false;

    String cartId;

    String merchantId;
    /**
     * Card-level quantity as a string; it seeds the group stepper and is passed back unchanged in
     * onGroupCount.
     */
    String total;
    /**
     * Shown as the bundle price on the last row in group mode; the constructor receives it as
     * minPrice.
     */
    String marketPrice;
    /**
     * Row count of the card; in group mode the row at itemCount - 1 carries the group controls.
     */
    int itemCount;

    public CartItemAdapter(Context context, List data,
                           ItemActionListener listener, int childPosition, boolean group, String cartId, String merchId, String total, String minPrice, int count) {
        super(R.layout.item_home_cart_item, data);
        mContext = context;
        this.listener = listener;
        this.position = childPosition;
        this.groupMode = group;
        this.cartId = cartId;

        this.merchantId = merchId;
        this.total = total;
        this.marketPrice = minPrice;
        this.itemCount = count;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, GoodsEntity data) {
        // Captured once for the lambdas below, so a callback reports the row index at bind time.
        final int pos = helper.getAdapterPosition();
        // The last row hides its divider line and shows the bottom area; every other row does the
        // opposite.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setGone(R.id.item_home_cart_line, false);
        } else {
            helper.setGone(R.id.item_home_cart_line, true);
        }
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.setGone(R.id.item_home_cart_bottom, true);
        } else {
            helper.setGone(R.id.item_home_cart_bottom, false);
        }
        ImageView smallImg = helper.getView(R.id.item_home_small_img);
        CheckBox homeGoodsCheck = helper.getView(R.id.item_home_goods);
        HImageLoader.displayImageSized(mContext, data.thumb, smallImg, "400");
        helper.setText(R.id.item_home_title, data.title)
                .setGone(R.id.item_home_cart_type, !TextUtils.isEmpty(data.optiontitle))
                .setText(R.id.item_home_cart_type, data.optiontitle)
                .setText(R.id.item_home_money, String.format(mContext.getResources().getString(R.string.item_home_money), DecimalFormatUtils.formatMoney(data.marketprice)));
        CartCountButton button = helper.getView(R.id.item_home_cart_count);
        button.setOnNumberChangerListener((int value) -> onCountChanged(pos, data, value));
        helper.getView(R.id.item_home_cart_type).setOnClickListener((v) -> onTypeClicked(pos, v));
        // Removing the listener first stops the setChecked calls below from firing onCheck while a
        // recycled row is only being rebound.
        homeGoodsCheck.setOnCheckedChangeListener(null);
        // The box is checked only when selected, after fixStr2, equals "1" ignoring case.
        if ("1".equalsIgnoreCase(FixValues.fixStr2(data.selected))) {
            homeGoodsCheck.setChecked(true);
        } else {
            homeGoodsCheck.setChecked(false);
        }
        homeGoodsCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(homeGoodsCheck, pos, buttonView, isChecked));

        // setVisible keeps the space, so in group mode the checkbox is invisible but still holds
        // its place in the layout.
        helper.setVisible(R.id.item_home_goods, !groupMode);

        if (groupMode) {
            helper.setGone(R.id.item_home_money, false);
            helper.setGone(R.id.item_home_cart_simple, false);
            helper.setGone(R.id.item_home_cart_count, false);
            helper.setGone(R.id.item_home_no_stock, false);
            helper.setGone(R.id.item_home_cart_line, false);
            // A row counts as sold out when status is "0", when stock is empty or zero, or when
            // minbuy is set and stock is below it; for example, stock "3" with minbuy "5" is sold
            // out.
            if ("0".equalsIgnoreCase(FixValues.fixStr2(data.status))
                    || (TextUtils.isEmpty(data.stock) || Integer.parseInt(FixValues.fixStr2(data.stock)) == 0)
                    || (!TextUtils.isEmpty(data.minbuy) && Integer.parseInt(FixValues.fixStr2(data.stock)) < Integer.parseInt(FixValues.fixStr2(data.minbuy)))) {
                helper.setGone(R.id.item_home_sold_out, true);
                helper.setGone(R.id.item_home_no_stock, false);
                helper.setGone(R.id.item_home_group, false);
                helper.getView(R.id.item_home_cart_type).setEnabled(false);
                button.setMaxValue(0);
                button.setMinValue(0);
                button.setValue(0);
            } else {
                helper.setGone(R.id.item_home_sold_out, false);
                homeGoodsCheck.setClickable(true);
                helper.getView(R.id.item_home_cart_type).setEnabled(true);
                // Only the last row, where pos equals itemCount - 1, shows the group stepper;
                // earlier rows hide the group area.
                if (pos < itemCount - 1) {
                    helper.setGone(R.id.item_home_group, false);
                } else {
                    helper.setGone(R.id.item_home_group, true);
                    CartCountButton countButton = helper.getView(R.id.item_home_group_count);
                    // An empty total gives 0; otherwise total passes through fixStr2 and is
                    // parsed.
                    countButton.setValue(!TextUtils.isEmpty(total) ? Integer.parseInt(FixValues.fixStr2(total)) : 0);
                    countButton.setMinValue(1);
                    countButton.setMaxValue(10000);
                    helper.setText(R.id.item_home_group_price, "套装价￥" + marketPrice);
                    countButton.setOnNumberChangerListener((int value) -> onGroupCountChanged(pos, value));
                }


            }
        } else {
            helper.setGone(R.id.item_home_money, true);
            helper.setGone(R.id.item_home_group, false);
            if ("0".equalsIgnoreCase(FixValues.fixStr2(data.status))
                    || (TextUtils.isEmpty(data.stock) || Integer.parseInt(FixValues.fixStr2(data.stock)) == 0)
                    || (!TextUtils.isEmpty(data.minbuy) && Integer.parseInt(FixValues.fixStr2(data.stock)) < Integer.parseInt(FixValues.fixStr2(data.minbuy)))) {
                helper.setGone(R.id.item_home_sold_out, true);
                helper.setGone(R.id.item_home_no_stock, false);
                helper.getView(R.id.item_home_cart_type).setEnabled(false);
                // Unlike group mode, the stepper is removed from the layout here as well as set to
                // zero.
                button.setVisibility(View.GONE);
                button.setMaxValue(0);
                button.setMinValue(0);
                button.setValue(0);
            } else {
                helper.setGone(R.id.item_home_sold_out, false);
                helper.getView(R.id.item_home_cart_type).setEnabled(true);
                button.setVisibility(View.VISIBLE);
                homeGoodsCheck.setClickable(true);
                // The stepper starts at total, or at 0 when total is empty.
                button.setValue(TextUtils.isEmpty(data.total) ? 0 : Integer.parseInt(data.total));
                // The minimum is 1 when minbuy is empty, else minbuy raised to at least 1; "0"
                // gives 1 and "3" gives 3.
                button.setMinValue(TextUtils.isEmpty(data.minbuy) ? 1 : Math.max(Integer.parseInt(data.minbuy), 1));
                // The maximum is the smaller of totalmaxbuy and stock; totalmaxbuy 5 and stock 3
                // give 3.
                button.setMaxValue(Math.min(Integer.parseInt(FixValues.fixStr3(data.totalmaxbuy)), Integer.parseInt(FixValues.fixStr2(data.stock))));
                // A low-stock note appears when both values are set and stock is below the cart
                // quantity; stock 2 with total 5 shows the remaining 2 followed by the item's
                // unit.
                if (!TextUtils.isEmpty(data.stock) && !TextUtils.isEmpty(data.total) && Integer.parseInt(data.stock) < Integer.parseInt(data.total)) {
                    helper.setGone(R.id.item_home_no_stock, true);
                    helper.setText(R.id.item_home_no_stock, "当前库存数量仅剩" + data.stock + data.unit);
                } else {
                    helper.setGone(R.id.item_home_no_stock, false);
                }
            }
        }

        smallImg.setOnClickListener((v) -> openDetailsFromImage(data, v));
        helper.getView(R.id.item_home_title).setOnClickListener((v) -> openDetailsFromTitle(data, v));

    }

    private void onCountChanged(int childPosition, GoodsEntity item, int value) {
        if (this.listener != null) {
            // Reports the new value with the item's stored total, its id in the cartId slot, and
            // its optionid.
            this.listener.onCountChange(this.position, childPosition, value, item.total, item.id, item.optionid);
        }
    }

    private void onTypeClicked(int childPosition, View childClickedView) {
        if (this.listener != null) {
            this.listener.onTypeClick(this.position, childPosition);
        }
    }

    /**
     * Forwards only when a listener exists; the card index goes first, then the row index.
     */
    private void onCheckChanged(CheckBox checkBox, int childPosition, CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            checkBox.setChecked(isChecked);
            listener.onCheck(position, childPosition, isChecked);
        }
    }

    private void onGroupCountChanged(int childPosition, int value) {
        if (this.listener != null) {
            // Sends the adapter's stored total and cartId rather than row values, because the
            // group stepper stands for the whole card.
            this.listener.onGroupCount(this.position, childPosition, value, this.total, this.cartId);
        }
    }

    private static void openDetailsFromImage(GoodsEntity item, View childClickedView) {
        // ARouter resolves the path to its registered screen and passes goodsid as the "goodsId"
        // extra.
        ARouter.getInstance()
                .build("/good/goodsDetailsActivity")
                .withString("goodsId", item.goodsid)
                .navigation();
    }

    private static void openDetailsFromTitle(GoodsEntity item, View childClickedView) {
        ARouter.getInstance()
                .build("/good/goodsDetailsActivity")
                .withString("goodsId", item.goodsid)
                .navigation();
    }

    /**
     * 商品项的动作事件回调
     */
    public interface ItemActionListener {

        void onTypeClick(int groupPosition, int childPosition);

        /**
         * Fires from the group stepper on the last row; total and cartId are the card-level values
         * given to the constructor.
         */
        void onGroupCount(int groupPosition, int childPosition, int value, String total, String cartId);

        /**
         * Fires from a row stepper; total is the item's stored total, and cartId carries the
         * item's id.
         */
        void onCountChange(int groupPosition, int childPosition, int value, String total, String cartId, String optionId);

        void onCheck(int groupPosition, int childPosition, boolean value);
    }
}
