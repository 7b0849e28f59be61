// Stand-in for the Baidu wallet SDK's WalletPluginActivity, which is not served by any registry. The
// screen that downloads and starts a wallet plugin; as a plain stand-in it shows the prompts the
// plugin tasks ask for in simple dialogs and closes when the plugin can't be loaded, which is always
// the case here (see PluginInstallManager).
package com.baidu.wallet.core.plugins.pluginmanager;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.wallet.core.download.DownloadQuery;

/**
 * Hosts a wallet plugin and its download prompts. One dialog shows at a time.
 */
public class WalletPluginActivity extends Activity implements PluginLoadCallback {

    private Dialog dialog;
    private TextView dialogText;

    /**
     * The dialog showing now, or null.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Closes the dialog showing now, before another is shown.
     */
    public void prepareDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            dialogText = null;
        }
    }

    public void showDownloadDialog(View.OnClickListener download, View.OnClickListener cancel, boolean force) {
        showChoice("使用该功能需要下载插件", "下载", download, "取消", cancel, !force);
    }

    public void showDownloadFailedDialog(View.OnClickListener retry, View.OnClickListener cancel, boolean force) {
        showChoice("插件下载失败", "重试", retry, "取消", cancel, !force);
    }

    public void showConfirmDialog(View.OnClickListener update, View.OnClickListener ignore, boolean force) {
        showChoice("插件有新版本", "更新", update, "忽略", ignore, !force);
    }

    /**
     * Says the plugin is not known; its button closes the screen.
     */
    public void showDialog(String pluginId, boolean cancelable, boolean force) {
        final String id = pluginId;
        showChoice("没有找到该插件", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePlugin(id, true, false);
            }
        }, null, null, cancelable);
    }

    public void showProgress() {
        showChoice("请稍候", null, null, null, null, false);
    }

    public void showDownloading(String pluginId, boolean force) {
        showChoice("正在下载插件", null, null, null, null, !force);
    }

    /**
     * Shows the download's status in the dialog showing now.
     */
    public void updateProgress(String pluginId, DownloadQuery query, boolean force) {
        if (dialogText != null) {
            dialogText.setText("正在下载插件（状态 " + query.getStatus() + "）");
        }
    }

    public void dismissDialog(String pluginId, boolean force) {
        prepareDialog();
    }

    public void showLoadFailed(String pluginId, boolean force) {
        Toast.makeText(getApplicationContext(), "插件加载失败", Toast.LENGTH_SHORT).show();
        closePlugin(pluginId, true, force);
    }

    /**
     * Closes the dialog and, when finishScreen is set, the screen.
     */
    public void closePlugin(String pluginId, boolean finishScreen, boolean force) {
        prepareDialog();
        if (finishScreen) {
            finish();
        }
    }

    /**
     * A plugin that was not loaded closes the screen with a message.
     */
    @Override
    public void onResult(String pluginName, boolean forceUpdate, boolean loaded) {
        if (!loaded) {
            showLoadFailed(pluginName, forceUpdate);
        }
    }

    /**
     * Shows a dialog with a message and up to two buttons; a null label leaves its button out.
     */
    private void showChoice(String message, String positive, View.OnClickListener onPositive,
                            String negative, View.OnClickListener onNegative, boolean cancelable) {
        prepareDialog();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        dialogText = new TextView(this);
        dialogText.setText(message);
        layout.addView(dialogText);
        addButton(layout, positive, onPositive);
        addButton(layout, negative, onNegative);
        dialog = new Dialog(this);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    private void addButton(LinearLayout layout, String label, View.OnClickListener listener) {
        if (label != null) {
            Button button = new Button(this);
            button.setText(label);
            button.setOnClickListener(listener);
            layout.addView(button);
        }
    }
}
