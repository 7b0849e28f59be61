/*
 * Runs when ARouter.inject is called on a PointsGoodsOrderActivity and copies the "goodsId" string
 * extra of its launch intent into the goodsId field, which is null if the extra is absent.
 */
package com.fendaria.component.ui.mine.pointsorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointsGoodsOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PointsGoodsOrderActivity substitute = (PointsGoodsOrderActivity)target;
    substitute.goodsId = substitute.getIntent().getStringExtra("goodsId");
  }
}
