/*
 * Copies the "is_new_login" extra from the launching intent into NewLoginActivity.isNewLogin when
 * ARouter injects that activity.
 */
package com.fendaria.component.ui.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewLoginActivity substitute = (NewLoginActivity)target;
    // With no extras bundle, or no value under that key, the field keeps its current value, which
    // is "0" unless something already changed it.
    substitute.isNewLogin = substitute.getIntent().getExtras() == null ? substitute.isNewLogin : substitute.getIntent().getExtras().getString("is_new_login", substitute.isNewLogin);
  }
}
