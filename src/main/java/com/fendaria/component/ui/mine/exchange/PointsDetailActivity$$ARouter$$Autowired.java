/*
 * Copies the launching intent's "orderId" string extra into a PointsDetailActivity's orderId
 * field; the target must be a PointsDetailActivity or the cast throws.
 */
package com.fendaria.component.ui.mine.exchange;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointsDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PointsDetailActivity substitute = (PointsDetailActivity)target;
        // getStringExtra yields null when the extra is absent, so orderId can be null.
        substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    }
}
