/*
 * Copies the launching intent's extras into a CommonWebViewActivity when ARouter injects it:
 * content and title are read as plain strings, while entity arrives as a string that ARouter's
 * SerializationService turns into a GoodsDetailEntity.
 */
package com.fendaria.component.ui.common;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.model.bean.GoodsDetailEntity;

public class CommonWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonWebViewActivity substitute = (CommonWebViewActivity)target;
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.title = substitute.getIntent().getStringExtra("title");
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the generic type GoodsDetailEntity to the
      // parser.
      substitute.entity = serializationService.parseObject(substitute.getIntent().getStringExtra("entity"), new TypeWrapper<GoodsDetailEntity>(){}.getType());
    } else {
      // With no such service registered, entity is left unset and only this log line records it.
      Log.e("ARouter::", "You want automatic inject the field 'mGoodsDetailEntity' in class 'CommonWebViewActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
