/*
 * Activity view with one callback, which receives a DeliveryEntity.
 */
package com.fendaria.view.order;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.DeliveryEntity;

public interface LogisticsView extends IActivityView {
    void onLogisticsLoaded(DeliveryEntity result);

}
