/*
 * Copies the "orderId" string extra from the launching intent into MyPackageActivity's orderId
 * field when ARouter injects the activity.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPackageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any object other than a
    // MyPackageActivity.
    MyPackageActivity substitute = (MyPackageActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
  }
}
