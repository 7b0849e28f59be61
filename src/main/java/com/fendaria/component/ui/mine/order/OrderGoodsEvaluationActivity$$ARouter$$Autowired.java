/*
 * Fills the activity's orderId field from the intent's "orderId" string extra. The activity
 * triggers this through ARouter's inject call, and the value stays null when the extra is absent.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderGoodsEvaluationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderGoodsEvaluationActivity substitute = (OrderGoodsEvaluationActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
  }
}
