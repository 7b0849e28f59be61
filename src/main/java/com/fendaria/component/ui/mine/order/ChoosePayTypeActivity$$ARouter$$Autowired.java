/*
 * Copies three string extras from ChoosePayTypeActivity's launching Intent into its fields. They
 * are "orderId", "addressid" (stored in addressId) and "paymentMark". A missing extra leaves the
 * matching field null.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChoosePayTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChoosePayTypeActivity substitute = (ChoosePayTypeActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.addressId = substitute.getIntent().getStringExtra("addressid");
    substitute.paymentMark = substitute.getIntent().getStringExtra("paymentMark");
  }
}
