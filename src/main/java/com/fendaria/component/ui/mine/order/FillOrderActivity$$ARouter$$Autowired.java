/*
 * When ARouter injects a FillOrderActivity, this class copies the launching Intent's string extras
 * "id", "total" and "optionid" into the activity's itemId, totalCount and optionId fields. It also
 * obtains a SerializationService from ARouter.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FillOrderActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FillOrderActivity substitute = (FillOrderActivity) target;
        substitute.itemId = substitute.getIntent().getStringExtra("id");
        substitute.totalCount = substitute.getIntent().getStringExtra("total");
        substitute.optionId = substitute.getIntent().getStringExtra("optionid");
    }
}
