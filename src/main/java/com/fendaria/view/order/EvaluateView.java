package com.fendaria.view.order;

import com.fendaria.common.base.IActivityView;

/**
 * Only network-error and success states are declared; no data is passed back.
 */
public interface EvaluateView extends IActivityView{
    void showNetworkError();

    void showLoadSuccess();
}
