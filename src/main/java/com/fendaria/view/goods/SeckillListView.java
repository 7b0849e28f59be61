/*
 * Fragment view for a seckill list; a raw ResponseBean result is paired with its activityId.
 */
package com.fendaria.view.goods;

import com.fendaria.common.base.IFragmentView;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.SeckillList;

public interface SeckillListView extends IFragmentView {
    void showSeckillResponse(ResponseBean data,int activityId);

    void showSeckillList(SeckillList data);
}
