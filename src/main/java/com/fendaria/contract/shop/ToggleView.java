package com.fendaria.contract.shop;

import com.fendaria.common.base.IActivityView;

/**
 * updateCount takes a raw int, and this contract enforces no range on it.
 */
public interface ToggleView extends IActivityView {

    /**
     * 更新角标显示
     *
     * @param count 更新数量
     */
    void updateCount(int count);

    /**
     * Saves whether there are unread messages.
     *
     * @param checked true when any unread count is not 0
     */
    void updateUnreadFlag(boolean checked);
}
