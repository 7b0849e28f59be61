/*
 * Displays a HealthList and shows or hides sharing. showShare pairs a ShareEntity with a
 * HealthEntity, and showEmpty covers the no-data case.
 */
package com.fendaria.view.health;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.HealthEntity;
import com.fendaria.model.entity.HealthList;
import com.fendaria.model.entity.ShareEntity;

public interface MyHealthView extends IActivityView {
    void showHealthDetailList(HealthList healthList);

    void showShare(ShareEntity shareInfo, HealthEntity health);

    void showEmpty();

    void hideShare();
}
