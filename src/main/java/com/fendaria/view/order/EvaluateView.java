package com.fendaria.view.order;

import com.fendaria.common.base.IActivityView;

/**
 * Only failure and success states are declared; no data is passed back.
 */
public interface EvaluateView extends IActivityView{
    void showEvaluateFailure();

    void showEvaluateSuccess();
}
