/*
 * Copies the "orderId" string extra from the launching intent into MyMakeOverActivity.orderId when
 * ARouter injects the activity. A missing extra leaves orderId null. It also looks up the
 * serialization service.
 */
package com.fendaria.component.ui.mine.pointsorder;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyMakeOverActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyMakeOverActivity substitute = (MyMakeOverActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
  }
}
