/*
 * Activity view that receives a HomeList as its goods list.
 */
package com.fendaria.view.goods;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.HomeList;

public interface GoodsDataView extends IActivityView {
    void showGoodsList(HomeList data);
}
