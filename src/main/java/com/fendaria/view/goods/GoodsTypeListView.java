/*
 * Fragment view that receives a SortGoodsList as a goods-type list.
 */
package com.fendaria.view.goods;

import com.fendaria.common.base.IFragmentView;
import com.fendaria.model.entity.SortGoodsList;

public interface GoodsTypeListView extends IFragmentView {
    void showGoodsTypeList(SortGoodsList data);
}
