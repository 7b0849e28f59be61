/*
 * Copies the "type" and "mobile" intent extras of a PointTradingActivity into its tradeType and
 * mobile fields when ARouter injection runs; a missing extra leaves the field null.
 */
package com.fendaria.component.ui.mine.score;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointTradingActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Looks up the serialization service before the fields are read.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PointTradingActivity substitute = (PointTradingActivity)target;
        substitute.tradeType = substitute.getIntent().getStringExtra("type");
        substitute.mobile = substitute.getIntent().getStringExtra("mobile");
    }
}
