/*
 * Shows PostSaleEntity items, removes one by its list position, and signals when loading ends.
 */
package com.fendaria.view.order2;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.PostSaleEntity;

import java.util.List;

public interface PostSaleView extends IActivityView {
    void showPostSales(List<PostSaleEntity> postSales);

    void removePostSale(int position);

    void finishLoading();
}
