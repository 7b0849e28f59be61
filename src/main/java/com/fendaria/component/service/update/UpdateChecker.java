/*
 * Starts a silent update check: UpdateCheckTask runs with showResult false, so only an available
 * update is shown. A null activity is just logged.
 */
package com.fendaria.component.service.update;

import com.fendaria.common.base.BaseActivity;
import com.socks.library.KLog;

public class UpdateChecker {

    /**
     * 不显示检查进度，有新版本时弹出更新对话框
     */
    public static void checkUpdate(final BaseActivity activity) {
        if(activity != null) {
            try{
                new UpdateCheckTask(activity, false).execute();
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            KLog.d("UpdateChecker", "The arg context is null");
        }
    }

}
