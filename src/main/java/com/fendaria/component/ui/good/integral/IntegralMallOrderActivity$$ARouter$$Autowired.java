/*
 * Fills the activity's goodsId, goodsNum and optionId from the launching Intent's string extras
 * "id", "total" and "optionid" when ARouter injection runs on it. A missing extra leaves its field
 * null.
 */
package com.fendaria.component.ui.good.integral;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IntegralMallOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IntegralMallOrderActivity substitute = (IntegralMallOrderActivity)target;
    substitute.goodsId = substitute.getIntent().getStringExtra("id");
    substitute.goodsNum = substitute.getIntent().getStringExtra("total");
    substitute.optionId = substitute.getIntent().getStringExtra("optionid");
  }
}
