/*
 * Tells a listener when the app's first activity starts and when its last started activity stops,
 * by counting onActivityStarted calls minus onActivityStopped calls from the Application. register
 * stores the listener and installs the callbacks. It should run once per monitor, since a second
 * call adds the same callbacks again and each start would then count twice.
 */
package com.fendaria.model.user;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppForegroundMonitor {

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    private ForegroundListener listener;

    public void register(Application application, ForegroundListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    // Counts started activities to detect when the app enters or leaves the foreground
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        private int activityCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: A starts (1, onForeground), B starts (2), A stops (1), B stops (0,
            // onBackground). Activities started before register are not counted, so their stop
            // pushes the count below zero.
            ++activityCount;
            if (activityCount==1) {
                if (listener!=null) {
                    listener.onForeground();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            --activityCount;
            if (activityCount==0) {
                if (listener!=null) {
                    listener.onBackground();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };



}
