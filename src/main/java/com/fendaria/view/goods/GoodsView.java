/*
 * Activity view for adding goods to the cart with discount suits; the picker callback also carries
 * a purchase count and a rule id.
 */
package com.fendaria.view.goods;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.bean.DiscountSuitBean;
import com.fendaria.model.entity.GoodsPickerEntity;

import java.util.List;

public interface GoodsView extends IActivityView {
    void onAddToCartSuccess(DiscountSuitBean data);

    void showGoodsPicker(GoodsPickerEntity data, int purchaseCount, int ruleId);

    void showDiscountSuits(List<DiscountSuitBean> data);
}
