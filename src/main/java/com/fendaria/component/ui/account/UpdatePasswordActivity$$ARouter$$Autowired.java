/*
 * Called through ARouter's inject(this) to copy the "phoneNum" string extra of the launching
 * intent into UpdatePasswordActivity.phoneNum.
 */
package com.fendaria.component.ui.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdatePasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdatePasswordActivity substitute = (UpdatePasswordActivity)target;
    // If the intent has no "phoneNum" extra, getStringExtra returns null, and that null replaces
    // the field's "" default.
    substitute.phoneNum = substitute.getIntent().getStringExtra("phoneNum");
  }
}
