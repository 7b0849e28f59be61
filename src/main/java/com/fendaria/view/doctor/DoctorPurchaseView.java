package com.fendaria.view.doctor;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.PayOrderNo;
import com.fendaria.model.entity.VideoDoctorEntity;

/**
 * Purchase screen callbacks; onPayOrder receives the order number together with a queryStr
 * string.
 */
public interface DoctorPurchaseView extends IActivityView {
    void onPayOrder(PayOrderNo orderNo, String queryStr);

    void showPurchaseInfo(VideoDoctorEntity videoDoctor);

    void showPurchaseSummary(VideoDoctorEntity videoDoctor);

    void toggleDeductSwitch();

    void onPayCancelled();
}
