/*
 * Copies the string extras of the launching Intent into the route fields of the RefundActivity
 * passed in as target, one key per field; ARouter's inject call in that activity hands it to this
 * method.
 */
package com.fendaria.component.ui.mine.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RefundActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RefundActivity substitute = (RefundActivity)target;
        // getStringExtra yields null for a missing key, so a field whose extra was not sent is set
        // to null.
        substitute.mOrderId = substitute.getIntent().getStringExtra("orderId");
        substitute.mTitle = substitute.getIntent().getStringExtra("title");
        substitute.mLogo = substitute.getIntent().getStringExtra("logo");
        substitute.mSpec = substitute.getIntent().getStringExtra("spec");
        substitute.mPrice = substitute.getIntent().getStringExtra("price");
        substitute.mTotal = substitute.getIntent().getStringExtra("total");
        substitute.mOrderGoodsId = substitute.getIntent().getStringExtra("ordergoodsid");
    }
}
