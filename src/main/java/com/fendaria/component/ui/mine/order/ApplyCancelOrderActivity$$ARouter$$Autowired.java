/*
 * Copies the "orderId" string extra of the launching intent into ApplyCancelOrderActivity.orderId
 * when ARouter injects into that activity, and looks up ARouter's SerializationService into a
 * field.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyCancelOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyCancelOrderActivity substitute = (ApplyCancelOrderActivity)target;
    // An intent without this extra leaves orderId null.
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
  }
}
