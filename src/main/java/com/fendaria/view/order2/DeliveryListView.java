/*
 * Declares one callback that receives the list of DeliveryCompany entries to show.
 */
package com.fendaria.view.order2;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.DeliveryCompany;

import java.util.List;

public interface DeliveryListView extends IActivityView {
    void showDeliveryCompanies(List<DeliveryCompany> deliveryList);
}
