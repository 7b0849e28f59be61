/*
 * Copies the launch arguments from the intent of SubmitIntegralIntercommunicationPwActivity into
 * its fields. points and thPoints are read as strings, and payType is read as an int that keeps
 * the field's current value, 0 unless set, when the extra is missing.
 */
package com.fendaria.component.ui.mine.intercommunication;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubmitIntegralIntercommunicationPwActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubmitIntegralIntercommunicationPwActivity substitute = (SubmitIntegralIntercommunicationPwActivity)target;
    // A missing string extra leaves the field null.
    substitute.points = substitute.getIntent().getStringExtra("points");
    substitute.thPoints = substitute.getIntent().getStringExtra("thPoints");
    substitute.payType = substitute.getIntent().getIntExtra("payType", substitute.payType);
  }
}
