/*
 * Runs the wallet SDK's plugin update and pay flow through their entry calls against the shared
 * shop server. The plugin test puts a plugin file and a plugin config into the server's file
 * directory, points the SDK's server URL property at that config, and starts PluginLauncher with a
 * hand-built dispatcher that chains the copy and activate tasks. The pay test starts a password
 * pay from the cashier screen and follows the two activities it starts.
 */
package com.fendaria.library;

import android.app.Activity;

import com.baidu.paysdk.payment.PaymentManager;
import com.baidu.paysdk.ui.OrderHomeActivity;
import com.baidu.paysdk.ui.PayResultActivity;
import com.baidu.wallet.base.pay.PayFlowManager;
import com.baidu.wallet.core.WalletConfig;
import com.baidu.wallet.core.plugins.config.PluginConfigManager;
import com.baidu.wallet.core.plugins.config.task.PluginActivateTask;
import com.baidu.wallet.core.plugins.config.task.PluginCopyTask;
import com.baidu.wallet.core.plugins.config.task.PluginEvent;
import com.baidu.wallet.core.plugins.config.task.PluginLauncher;
import com.baidu.wallet.core.plugins.pluginmanager.PluginInstallManager;
import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginActivity;
import com.baidu.wallet.core.statemachine.EventDispatcher;
import com.fendaria.host.ShopTest;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet SDK parts (plugin config, download, install and launch tasks; pay flow) through their entry calls. */
public class WalletLibraryTest extends ShopTest {

    @Test
    public void pluginUpdateDownloadsFromThisMachineAndInstalls() throws Exception {
        byte[] plugin = "wallet plugin 2.0".getBytes(StandardCharsets.UTF_8);
        // These bytes are later compared byte for byte with the installed copy under the host's
        // plugins directory.
        Files.write(new File(server.filesDir, "wallet.apk").toPath(), plugin);
        // The config lists one plugin, key "wallet", version 2.0, whose url is the server's
        // address for wallet.apk, so the download comes from this machine.
        Files.write(new File(server.filesDir, "wallet-plugins.json").toPath(), ("{\"data\":{\"plugins\":[{\"key\":\"wallet\",\"name\":\"wallet\","
                + "\"version\":\"2.0\",\"update\":\"2\",\"url\":\"" + server.fileUrl("wallet.apk") + "\"}]}}").getBytes(StandardCharsets.UTF_8));
        // This must be set before the launcher runs, since with no config it fetches one from this
        // URL.
        System.setProperty(WalletConfig.SERVER_URL_PROPERTY, server.fileUrl("wallet-plugins.json"));

        WalletPluginActivity host = launch(WalletPluginActivity.class);
        PluginConfigManager.getInstance().setActivity(host);
        // Only the download-complete and load events start a task; any other event is ignored.
        EventDispatcher machine = new EventDispatcher() { // the host's state machine: downloaded -> copy -> load
            @Override
            public void dispatchEvent(int event) {
                if (event == PluginEvent.EVENT_DOWNLOADCOMPLETE.getValue()) {
                    new PluginCopyTask(host, "wallet", this).execute();
                } else if (event == PluginEvent.EVENT_LOAD.getValue()) {
                    new PluginActivateTask(host, "wallet", this).execute();
                }
            }
        };
        new PluginLauncher(host, "wallet", machine).execute(); // no config yet: asks the wallet server
        // waitFor idles the main looper between checks, so the asynchronous config fetch can
        // finish and the dialog appear.
        waitFor("the download prompt", () -> host.getDialog() != null);
        // find returns null when no visible text view has exactly "下载", and performClick would
        // then throw.
        find(host.getDialog().getWindow().getDecorView(), "下载").performClick();
        // The test takes a holder keyed "wallet" as the sign that the chain through copy and
        // activate has finished.
        waitFor("the plugin installed", () -> PluginInstallManager.getInstance().getPluginHolders().containsKey("wallet"));
        assertArrayEquals(plugin, Files.readAllBytes(new File(host.getFilesDir(), "plugins/wallet.apk").toPath()));
    }

    @Test
    public void payFlowEndsUnpaid() throws Exception {
        OrderHomeActivity cashier = launch(OrderHomeActivity.class);
        PayFlowManager.getInstance().startPwdPay(cashier, null);
        assertTrue(cashier.isFinishing());
        // This launches the first started activity; the start request it makes in turn is what the
        // next follow launches.
        follow(); // 密码支付: the wallet service can't take the payment
        Activity result = follow();
        assertEquals(PayResultActivity.class, result.getClass());
        // texts only gathers visible, non-empty text views, so the failure text must be shown.
        assertTrue(texts(result).contains("支付失败"));
        // The cast assumes the callback registered with PaymentManager is a PayResult.
        assertFalse(((PayResultActivity.PayResult) PaymentManager.getInstance().getResultCallback()).isPaySuccess);
    }
}
