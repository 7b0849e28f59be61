package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.NewApiCreditDetailsEntity;
import com.fendaria.model.entity.NewApiCreditEntity;

/**
 * Credit details and the credit prompt arrive through separate calls with distinct entity types.
 */
public interface NewCreditView extends IActivityView {

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();

    /**
     * 显示积分详情
     *
     * @param result 积分详情实体
     */
    void showCreditDetails(NewApiCreditDetailsEntity result);

    /**
     * 显示积分提示
     *
     * @param result 积分提示实体
     */
    void showCredit(NewApiCreditEntity result);

}
