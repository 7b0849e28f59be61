/*
 * Order screen callbacks for a GoodsList, a PayResult, a PayResultSuccess and two credit payment
 * results, plus a failure callback without arguments.
 */
package com.fendaria.view.order2;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.GoodsList;
import com.fendaria.model.entity.PayResult;
import com.fendaria.model.entity.PayResultSuccess;
import com.fendaria.model.entity.PayResultSuccessCredit;

public interface OrderView extends IActivityView {
    void showGoodsList(GoodsList goodsList);

    void showPayResult(PayResult payResult);

    void showPaySuccessInfo(PayResultSuccess paySuccess);

    /**
     * Both credit callbacks take the same PayResultSuccessCredit type, so the method chosen, not
     * the argument, tells them apart.
     */
    void showCreditPaySuccess(PayResultSuccessCredit creditPaySuccess);

    void showCreditPayDetail(PayResultSuccessCredit creditPayDetail);

    void onIntroduceFailed();
}
