/*
 * Adds no methods of its own beyond those inherited from IActivityView.
 */
package com.fendaria.view.doctor;

import com.fendaria.common.base.IActivityView;

public interface DoctorView extends IActivityView {
}
