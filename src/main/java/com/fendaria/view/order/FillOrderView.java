/*
 * Order-filling activity callbacks: coupons, the order preview, the selected point, and the pay
 * order number with an int type.
 */
package com.fendaria.view.order;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CouponsEntity;
import com.fendaria.model.entity.PayOrderNo;
import com.fendaria.model.entity.PreviewOrderEntity;
import com.fendaria.model.entity.SelectPointEntity;

import java.util.List;

public interface FillOrderView extends IActivityView {

    void showCoupons(List<CouponsEntity> coupons);

    void showPayOrderNo(PayOrderNo result, int type);

    void showPreview(PreviewOrderEntity result);

    void showSelectedPoint(SelectPointEntity point,int hasCoupon);

    /**
     * Preview variant that also carries order_mark, the chosen CouponsEntity and a layerTag.
     */
    void showPreviewWithCoupon(PreviewOrderEntity result,String order_mark,CouponsEntity couponsEntity,String layerTag);

}
