/*
 * Holds a VerifyDetailView handed in at construction and defines no further behaviour.
 */
package com.fendaria.misc.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.view.extra.VerifyDetailView;

public class HelpPresenter implements BasePresenter {
    VerifyDetailView mView;
    public HelpPresenter(VerifyDetailView view){
        mView=view;
    }
}
