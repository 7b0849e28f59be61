package com.fendaria.view.exchange;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.ExchangeOrderList;

/**
 * removeOrder, confirmOrder and onReminderSuccess identify the order only by its list position.
 */
public interface ExchangeOrderListView extends IActivityView {

    void showOrderList(ExchangeOrderList orderList);

    void removeOrder(int position);

    void confirmOrder(int position);

    void onReminderSuccess(int position);

    void finishLoading();
}
