/*
 * Activity view that shows a CatepeopleDetailsEntity and, through a separate callback, a list of
 * TabStarListEntity items.
 */
package com.fendaria.view.goods;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CatepeopleDetailsEntity;
import com.fendaria.model.entity.TabStarListEntity;

import java.util.List;

public interface CatepeopleView extends IActivityView {
    void showCatePeopleDetail(CatepeopleDetailsEntity data);

    void showStarList(List<TabStarListEntity> data);
}
