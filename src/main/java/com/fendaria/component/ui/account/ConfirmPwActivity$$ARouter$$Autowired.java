/*
 * Copies the launching intent's "pw" string and "type" int into ConfirmPwActivity's password and
 * pwType. A missing "pw" leaves password null, and a missing "type" keeps pwType's current value,
 * 0 by default. ConfirmPwActivity calls this from initData through ARouter.inject.
 */
package com.fendaria.component.ui.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConfirmPwActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConfirmPwActivity substitute = (ConfirmPwActivity)target;
    substitute.password = substitute.getIntent().getStringExtra("pw");
    substitute.pwType = substitute.getIntent().getIntExtra("type", substitute.pwType);
  }
}
