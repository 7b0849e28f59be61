/*
 * Builds the shopping-cart list, where each CartGoodsBean becomes one card holding a nested
 * RecyclerView of its goods. Each bind drives that list with a new CartItemAdapter. Item events go
 * straight to the child listener given at construction. The card's merchant checkbox writes
 * ischeckall on the bean and then reports the card's position to the GroupCheckListener. Group
 * cards (group != 0) show a group label in place of the merchant logo and put the nested adapter
 * in group mode.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.model.bean.CartGoodsBean;

import java.util.List;

/**
 * @description 购物车列表adapter
 */
public class CartAdapter extends BaseQuickAdapter<CartGoodsBean, BaseViewHolder> {
    CartItemAdapter.ItemActionListener itemListener;
    GroupCheckListener groupListener;
    /**
     * Replaced on every bind, so it refers only to the adapter of the card bound most recently.
     */
    CartItemAdapter itemAdapter;

    public CartAdapter(Context context, List data,
                       GroupCheckListener groupCheckListener,
                       CartItemAdapter.ItemActionListener childAdapterListener) {
        super(R.layout.item_home_cart, data);
        mContext = context;
        this.itemListener = childAdapterListener;
        this.groupListener = groupCheckListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CartGoodsBean item) {
        bindCart(helper, item);
    }

    protected void bindCart(@NonNull BaseViewHolder helper, CartGoodsBean data) {
        RecyclerView cartItemRecyclerView = helper.getView(R.id.cart_right_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cartItemRecyclerView.setLayoutManager(layoutManager);
        // Captured once here and reused by the click lambda, so it is the position at bind time,
        // not after later list changes.
        final int pos = helper.getAdapterPosition();
        // The nested adapter gets the card's position, the group flag, the card id, the merchant
        // id, the total, the market price and the goods count.
        itemAdapter = new CartItemAdapter(mContext, data.list, itemListener, pos, data.group != 0, data.id, data.merchid, data.total, data.marketprice, data.list.size());
        cartItemRecyclerView.setAdapter(itemAdapter);
        if (data.group != 0) {
            helper.setGone(R.id.item_home_cart_logo, false);
            helper.setGone(R.id.item_home_cart_group, true);
        } else {
            helper.setGone(R.id.item_home_cart_logo, true);
            helper.setGone(R.id.item_home_cart_group, false);
        }
        // An empty or null merchant name falls back to a fixed label.
        helper.setText(R.id.item_expand_title, TextUtils.isEmpty(data.merchname) ? "示例商城" : data.merchname);
        CircleImageView ivLogo = helper.getView(R.id.item_home_cart_logo);
        HImageLoader.displayHead(mContext, "", ivLogo);
        CheckBox homeMerchant = helper.getView(R.id.item_home_merchant);
        // Setting the checked state is posted to the nested list's message queue, so it runs on
        // the UI thread after this bind returns rather than during it.
        cartItemRecyclerView.post(() -> setGroupChecked(homeMerchant, data));
        // This is an OnClickListener, not a checked-change listener, so only user taps update the
        // bean and notify; the programmatic setChecked stays silent.
        homeMerchant.setOnClickListener((v) -> onGroupChecked(data, pos, v));
    }

    private static void setGroupChecked(CheckBox checkBox, CartGoodsBean data) {
        checkBox.setChecked(data.ischeckall);
    }

    private void onGroupChecked(CartGoodsBean item, int childPosition, View childClickedView) {
        CheckBox check = (CheckBox) childClickedView;
        // The bean's flag is updated before the listener runs, so the listener sees the new state.
        item.ischeckall = check.isChecked();
        if (null != this.groupListener)
            this.groupListener.checkGroup(childPosition, check.isChecked());
    }

    public interface GroupCheckListener {
        void checkGroup(int POSITION, boolean Checked);
    }
}
