package com.fendaria.component.ui.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the is_new_login extra into the field on every inject. The field keeps its value when
 * the intent has no such key.
 */
public class LoginOnlyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginOnlyActivity substitute = (LoginOnlyActivity)target;
    substitute.isNewLogin = substitute.getIntent().getExtras() == null ? substitute.isNewLogin : substitute.getIntent().getExtras().getString("is_new_login", substitute.isNewLogin);
  }
}
