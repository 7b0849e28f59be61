/*
 * Declares the outcomes of saving and deleting an address for the screen to handle.
 */
package com.fendaria.view.address;

import com.fendaria.common.base.IActivityView;

public interface AddressView extends IActivityView {
    void onSaveSuccess();

    void onSaveError();

    /**
     * 删除地址成功
     */
    void onDeleteSuccess();
}
