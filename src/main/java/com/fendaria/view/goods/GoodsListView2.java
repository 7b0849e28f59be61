package com.fendaria.view.goods;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.ShopDetailEntity;
import com.fendaria.model.entity.ShopTypeEntity;
import com.fendaria.model.entity.SortGoodsList;

/**
 * Activity view that shows a shop's detail, types and goods, with the subscribe results.
 */
public interface GoodsListView2 extends IActivityView {
    void showShopDetail(ShopDetailEntity data);

    void showShopType(ShopTypeEntity data);

    void showGoodsList(SortGoodsList data);

    void toggleSubscribeState();

    void onSubscribeFailed();
}
