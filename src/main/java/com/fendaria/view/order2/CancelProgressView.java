package com.fendaria.view.order2;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CancelProgressEntity;

/**
 * Progress arrives as one CancelProgressEntity; onCancelSuccess is the other callback declared here.
 */
public interface CancelProgressView extends IActivityView {
    void showCancelProgress(CancelProgressEntity progress);

    void onCancelSuccess();
}
