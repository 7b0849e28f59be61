/*
 * Creates startup tasks by name. The constructor hands the base class a lambda that calls
 * createTask, so each name that StartupTasks adds to its builder becomes one of the nested task
 * classes here. Each task does its work in its a(String) override: loading the user session and
 * MMKV, showing the UI status manager, initialising JPush and WeChat, or initialising the IM
 * manager. An unknown name yields null.
 */
package com.fendaria.component.service;

import cn.jpush.android.api.JPushInterface;

import com.common.anchors.g;
import com.common.anchors.h;
import com.fendaria.MApplication;
import com.fendaria.model.user.UiStatusManager;
import com.fendaria.model.user.UserSession;
import com.quavenia.im.chat.manager.JXImManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

// 在此定义各个任务，即：初始化任务
public class StartupTaskFactory extends g.c {

    public StartupTaskFactory() {
        super(s -> createTask(s));
    }

    /**
     * Each case string must match both the name StartupTasks adds and the name the task passes to
     * its super constructor. For example, "ThirdTask" builds PushWechatTask, whose super call also
     * uses "ThirdTask". A name with no case falls to default and returns null. The values passed
     * to a(int) are 9, 8, 1 and 1, and UI_THREAD_TASK gets none.
     */
    private static h createTask(String taskName) {
        h startupTask = null;
        switch (taskName) {

            case "UiStatusTask": {
                startupTask = new UiStatusTask();
                startupTask.a(9);
                break;
            }

            case "UserTask": {
                startupTask = new UserInitTask();
                startupTask.a(8);
                break;
            }

            case "ThirdTask": {
                startupTask = new PushWechatTask();
                startupTask.a(1);
                break;
            }

            case "ServiceTask": {
                startupTask = new ImInitTask();
                startupTask.a(1);
                break;
            }

            case "UI_THREAD_TASK": {
                startupTask = new UiThreadTask();
                break;
            }

            default:
                break;
        }
        return startupTask;
    }

    // 用户信息初始化
    public static class UserInitTask extends h {
        public UserInitTask() {
            super("UserTask");
        }

        /**
         * Loads the user before MMKV is initialised, and relies on MApplication.getContext() being
         * available when this runs.
         */
        @Override protected void a(String processName) {
            UserSession.loadUser();
            MMKV.initialize(MApplication.getContext());
        }
    }

    // UI线程任务，放在任务组最后执行
    public static class UiThreadTask extends h {

        public UiThreadTask() {
            super("UI_THREAD_TASK");
        }

        @Override protected void a(String processName) {
            // 运行在UI线程，不要在此执行耗时操作
        }
    }

    // 承载UI状态任务的任务
    public static class UiStatusTask extends h {

        public UiStatusTask() {
            super("UiStatusTask");
        }
        @Override protected void a(String processName) {
            // 初始化UI状态管理器
            UiStatusManager.getInstance().show();
        }
    }



    // 极光+微信初始化
    public static class PushWechatTask extends h {


        public PushWechatTask() {
            // Only this task passes a second constructor argument, true, to the base class.
            super("ThirdTask", true);
        }

        /**
         * JPush is initialised before its debug flag is set. A fresh WeChat API object then
         * registers the same app ID that AppRegister registers on broadcast.
         */
        @Override protected void a(String processName) {
            JPushInterface.init(MApplication.getContext());
            JPushInterface.setDebugMode(false);


            IWXAPI api = WXAPIFactory.createWXAPI(MApplication.getContext(), null);
            // 将应用的appId注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    // 在线客服初始化
    public static class ImInitTask extends h {


        public ImInitTask() {
            super("ServiceTask");
        }

        @Override protected void a(String processName) {
            // The IM manager is initialised with the application context and key before its debug
            // mode is switched off.
            JXImManager.getInstance().init(MApplication.getContext(), "YOUR_JX_IM_APP_KEY");
            JXImManager.getInstance().setDebugMode(false);
        }
    }
}
