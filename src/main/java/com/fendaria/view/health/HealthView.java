/*
 * Receives a plain List of HealthEntity items, with a separate empty-state callback.
 */
package com.fendaria.view.health;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.HealthEntity;

import java.util.List;

public interface HealthView extends IActivityView {
    void showHealthList(List<HealthEntity> healthList);

    void showEmpty();
}
