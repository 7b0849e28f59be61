/*
 * Copies the launch extras of LoginBindActivity into its fields when ARouter injects it, matching
 * each field to one extra by key. The keys are the ones LoginOnlyActivity.onRegisterRequired puts
 * on its route.
 */
package com.fendaria.component.ui.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginBindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginBindActivity substitute = (LoginBindActivity)target;
    // getStringExtra gives null for an absent key, so every inject overwrites each field, with
    // null when its extra is missing.
    substitute.openId = substitute.getIntent().getStringExtra("openid");
    substitute.unionId = substitute.getIntent().getStringExtra("unionid");
    substitute.avatar = substitute.getIntent().getStringExtra("avatar");
    substitute.nickname = substitute.getIntent().getStringExtra("nickname");
    substitute.loginType = substitute.getIntent().getStringExtra("type");
    substitute.sex = substitute.getIntent().getStringExtra("sex");
    substitute.isNewLogin = substitute.getIntent().getStringExtra("is_new_login");
  }
}
