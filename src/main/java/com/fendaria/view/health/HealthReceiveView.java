package com.fendaria.view.health;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.HealthEntity;

/**
 * Shows a single HealthEntity; onClaimSuccess is the other callback declared here.
 */
public interface HealthReceiveView extends IActivityView {
    void showHealthDetail(HealthEntity health);

    void onClaimSuccess();
}
