/*
 * Keeps the PromoteEmptyView passed to its constructor and issues no requests or view calls.
 */
package com.fendaria.presenter.finance;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.view.promote.PromoteEmptyView;

public class EmptyPresenter implements BasePresenter {

    PromoteEmptyView mView;

    public EmptyPresenter(PromoteEmptyView view){
        this.mView = view;
    }

}
