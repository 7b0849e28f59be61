/*
 * Extends IFragmentView rather than IActivityView and receives an EntireTypeList to show.
 */
package com.fendaria.view.promote;

import com.fendaria.common.base.IFragmentView;
import com.fendaria.model.entity.EntireTypeList;

public interface ProfitEntireView extends IFragmentView {
    void showEntireTypes(EntireTypeList entireTypes);
}
