/*
 * When ARouter injects a ChooseGoodsActivity, copies the launching intent's "goods" parcelable
 * extra into its selectedGoods field, so the screen starts with that item as its current choice.
 */
package com.fendaria.component.ui.mine.videocenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChooseGoodsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseGoodsActivity substitute = (ChooseGoodsActivity) target;
    substitute.selectedGoods = substitute.getIntent().getParcelableExtra("goods");
  }
}
