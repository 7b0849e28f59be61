/*
 * Shows a MemberList, or hides it through a separate call.
 */
package com.fendaria.view.promote;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.MemberList;

public interface MemberView extends IActivityView {
    void showMembers(MemberList members);

    void hideMembers();
}
