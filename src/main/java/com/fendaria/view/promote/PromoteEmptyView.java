/*
 * Declares no methods; everything comes from IActivityView.
 */
package com.fendaria.view.promote;

import com.fendaria.common.base.IActivityView;

public interface PromoteEmptyView extends IActivityView {


}
