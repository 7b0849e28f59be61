/*
 * Declares one callback that receives a jsCode string and a message.
 */
package com.fendaria.view.doctor;

import com.fendaria.common.base.IActivityView;

public interface CreditView extends IActivityView {
    void showPaySuccess(String jsCode, String msg);
}
