/*
 * Fills ApplyRefundActivity's seven order and goods fields from string extras of its launching
 * intent when ARouter injects into it, and looks up ARouter's SerializationService into a field.
 * Each key matches the name in the activity's @Autowired annotation, and a missing extra leaves
 * its field null.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyRefundActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyRefundActivity substitute = (ApplyRefundActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.logo = substitute.getIntent().getStringExtra("logo");
    substitute.spec = substitute.getIntent().getStringExtra("spec");
    substitute.price = substitute.getIntent().getStringExtra("price");
    substitute.total = substitute.getIntent().getStringExtra("total");
    // The key is the lower-case "ordergoodsid" while the field is orderGoodsId; navigateTo
    // forwards it under the same key.
    substitute.orderGoodsId = substitute.getIntent().getStringExtra("ordergoodsid");
  }
}
