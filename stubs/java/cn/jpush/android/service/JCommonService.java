// Stand-in for the JPush (Jiguang) push SDK's JCommonService, which is not served by any registry.
// The app subclasses it so the push SDK can keep its process alive; here it is a plain service that
// binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service the push SDK runs in. It offers no binding.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
