package com.fendaria.view.goods;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.bean.GoodsDetailEntity;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.EvaluateList;
import com.fendaria.model.entity.GoodsPickerEntity;

/**
 * Detail, evaluate, cart and collect results arrive as raw ResponseBean. Picker state carries an
 * isInTheStore flag.
 */
public interface GoodsDetailView extends IActivityView {
    void showGoodsDetail(GoodsDetailEntity data);

    void showDetailResponse(ResponseBean data);

    void showEvaluates(EvaluateList data);

    void showGoodsPickerState(GoodsPickerEntity data, boolean isInTheStore);

    void showEvaluateResponse(ResponseBean data);

    void showCartResponse(ResponseBean data);

    void showCollectResponse(ResponseBean data);

    void showLoading();

    void hideLoading();

    void showRetry();

    void showLoginRequired();
}
