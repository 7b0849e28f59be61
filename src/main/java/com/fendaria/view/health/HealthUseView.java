/*
 * Declares only an empty-state callback on top of IActivityView.
 */
package com.fendaria.view.health;

import com.fendaria.common.base.IActivityView;

public interface HealthUseView extends IActivityView {
    void showEmpty();
}
