/*
 * Fills NewGoodsDataActivity.dataType from the launching intent's int extra "type" when ARouter
 * injects the activity. If the extra is absent, the field keeps its current value. It also fetches
 * a SerializationService through ARouter.
 */
package com.fendaria.component.ui.good;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewGoodsDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewGoodsDataActivity substitute = (NewGoodsDataActivity)target;
    substitute.dataType = substitute.getIntent().getIntExtra("type", substitute.dataType);
  }
}
