/*
 * Copies the "order_type" string extra of the launching intent into MyOrderActivity's orderType
 * field; the activity triggers this by calling ARouter.getInstance().inject(this) in initData,
 * before anything reads orderType.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrderActivity substitute = (MyOrderActivity)target;
    substitute.orderType = substitute.getIntent().getStringExtra("order_type");
  }
}
