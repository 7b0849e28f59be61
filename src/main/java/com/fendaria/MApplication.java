/*
 * Sets up the application process: multidex, routing, per-process startup work, WebView data
 * directories, an RxJava error handler and a foreground counter, plus a lazily built shared
 * ImageLoader. onCreate runs initApplication, which stores the static instance first so that
 * getContext returns it during the later steps.
 */
package com.fendaria;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.component.service.StartupTasks;
import com.fendaria.component.widget.cache.ImageLoader;
import com.fendaria.component.widget.video.artplayer.ArtPlayerOptions;
import com.fendaria.model.user.AppForegroundMonitor;
import com.fendaria.utils.ProcessUtils;
import com.socks.library.KLog;

import io.reactivex.plugins.RxJavaPlugins;

public class MApplication extends MultiDexApplication {

    /**
     * Null until the first getImageLoader call, then reused.
     */
    private ImageLoader imageLoader;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        //字串64K限制
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initApplication();
    }

    /**
     * ARouter.init runs before initProcessServices, so routing is ready by the time any startup
     * task runs.
     */
    private void initApplication() {
        instance = this;
        ARouter.init(this);

        initProcessServices();
        registerCallbacks();
        setWebViewDataDirSuffix();
    }

    /**
     * 设置WebView不同进程数据后缀
     */
    private void setWebViewDataDirSuffix() {
        try {
            // On API 28 and later, processes using WebView need separate data directories, and the
            // suffix must be set before a WebView is created. Every process not named com.fendaria
            // gets its own process name as suffix. Any exception is swallowed so startup
            // continues.
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = ProcessUtils.getProcessName(this);
                if (!"com.fendaria".equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception exception) {

        }
    }

    private void initProcessServices() {
        // Example, if the package name is com.fendaria: process com.fendaria runs initTasks,
        // com.fendaria:push runs prepareTasks, and any other name runs releaseTasks. processName
        // must be non-null once the first test fails, since startsWith is called on it.
        String processName = ProcessUtils.getProcessName();
        boolean isMainProcess = TextUtils.equals(getPackageName(), processName);
        if (isMainProcess) {
            new StartupTasks().initTasks();
        } else if (processName.startsWith(getPackageName())) {
            new StartupTasks().prepareTasks();
        }else {
            new StartupTasks().releaseTasks();
        }
    }

    private static MApplication instance;

    public static Context getContext() {
        return instance;
    }

    /**
     * Raised on each onForeground and lowered on each onBackground callback. It is static, so it
     * is shared per process.
     */
    private static int activityCount = 0;

    public static int getActivityCount() {
        return activityCount;
    }

    private void registerCallbacks() {
        new AppForegroundMonitor().register(this, new AppForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground() {
                activityCount++;
            }

            @Override
            public void onBackground() {
                activityCount--;
            }
        });

        // Set the global RxJava error handler
        RxJavaPlugins.setErrorHandler(throwable -> handleRxError(throwable));
    }

    private static void handleRxError(Throwable throwable) throws Exception {
        KLog.e(android.util.Log.getStackTraceString(throwable));
    }

    /**
     * 图片加载器
     */
    public static ImageLoader getImageLoader(Context target) {
        // The cast requires the application context to be an MApplication. The loader is created
        // once per application instance and cached in its field.
        MApplication application = (MApplication) target.getApplicationContext();
        if (application.imageLoader == null) {
            application.imageLoader = application.buildImageLoader();
        }
        return application.imageLoader;
    }

    private ImageLoader buildImageLoader() {
        return new ImageLoader.ImageLoaderBuilder(this)
                .setArtPlayerOptions(ArtPlayerOptions.create(this))
                .build();
    }

}
