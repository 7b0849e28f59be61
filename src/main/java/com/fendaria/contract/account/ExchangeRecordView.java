/*
 * Activity view contract with one callback, which receives an ExchangeRecordEntity to display.
 */
package com.fendaria.contract.account;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.ExchangeRecordEntity;

public interface ExchangeRecordView extends IActivityView {

    /**
     * 显示兑换记录
     *
     * @param result 兑换记录
     */
    void showExchangeRecord(ExchangeRecordEntity result);

}
