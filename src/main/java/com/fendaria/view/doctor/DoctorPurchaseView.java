package com.fendaria.view.doctor;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.PayOrderNo;
import com.fendaria.model.entity.VideoDoctorEntity;

/**
 * Purchase screen callbacks; showOrderPay receives the order number together with a queryStr
 * string.
 */
public interface DoctorPurchaseView extends IActivityView {
    void showOrderPay(PayOrderNo orderNo, String queryStr);

    void showVideoDoctor(VideoDoctorEntity videoDoctor);

    void saveVideoDoctor(VideoDoctorEntity videoDoctor);

    void showEmpty();

    void refreshList();
}
