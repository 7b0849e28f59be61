/*
 * Copies the "pointsType" and "id" intent extras of a PointsMallItemDetailActivity into its
 * pointsType and itemId fields when ARouter injection runs, after looking up the
 * SerializationService.
 */
package com.fendaria.component.ui.mine.score;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointsMallItemDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PointsMallItemDetailActivity substitute = (PointsMallItemDetailActivity)target;
    // An absent extra reads as null, which replaces the "2" default.
    substitute.pointsType = substitute.getIntent().getStringExtra("pointsType");
    substitute.itemId = substitute.getIntent().getStringExtra("id");
  }
}
