/*
 * Copies five string extras from the launching Intent into LogisticsInfoActivity's fields when
 * ARouter injects it. The keys must match the sender's, and an absent extra makes getStringExtra
 * return null, which replaces the field's empty-string default.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogisticsInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogisticsInfoActivity substitute = (LogisticsInfoActivity)target;
    substitute.mOrderId = substitute.getIntent().getStringExtra("orderId");
    substitute.mRefundId = substitute.getIntent().getStringExtra("refundid");
    substitute.mSendType = substitute.getIntent().getStringExtra("sendtype");
    substitute.mBundle = substitute.getIntent().getStringExtra("bundle");
    substitute.mType = substitute.getIntent().getStringExtra("type");
  }
}
