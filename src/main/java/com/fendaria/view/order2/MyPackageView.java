/*
 * Declares one callback that receives a list of DeliveryItemEntity entries to show.
 */
package com.fendaria.view.order2;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.DeliveryItemEntity;

import java.util.List;

public interface MyPackageView extends IActivityView {
    void showDeliveryItems(List<DeliveryItemEntity> deliveryItems);
}
