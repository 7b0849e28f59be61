/*
 * Declares a single callback that receives a VideoDoctorEntity to display.
 */
package com.fendaria.view.doctor;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.VideoDoctorEntity;

public interface PayView extends IActivityView {
    void showVideoDetail(VideoDoctorEntity videoDoctor);

}
