/*
 * Copies the string extras of the launching Intent into the matching fields of an ExchangeActivity
 * when ARouter injects it. Each field takes the extra with its @Autowired name.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExchangeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExchangeActivity substitute = (ExchangeActivity)target;
    // getStringExtra returns null when the extra is absent, so any of these fields can be null.
    // The key "title" feeds goodsTitle, and the lowercase "ordergoodsid" feeds ordergoodsId.
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.goodsTitle = substitute.getIntent().getStringExtra("title");
    substitute.goodsLogo = substitute.getIntent().getStringExtra("logo");
    substitute.goodsSpec = substitute.getIntent().getStringExtra("spec");
    substitute.goodsPrice = substitute.getIntent().getStringExtra("price");
    substitute.goodsTotal = substitute.getIntent().getStringExtra("total");
    substitute.ordergoodsId = substitute.getIntent().getStringExtra("ordergoodsid");
  }
}
