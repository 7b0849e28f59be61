/*
 * Fills VerifyDetailActivity's routed extras when ARouter injects it: the "identify" string extra
 * is parsed into an IdentifyEntity through whatever SerializationService ARouter provides, and the
 * "status" int is read directly. Without a serialization service the entity field is left
 * untouched and only an error is logged.
 */
package com.fendaria.component.ui.mine.verify;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.model.entity.ZongQEntity;

public class VerifyDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerifyDetailActivity substitute = (VerifyDetailActivity) target;
    if (serializationService != null) {
      substitute.identifyEntity = serializationService.parseObject(substitute.getIntent().getStringExtra("identify"), new TypeWrapper<ZongQEntity.IdentifyEntity>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'entity' in class 'VerifyDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The field's current value is the default, so a missing extra keeps -1.
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
