/*
 * Receives a whole HealthList to display, plus a separate call for the empty state.
 */
package com.fendaria.view.health;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.HealthList;

public interface HealthListView extends IActivityView {
    void showHealthSummary(HealthList healthSummaryList);

    void showEmpty();
}
