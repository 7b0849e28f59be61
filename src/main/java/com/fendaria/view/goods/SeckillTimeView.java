/*
 * Activity view with one callback, which receives a SeckillTimeListEntity.
 */
package com.fendaria.view.goods;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.SeckillTimeListEntity;

public interface SeckillTimeView extends IActivityView {
    void showSeckillTimes(SeckillTimeListEntity data);
}
