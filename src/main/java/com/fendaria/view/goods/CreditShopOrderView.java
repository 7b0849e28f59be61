/*
 * Activity view for a credit-shop order: the address, the goods detail, the created pay order and
 * the creation result.
 */
package com.fendaria.view.goods;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.AddressEntity;
import com.fendaria.model.entity.CreditShopDetailGoodsEntity;
import com.fendaria.model.entity.PayOrderNoCredit;

public interface CreditShopOrderView extends IActivityView {
    void showAddress(AddressEntity data);

    void showCreditGoodsDetail(CreditShopDetailGoodsEntity data);

    /**
     * couponId arrives alongside the PayOrderNoCredit result.
     */
    void showCreditOrder(PayOrderNoCredit result,String couponId);

    /**
     * The result comes as a message and an int code, not as an entity.
     */
    void onCreditOrderCreated(String message, int code);
}
