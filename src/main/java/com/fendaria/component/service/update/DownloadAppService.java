/*
 * Downloads an APK from the "apkurl" extra into the cache directory and hands it to the system
 * installer, showing progress in notification 0. onHandleIntent runs on the IntentService worker
 * thread. It first sets up the notification manager, the Android O channel "hsyx" and the shared
 * builder, which updateProgress and the failure path both reuse. Progress is posted only when the
 * whole percentage changes. On success, installApk launches the installer and the notification is
 * cancelled. On failure, the partial file is deleted and the notification shows a failure text.
 */
package com.fendaria.component.service.update;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.fendaria.MApplication;
import com.fendaria.R;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class DownloadAppService extends IntentService {
    /**
     * Set once per intent in onHandleIntent, before any download starts, and shared by
     * updateProgress and the error path.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    public DownloadAppService() {
        super("DownloadAppService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        notificationBuilder = createNotificationBuilder();
        //通过Intent传入下载链接
        String url = intent.getStringExtra("apkurl");
        // A missing or empty URL returns after the channel and builder exist but before anything
        // is posted.
        if (TextUtils.isEmpty(url))
            return;
        HttpURLConnection urlConnection;
        long totalSize;
        long downloadSize = 0;
        InputStream inputStream = null;
        FileOutputStream output = null;
        File file = null;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            // Identity encoding keeps the body uncompressed, so the content length matches the
            // bytes actually read.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();
            // This is -1 when the server sends no length, and the percentage formula then stays at
            // 0 for the whole download.
            totalSize = urlConnection.getContentLength();

            // 获取下载文件
            inputStream = urlConnection.getInputStream();

            // 保存到本地缓存中
            file = new File(getCacheDir() + File.separator, "clan" + System.currentTimeMillis() + ".apk");
            // The name embeds the current time in milliseconds, so each download writes a new
            // cache file instead of overwriting an earlier one.
            output = new FileOutputStream(file);

            // A 10 KB buffer. A read may return fewer bytes, so only length bytes are written.
            byte[] buffer = new byte[1024 * 10];
            int length;
            int lastProgress = 0; //上次更新通知百分比
            while ((length = inputStream.read(buffer)) != -1) {
                downloadSize += length;
                output.write(buffer, 0, length);
                //实时更新notification
                int progress = totalSize > 0 ? (int) (downloadSize * 100 / totalSize) : 0;
                // Example: with totalSize 2,000,000 and downloadSize 30,000, the percentage is
                // 30,000*100/2,000,000 = 1. The notification therefore changes about 100 times per
                // download, not once per chunk. The multiply is done in long.
                if (progress != lastProgress)
                    updateProgress(progress);
                lastProgress = progress;
            }

            //安装最新版本
            installApk(file);
            // Runs as soon as startActivity returns; it does not wait for the installation.
            notificationManager.cancel(0);  //安装之后，取消notification
        } catch (Exception e) {
            e.printStackTrace();
            KLog.d("DownloadService",  "download apk file error");
            // The file is null if the failure came before the output file was created, for example
            // on connect.
            if (file != null)
                file.delete();
            // Zero max and progress remove the bar, so only the failure text shows.
            notificationBuilder.setProgress(0, 0, false).setContentText("下载失败");
            notificationManager.notify(0, notificationBuilder.build());
        } finally {
            // Close errors are ignored because the outcome is already decided.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }

    }

    /**
     * Channel "hsyx" has no sound, vibration or lights. Android ignores most settings when a
     * channel with the same ID already exists, so changes here may not reach devices that already
     * have it.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel("hsyx",
                "有利积分", NotificationManager.IMPORTANCE_DEFAULT);
        channel.canBypassDnd();//可否绕过，免打扰模式
        channel.enableLights(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.setLightColor(Color.RED);
        channel.canShowBadge();
        channel.enableVibration(false);//可否震动
        channel.getGroup();
        channel.setBypassDnd(true);//设置可以绕过，免打扰模式
        channel.setVibrationPattern(new long[]{0});
        channel.shouldShowLights();
        channel.setSound(null, null); //设置没有声音
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 创建通知notification的模板，设置基础属性
     */
    public NotificationCompat.Builder createNotificationBuilder() {

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the channel ID must match the one created above. Older versions take
            // priority from the builder instead.
            builder = new NotificationCompat.Builder(getApplicationContext(), "hsyx");
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        //notification的默认属性，尽量不要声音震动之类
        builder.setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE);
        // The title is the app label and the small icon is the app icon.
        builder.setContentTitle(getString(getApplicationInfo().labelRes));
        builder.setSmallIcon(getApplicationInfo().icon);
        builder.setAutoCancel(true);
        return builder;
    }

    /**
     * 更新通知notification的进度
     *
     * @param progress 进度值 0-100之间
     */
    private void updateProgress(int progress) {
        // progress is both the format argument of the string resource and the bar value out of
        // 100.
        notificationBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress)).setProgress(100, progress, false);

        // FLAG_CANCEL_CURRENT replaces the previous empty-intent PendingIntent on each update.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);

        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * 安装应用
     *
     * @param apkfile 安装包文件
     */
    private void installApk(File apkfile) {
        try {
            if (Build.VERSION.SDK_INT >= 24) {//判断版本是否在7.0以上
                Uri apkUri = FileProvider.getUriForFile(this, "com.fendaria.fileProvider", apkfile);//在AndroidManifest中的android:authorities值
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                try {
                    // Read and write permission is granted to every activity that can handle the
                    // install intent. Failures are ignored, and the intent still carries its own
                    // read grant flag.
                    List<ResolveInfo> resInfoList = MApplication.getContext().getPackageManager()
                            .queryIntentActivities(install, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        MApplication.getContext().grantUriPermission(packageName, apkUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                } catch (Exception e12) {

                }
                this.startActivity(install);
            } else {//7.0以下
                try {
                    String[] command = {"chmod", "777", apkfile.toString()};
                    ProcessBuilder builder = new ProcessBuilder(command);
                    builder.start();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //在服务中开启一个activity必须设置FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
                startActivity(intent);
            }
        } catch (Exception e1) {
            // Rethrown unchecked, so in onHandleIntent the catch deletes the file and shows the
            // failure text.
            throw new RuntimeException(e1);
        }

    }
}
