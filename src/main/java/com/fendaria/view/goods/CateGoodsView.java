/*
 * Activity view with one callback, which receives a CateGoodsEntity for display.
 */
package com.fendaria.view.goods;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CateGoodsEntity;

public interface CateGoodsView extends IActivityView {
    void showCateGoods(CateGoodsEntity data);
}
