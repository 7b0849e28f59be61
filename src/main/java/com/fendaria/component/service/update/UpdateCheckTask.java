/*
 * Checks the server for a newer Android build and offers to download it. onPreExecute shows a
 * progress dialog only for a manual check, and doInBackground POSTs to the version URL through
 * HttpPostClient. onPostExecute dismisses the dialog, stops if the activity is gone or finishing,
 * and otherwise parses the reply. A newer version_code opens the update dialog, and choosing "1"
 * there starts DownloadAppService with the APK URL. The activity is held through a WeakReference
 * so the task does not keep a destroyed screen alive.
 */
package com.fendaria.component.service.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.net.NetUtils;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.AppList;
import com.fendaria.model.entity.AppVersion;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;

import java.lang.ref.WeakReference;

/**
 * 检查更新Task
 */
public class UpdateCheckTask extends AsyncTask<Void, Void, String> {

    /**
     * Built once at class load from NetUtils.getBaseUrl(), so later base URL changes are not
     * picked up.
     */
    private final static String versionCheckUrl = NetUtils.getBaseUrl() + "app/ewei_shopv2_api.php?i=6" +
            "&c=entry&m=ewei_shopv2&do=mobile&r=apps.get_versions&type=android";
    private ProgressDialog progressDialog;
    private WeakReference<BaseActivity> activityRef;
    /**
     * True for a manual check, which shows the progress dialog and the outcome toasts. False keeps
     * the check silent unless an update exists.
     */
    private boolean showResult = true;

    public UpdateCheckTask(BaseActivity activity, boolean showResult) {
        this.showResult = showResult;
        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected void onPreExecute() {
        //手动检查更新需要进度
        if (showResult) {
            progressDialog = new ProgressDialog(activityRef.get());
            progressDialog.setMessage(activityRef.get().getString(R.string.android_auto_update_dialog_checking));
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchVersionInfo(params);
    }

    @Override
    protected void onPostExecute(String string) {
        handleCheckResult(string);
    }

    protected String fetchVersionInfo(Void... params) {
        KLog.i(versionCheckUrl);
        String result = HttpPostClient.httpPost(versionCheckUrl);
        return result;
    }

    protected void handleCheckResult(String result) {
        if (progressDialog != null && progressDialog.isShowing())    //dismiss dialog
            progressDialog.dismiss();
        //页面要销毁了，不在往下走了
        BaseActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A null or empty body, which HttpPostClient returns on errors, ends the check with no
        // toast even when showResult is true.
        if (!TextUtils.isEmpty(result))
            parseVersionResponse(result);
    }

    private void parseVersionResponse(String result) {
        try {
            KLog.e(result);
            ResponseBean responseBean = GsonUtils.getInstance().fromJson(result, ResponseBean.class);
            // responseBean.data is turned back into JSON and parsed as AppList to get it in that
            // type.
            String dataJson = GsonUtils.getInstance().toJson(responseBean.data);
            AppList appList = GsonUtils.getInstance().fromJson(dataJson, AppList.class);
            if (responseBean != null && appList != null && appList.list != null) {
                AppVersion appVersion = appList.list;
                // Example: server 25 against installed 24 shows the dialog, while 24 against 24
                // shows the no-update toast only when showResult is true. A local code of 0 never
                // triggers the dialog.
                if (appVersion.version_code > NetUtils.getVersionCode(activityRef.get()) && NetUtils.getVersionCode(activityRef.get()) != 0) {
                    showUpdateDialog(activityRef.get(), appVersion);
                } else if (showResult) {
                    activityRef.get().showToast(activityRef.get().getResources().getString(R.string.android_auto_update_toast_no_new_update));
                }
            } else if (showResult) {
                activityRef.get().showToast("检查更新失败，请稍后再试");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (showResult) {
                activityRef.get().showToast("检查更新失败，请稍后再试");
            }
        }
    }

    /**
     * 显示更新对话框
     */
    private void showUpdateDialog(final Context context,
                                  final AppVersion appVersion) {
        if (appVersion == null)
            return;
        DialogHelper.showVersionUpdateDialog(context, appVersion, new DialogHelper.VersionListener() {
            @Override
            public void onUpdateChoice(String flag) {
                // "1" downloads from appVersion.android, while "-1" and any other value do
                // nothing.
                if ("1".equals(flag)) {
                    activityRef.get().showToast("开始下载...");
                    startDownload(appVersion.android);
                } else if ("-1".equals(flag)) {

                }
            }

        });
    }

    /**
     * 启动下载更新服务
     *
     * @param downloadUrl 安装包下载地址
     */
    private void startDownload(String downloadUrl) {
        // DownloadAppService reads the URL from this same "apkurl" key.
        Intent downloadService = new Intent(activityRef.get().getApplicationContext(), DownloadAppService.class);
        downloadService.putExtra("apkurl", downloadUrl);
        activityRef.get().startService(downloadService);
    }

}
