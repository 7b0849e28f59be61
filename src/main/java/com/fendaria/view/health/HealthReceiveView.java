package com.fendaria.view.health;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.HealthEntity;

/**
 * Shows a single HealthEntity; showEmpty is the other callback declared here.
 */
public interface HealthReceiveView extends IActivityView {
    void showHealthDetail(HealthEntity health);

    void showEmpty();
}
