/*
 * Goods-detail activity callbacks for the detail, evaluations, the spec picker and the results of
 * cart, collection, cancel and remind requests.
 */
package com.fendaria.view.goods;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.bean.GoodsDetailEntity;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.EvaluateList;
import com.fendaria.model.entity.GoodsPickerEntity;

/**
 * Cart, collect and remind results arrive as raw ResponseBean. The picker call carries an
 * isInTheStore flag.
 */
public interface GoodsDetailView extends IActivityView {
    void showGoodsDetail(GoodsDetailEntity data);

    void showCartAdded(ResponseBean data);

    void showEvaluates(EvaluateList data);

    void showGoodsPicker(GoodsPickerEntity data, boolean isInTheStore);

    void showCollectionAdded(ResponseBean data);

    void showCollectionCancelled(ResponseBean data);

    void showRemindSet(ResponseBean data);

    /**
     * Error callbacks take no arguments and exist for the detail, cart, collection and cancel
     * requests only; the remind request has no error callback of its own.
     */
    void showDetailError();

    void showCartError();

    void showCollectionError();

    void showCancelError();
}
