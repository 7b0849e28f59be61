package com.fendaria.view.order2;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.SubmitApplicationEntity;

/**
 * Result arrives as a SubmitApplicationEntity; onSubmitSuccess is the other callback declared here.
 */
public interface ApplicationView extends IActivityView {
    void showApplyResult(SubmitApplicationEntity submitApplication);

    void onSubmitSuccess();
}
