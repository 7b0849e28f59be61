/*
 * Copies the intent extras into a PayResultActivity's fields: the strings under "alipayNo",
 * "orderId" and "type" go to alipayNo, orderId and payType. The int "result" goes to result, and
 * the activity calls this through ARouter.inject before it reads those fields.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayResultActivity substitute = (PayResultActivity)target;
    substitute.alipayNo = substitute.getIntent().getStringExtra("alipayNo");
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.payType = substitute.getIntent().getStringExtra("type");
    // If "result" is absent, the field keeps its current value, which is 0 unless set earlier, and
    // 0 takes the failure path in onRetry.
    substitute.result = substitute.getIntent().getIntExtra("result", substitute.result);
  }
}
