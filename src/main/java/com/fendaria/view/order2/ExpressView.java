package com.fendaria.view.order2;

import com.fendaria.common.base.IActivityView;

/**
 * Declares only onSubmitSuccess; no data callback exists in this interface.
 */
public interface ExpressView extends IActivityView {
    void onSubmitSuccess();
}
