/*
 * Copies the launch Intent's extras into MyEvaluationActivity during ARouter injection: "orderId"
 * and "goodsid" as strings, and "altjiekou" as an int.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyEvaluationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyEvaluationActivity substitute = (MyEvaluationActivity)target;
    // A missing string extra leaves the field null.
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.goodsId = substitute.getIntent().getStringExtra("goodsid");
    // Passing the field as the default keeps its current value when "altjiekou" is absent.
    substitute.interfaceType = substitute.getIntent().getIntExtra("altjiekou", substitute.interfaceType);
  }
}
