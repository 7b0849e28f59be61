/*
 * Activity view with one callback, which receives a FindGoodsEntity.
 */
package com.fendaria.view.goods;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.FindGoodsEntity;

public interface FindGoodsView extends IActivityView {
    void showFindGoods(FindGoodsEntity data);
}
