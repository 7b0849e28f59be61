/*
 * Runs when ARouter.inject is called on a NowMyPointsOrderActivity and copies the "orderId" string
 * extra of its launch intent into the orderId field.
 */
package com.fendaria.component.ui.mine.pointsorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NowMyPointsOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NowMyPointsOrderActivity substitute = (NowMyPointsOrderActivity)target;
    // getStringExtra returns null when the launch intent has no "orderId" extra, which leaves
    // orderId null.
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
  }
}
