/*
 * Has no methods beyond those that IActivityView itself declares.
 */
package com.fendaria.view.ticket;

import com.fendaria.common.base.IActivityView;

public interface TicketEditView extends IActivityView {
}
