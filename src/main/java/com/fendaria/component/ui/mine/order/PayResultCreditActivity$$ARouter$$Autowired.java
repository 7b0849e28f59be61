/*
 * Copies the route extras "alipayNo", "orderId", "type" and "result" from the launching Intent
 * into the matching PayResultCreditActivity fields when ARouter.getInstance().inject is called on
 * that activity.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayResultCreditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayResultCreditActivity substitute = (PayResultCreditActivity)target;
    substitute.aliPayNo = substitute.getIntent().getStringExtra("alipayNo");
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.payType = substitute.getIntent().getStringExtra("type");
    // A missing "result" extra keeps the field's current value (0 on a fresh activity), which
    // onRetry treats as a failed payment.
    substitute.result = substitute.getIntent().getIntExtra("result", substitute.result);
  }
}
