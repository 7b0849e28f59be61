package com.fendaria.view.doctor;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.DoctorList;

/**
 * showDoctorList receives one page of doctors plus nextPage, the page to request next.
 */
public interface DoctorListView extends IActivityView {
    void showDoctorList(DoctorList doctorList, int nextPage);
}
