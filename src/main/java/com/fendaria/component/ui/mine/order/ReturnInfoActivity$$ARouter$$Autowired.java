/*
 * Copies the "id" and "orderid" string extras of the launching intent into ReturnInfoActivity's
 * returnId and returnOrderId when the activity calls inject.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReturnInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReturnInfoActivity substitute = (ReturnInfoActivity)target;
    // Missing extras produce null field values.
    substitute.returnId = substitute.getIntent().getStringExtra("id");
    substitute.returnOrderId = substitute.getIntent().getStringExtra("orderid");
  }
}
