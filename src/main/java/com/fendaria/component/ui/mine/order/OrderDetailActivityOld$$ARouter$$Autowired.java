/*
 * Copies the launching intent's "orderId" string extra into the target's mOrderId field when
 * ARouter injects it; the target must be an OrderDetailActivityOld, or the cast throws.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivityOld$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivityOld substitute = (OrderDetailActivityOld)target;
    substitute.mOrderId = substitute.getIntent().getStringExtra("orderId");
  }
}
