/*
 * Fragment view for a find-goods list; a raw ResponseBean result is paired with the goodId it
 * concerns.
 */
package com.fendaria.view.goods;

import com.fendaria.common.base.IFragmentView;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.FindGoodsListEntity;

public interface FindGoodsListView extends IFragmentView {
    void showFindGoodsList(FindGoodsListEntity data);

    void showFindGoodsResponse(ResponseBean data,int goodId);
}
