package com.fendaria.view.promote;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.ProfitEntity;

/**
 * showProfitMessage takes button text and title text as two plain Strings.
 */
public interface ProfitView extends IActivityView {
    void showProfit(ProfitEntity profit);

    void showProfitMessage(String btn, String title);

    void showEmpty();
}
