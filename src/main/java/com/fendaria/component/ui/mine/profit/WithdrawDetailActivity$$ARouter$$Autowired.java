/*
 * Fills WithdrawDetailActivity's routed fields from its launching Intent when ARouter injection
 * runs. The record extra is a string that ARouter's SerializationService turns into a
 * PromoteRecords object, so that field depends on such a service being registered. The type extra
 * is read as a plain int.
 */
package com.fendaria.component.ui.mine.profit;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.model.entity.PromoteRecords;

public class WithdrawDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawDetailActivity substitute = (WithdrawDetailActivity)target;
    if (null != serializationService) {
      substitute.record = (PromoteRecords) serializationService.parseObject(substitute.getIntent().getStringExtra("record"), new TypeWrapper<PromoteRecords>(){}.getType());
    } else {
      // Without the service, record is left as it was, which is null, so the activity shows its
      // status view.
      Log.e("ARouter::", "You want automatic inject the field 'record' in class 'WithdrawDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The current field value is passed as the default, so a missing type extra leaves
    // withdrawType at 0 unless it was set earlier.
    substitute.withdrawType = substitute.getIntent().getIntExtra("type", substitute.withdrawType);
  }
}
