/*
 * View contract for FeedbackPresenter, adding a callback fired once feedback is accepted.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.IActivityView;

public interface FeedbackView extends IActivityView {

    void showFeedbackSuccess();
}
