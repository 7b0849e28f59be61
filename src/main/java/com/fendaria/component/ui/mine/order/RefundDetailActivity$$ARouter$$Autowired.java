/*
 * Fills RefundDetailActivity's routed fields from its launching intent when the activity calls
 * ARouter's inject. Twelve string fields are copied straight from string extras, each under the
 * key given in its field's @Autowired name. The image path list is different: it arrives as one
 * string extra and is turned into an ArrayList<String> by the router's SerializationService.
 */
package com.fendaria.component.ui.mine.order;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RefundDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call and may be null when no implementation
    // is registered with the router.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefundDetailActivity substitute = (RefundDetailActivity)target;
    // getStringExtra yields null for an absent key, and that null overwrites whatever the field
    // held before.
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    substitute.goodsTitle = substitute.getIntent().getStringExtra("title");
    substitute.goodsLogo = substitute.getIntent().getStringExtra("logo");
    substitute.goodsSpec = substitute.getIntent().getStringExtra("spec");
    substitute.goodsPrice = substitute.getIntent().getStringExtra("price");
    substitute.goodsTotal = substitute.getIntent().getStringExtra("total");
    substitute.orderGoodsId = substitute.getIntent().getStringExtra("ordergoodsid");
    substitute.refundId = substitute.getIntent().getStringExtra("refundid");
    substitute.refundContent = substitute.getIntent().getStringExtra("content");
    substitute.refundReason = substitute.getIntent().getStringExtra("reason");
    substitute.refundType = substitute.getIntent().getStringExtra("type");
    substitute.returnType = substitute.getIntent().getStringExtra("rtype");
    // Without a serialization service, compressImgPaths keeps its field initializer, an empty
    // list, and only an error is logged.
    if (null != serializationService) {
      substitute.compressImgPaths = (java.util.ArrayList<java.lang.String>) serializationService.parseObject(substitute.getIntent().getStringExtra("compressImgPaths"), new TypeWrapper<java.util.ArrayList<java.lang.String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'compressImgPaths' in class 'RefundDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
