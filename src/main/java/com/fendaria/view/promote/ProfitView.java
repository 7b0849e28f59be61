package com.fendaria.view.promote;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.ProfitEntity;

/**
 * showWebPage takes the page title and content as two plain Strings.
 */
public interface ProfitView extends IActivityView {
    void showProfit(ProfitEntity profit);

    void showWebPage(String btn, String title);

    void showRetryHint();
}
