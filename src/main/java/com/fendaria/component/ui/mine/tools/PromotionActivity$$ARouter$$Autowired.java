/*
 * Fills PromotionActivity.titleType from the launching intent's "titleType" extra when
 * ARouter.inject is called on the activity. A missing extra yields null, which replaces the
 * field's empty-string default.
 */
package com.fendaria.component.ui.mine.tools;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PromotionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PromotionActivity substitute = (PromotionActivity)target;
    substitute.titleType = substitute.getIntent().getStringExtra("titleType");
  }
}
