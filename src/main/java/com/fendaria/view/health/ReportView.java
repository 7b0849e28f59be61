/*
 * Declares one callback that hands a ReportEntity to the screen.
 */
package com.fendaria.view.health;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.ReportEntity;

public interface ReportView extends IActivityView {
    void showReport(ReportEntity report);
}
