/*
 * Fills ChooseDeliveryActivity's deliveryCompany field from the Intent that launched it. On each
 * call, inject looks up ARouter's SerializationService. When a service is registered, it parses
 * the "delivery" string extra into a DeliveryCompany. When none is registered, it only logs an
 * error and leaves the field unchanged.
 */
package com.fendaria.component.ui.mine.order;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.model.entity.DeliveryCompany;

public class ChooseDeliveryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChooseDeliveryActivity substitute = (ChooseDeliveryActivity)target;
    if (null != serializationService) {
      // The company is read as a String extra, so the caller must pass it in serialized text form
      // under the key "delivery".
      substitute.deliveryCompany = (DeliveryCompany)serializationService.parseObject(substitute.getIntent().getStringExtra("delivery"), new TypeWrapper<DeliveryCompany>(){}.getType()); 
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'choose' in class 'ChooseDeliveryActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
