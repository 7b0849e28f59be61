/*
 * Fills ApplicationProcessActivity's orderId and bohuicon from the same-named string extras of its
 * launch Intent during ARouter injection; a missing extra sets the field to null.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplicationProcessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplicationProcessActivity substitute = (ApplicationProcessActivity)target;
    // Keys match the @Autowired names on the activity fields.
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.bohuicon = substitute.getIntent().getStringExtra("bohuicon");
  }
}
