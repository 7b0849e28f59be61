/*
 * Reads the int extra "goodId" from the launching Intent into a HeatRankingDetailsActivity.
 */
package com.fendaria.component.ui.good;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HeatRankingDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HeatRankingDetailsActivity substitute = (HeatRankingDetailsActivity)target;
    // The field's current value is the default, so with no "goodId" extra the field stays
    // unchanged, which is 0 on a fresh activity.
    substitute.goodId = substitute.getIntent().getIntExtra("goodId", substitute.goodId);
  }
}
