/*
 * Declares one callback that hands an EntireEntity to the screen.
 */
package com.fendaria.view.promote;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.EntireEntity;

public interface EntireView extends IActivityView {
    void showEntire(EntireEntity entire);
}
