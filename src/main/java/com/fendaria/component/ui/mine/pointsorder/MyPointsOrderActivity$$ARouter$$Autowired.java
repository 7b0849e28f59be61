/*
 * Fills MyPointsOrderActivity.orderType from the "orderType" int extra when ARouter injects the
 * activity. The field's current value serves as the default, so a missing extra keeps it at its
 * starting value of 0.
 */
package com.fendaria.component.ui.mine.pointsorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPointsOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyPointsOrderActivity substitute = (MyPointsOrderActivity)target;
    substitute.orderType = substitute.getIntent().getIntExtra("orderType", substitute.orderType);
  }
}
