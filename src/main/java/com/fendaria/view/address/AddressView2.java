/*
 * Shows a list of AddressEntity items, with a separate showEmpty callback for the empty state.
 */
package com.fendaria.view.address;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.AddressEntity;

import java.util.List;

public interface AddressView2 extends IActivityView {
    void showAddresses(List<AddressEntity> addresses);

    void showEmpty();
}
