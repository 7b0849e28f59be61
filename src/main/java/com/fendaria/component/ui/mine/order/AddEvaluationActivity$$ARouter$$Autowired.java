/*
 * Copies the launch Intent's extras into AddEvaluationActivity's fields when ARouter injects it;
 * the five string fields are read by key and are null when their extra is absent.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddEvaluationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddEvaluationActivity substitute = (AddEvaluationActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.logo = substitute.getIntent().getStringExtra("logo");
    substitute.spec = substitute.getIntent().getStringExtra("spec");
    substitute.goodsId = substitute.getIntent().getStringExtra("goodsid");
    // The field's current value is the fallback, so a missing exampleuserjiekou extra leaves
    // mPoint unchanged.
    substitute.mPoint = substitute.getIntent().getIntExtra("exampleuserjiekou", substitute.mPoint);
  }
}
