/*
 * Sets BindPhoneActivity.pageType from the launching intent's "type" int extra. When the extra is
 * absent, the field's current value stays, which is 0 as declared. BindPhoneActivity triggers this
 * through ARouter.inject in initData.
 */
package com.fendaria.component.ui.account;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    substitute.pageType = substitute.getIntent().getIntExtra("type", substitute.pageType);
  }
}
