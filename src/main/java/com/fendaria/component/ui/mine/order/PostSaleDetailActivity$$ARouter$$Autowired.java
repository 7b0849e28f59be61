/*
 * Fills PostSaleDetailActivity's saleId and refundId from the "id" and "refundid" string extras of
 * its launch intent when ARouter injection runs.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PostSaleDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostSaleDetailActivity substitute = (PostSaleDetailActivity)target;
    substitute.saleId = substitute.getIntent().getStringExtra("id");
    substitute.refundId = substitute.getIntent().getStringExtra("refundid");
  }
}
