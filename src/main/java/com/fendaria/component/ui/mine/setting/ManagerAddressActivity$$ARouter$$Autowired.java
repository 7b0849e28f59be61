/*
 * Copies the launching intent's extras into a ManagerAddressActivity when ARouter injects it. The
 * int "come" goes into source and keeps its current value when absent. The string "addressid" goes
 * into addressId and is null when absent.
 */
package com.fendaria.component.ui.mine.setting;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ManagerAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ManagerAddressActivity substitute = (ManagerAddressActivity) target;
    substitute.source = substitute.getIntent().getIntExtra("come", substitute.source);
    substitute.addressId = substitute.getIntent().getStringExtra("addressid");
  }
}
