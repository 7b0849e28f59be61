package com.fendaria.view.goods;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.SearchGoodsEntity;
import com.fendaria.model.entity.SearchHistoricalEntity;
import com.fendaria.model.entity.SearchKeyGoodsEntity;

/**
 * Separate callbacks for goods results, search history and keyword goods, plus a deleted history.
 */
public interface SearchView extends IActivityView {
    void showSearchGoods(SearchGoodsEntity data);

    void showSearchHistory(SearchHistoricalEntity data);

    void showSearchKeyGoods(SearchKeyGoodsEntity data);

    void showHistoryDeleted();
}
