/*
 * When ARouter injects a DoctorPayResultActivity, this fills its orderNo from the launching
 * intent's "orderno" string extra.
 */
package com.fendaria.component.ui.mine.doctor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DoctorPayResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DoctorPayResultActivity substitute = (DoctorPayResultActivity)target;
    // This is null when the intent has no such extra.
    substitute.orderNo = substitute.getIntent().getStringExtra("orderno");
  }
}
