/*
 * Copies the launching intent's "order_type" string extra into MyCardOrderActivity.orderType when
 * ARouter injects the activity, after first storing ARouter's SerializationService in a field.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCardOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCardOrderActivity substitute = (MyCardOrderActivity)target;
    substitute.orderType = substitute.getIntent().getStringExtra("order_type");
  }
}
