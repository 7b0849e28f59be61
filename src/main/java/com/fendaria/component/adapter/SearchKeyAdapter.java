/*
 * Lists search suggestions, one item_search_key row per goods entry showing its title.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.SearchKeyGoodsEntity;

public class SearchKeyAdapter extends BaseQuickAdapter<SearchKeyGoodsEntity.ListBean, BaseViewHolder> {

    public SearchKeyAdapter() {
        super(R.layout.item_search_key);
    }

    @Override protected void convert(@NonNull BaseViewHolder helper, SearchKeyGoodsEntity.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, SearchKeyGoodsEntity.ListBean item) {
        // String.valueOf turns a null title into the text null instead of throwing.
        helper.setText(R.id.item_search_title, String.valueOf(item.getTitle()));
    }
}
