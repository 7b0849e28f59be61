/*
 * Fills DiscountSuitActivity.goodsId from the launching intent's "goodsId" string extra when
 * ARouter injects the activity; the field becomes null if the extra is missing.
 */
package com.fendaria.component.ui.good;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DiscountSuitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DiscountSuitActivity substitute = (DiscountSuitActivity)target;
    substitute.goodsId = substitute.getIntent().getStringExtra("goodsId");
  }
}
