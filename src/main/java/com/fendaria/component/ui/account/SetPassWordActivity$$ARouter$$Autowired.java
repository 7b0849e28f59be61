/*
 * Copies the "type" extra into SetPassWordActivity.passwordType when ARouter injects that
 * activity.
 */
package com.fendaria.component.ui.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SetPassWordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SetPassWordActivity substitute = (SetPassWordActivity)target;
    // getIntExtra falls back to the field's current value, so a missing "type" extra leaves
    // passwordType at 0 unless it was already set.
    substitute.passwordType = substitute.getIntent().getIntExtra("type", substitute.passwordType);
  }
}
