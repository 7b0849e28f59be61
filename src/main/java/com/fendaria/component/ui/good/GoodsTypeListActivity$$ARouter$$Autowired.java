/*
 * Copies three string extras from the launching Intent into a GoodsTypeListActivity;
 * getStringExtra returns null for a missing key, so an absent extra leaves its field null.
 */
package com.fendaria.component.ui.good;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsTypeListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsTypeListActivity substitute = (GoodsTypeListActivity)target;
    substitute.searchKey = substitute.getIntent().getStringExtra("searchKey");
    substitute.cateId = substitute.getIntent().getStringExtra("cateId");
    // The extra key is lowercase "merchid" while the field is merchId, so a caller must use the
    // lowercase key.
    substitute.merchId = substitute.getIntent().getStringExtra("merchid");
  }
}
