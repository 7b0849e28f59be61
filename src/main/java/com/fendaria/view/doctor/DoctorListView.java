package com.fendaria.view.doctor;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.DoctorList;

/**
 * showDoctorItem receives one page of doctors plus nextPage, the page to request next.
 */
public interface DoctorListView extends IActivityView {
    void showDoctorItem(DoctorList doctorList, int nextPage);
}
