/*
 * Holds a DoctorView and a VideoModel created at construction, but sends no requests of its own.
 */
package com.fendaria.presenter.consult;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.view.doctor.DoctorView;
import com.fendaria.model.VideoModel;

public class DoctorPresenter implements BasePresenter {
    DoctorView mView;
    VideoModel model;

    public DoctorPresenter(DoctorView view) {
        this.mView = view;
        model = new VideoModel();
    }
}
