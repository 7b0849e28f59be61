package com.fendaria.component.service.update;

import com.fendaria.common.base.BaseActivity;
import com.socks.a.a_2;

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
            a_2.a("UpdateChecker", "The arg context is null");
        }
    }

}
