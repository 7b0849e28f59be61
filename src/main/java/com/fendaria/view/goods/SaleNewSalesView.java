/*
 * Activity view with one callback, which receives a SaleNewSalesEntity.
 */
package com.fendaria.view.goods;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.SaleNewSalesEntity;

public interface SaleNewSalesView extends IActivityView {
    void showSales(SaleNewSalesEntity data);
}
