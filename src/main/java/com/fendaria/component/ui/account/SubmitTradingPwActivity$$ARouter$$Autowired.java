/*
 * Copies five string extras (mobile, points, scaleNum, message and solidBuckle) into the
 * same-named fields of SubmitTradingPwActivity when ARouter injects that activity.
 */
package com.fendaria.component.ui.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubmitTradingPwActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitTradingPwActivity substitute = (SubmitTradingPwActivity)target;
    // getStringExtra returns null for an absent key, so any of these fields can be null after
    // injection.
    substitute.mobile = substitute.getIntent().getStringExtra("mobile");
    substitute.points = substitute.getIntent().getStringExtra("points");
    substitute.scaleNum = substitute.getIntent().getStringExtra("scaleNum");
    substitute.message = substitute.getIntent().getStringExtra("message");
    substitute.solidBuckle = substitute.getIntent().getStringExtra("solidBuckle");
  }
}
