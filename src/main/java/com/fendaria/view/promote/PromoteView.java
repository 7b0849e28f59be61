/*
 * Receives a PromoteList to show, with a separate empty-state callback.
 */
package com.fendaria.view.promote;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.PromoteList;

public interface PromoteView extends IActivityView {
    void showPromotes(PromoteList promoteList);


    void showEmpty();
}
