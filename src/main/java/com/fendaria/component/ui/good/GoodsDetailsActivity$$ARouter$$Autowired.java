/*
 * Copies the "goodsId" and "isLimitBuy" extras of the launching Intent into the fields of a
 * GoodsDetailsActivity when ARouter's inject is called on it.
 */
package com.fendaria.component.ui.good;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GoodsDetailsActivity substitute = (GoodsDetailsActivity)target;
        substitute.goodsId = substitute.getIntent().getStringExtra("goodsId");
        // The field's current value is passed as the fallback, so limitBuy keeps its initializer
        // of 1 when the Intent has no "isLimitBuy" extra.
        substitute.limitBuy = substitute.getIntent().getIntExtra("isLimitBuy", substitute.limitBuy);
    }
}
