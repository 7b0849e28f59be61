/*
 * Handles routes that ARouter cannot resolve by opening the error screen instead.
 */
package com.fendaria.component.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/common/DegradeServiceImpl")
public class RouteDegradeService implements DegradeService {


    @Override
    public void onLost(Context context, Postcard postcard) {
        // The lost postcard's path and extras are discarded; the error screen gets no details.
        ARouter.getInstance().build("/common/ErrOrActivity")
                .navigation();
    }

    @Override
    public void init(Context context) {

    }
}
