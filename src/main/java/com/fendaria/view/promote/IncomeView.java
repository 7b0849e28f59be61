/*
 * Shows an IncomeList, or hides it through a separate call.
 */
package com.fendaria.view.promote;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.IncomeList;

public interface IncomeView extends IActivityView {
    void showIncome(IncomeList income);

    void hideIncome();
}
