/*
 * Checks in Robolectric that the running application is MApplication and that ARouter, set up at
 * start, resolves the home route to HomeActivity and serves JsonSerializationService as its
 * serialization service.
 */
package com.fendaria;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.component.router.JsonSerializationService;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.host.ShopTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Application starts (ARouter, startup tasks) and ARouter finds the app's own routes. */
public class ApplicationTest extends ShopTest {

    @Test
    public void applicationStartsAndRoutesResolve() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MApplication);

        // completion looks the path up in ARouter's route tables and sets the postcard's
        // destination class; navigation is never called, so no screen is opened by this check.
        Postcard postcard = ARouter.getInstance().build("/main/HomeActivity");
        LogisticsCenter.completion(postcard);
        assertEquals(HomeActivity.class, postcard.getDestination());
        assertTrue(ARouter.getInstance().navigation(SerializationService.class) instanceof JsonSerializationService);
    }
}
