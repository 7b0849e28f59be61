/*
 * Drives the IM SDK's network monitor with three faked connectivity broadcasts and checks the
 * change events it logs. The test clears the monitor's singleton, turns on the SDK's debug logging
 * and starts the monitor with no active network. Each pass sets the active network (Wi-Fi, mobile,
 * then none), broadcasts the connectivity change and idles the main looper. The events are then
 * read back from ShadowLog by their message prefix, and the session tag's entry count shows how
 * many reached the session.
 */
package com.fendaria.library;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.fendaria.host.ShopTest;
import com.quavenia.im.chat.common.network.NetworkMonitor;
import com.quavenia.im.util.log.JXLog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The IM SDK's network monitor: connectivity broadcasts become change events for the chat session. */
public class NetworkMonitorTest extends ShopTest {

    @Test
    public void connectivityChangesAreReportedToTheSessionButADisconnectIsOnlyLogged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Clearing the static instance makes getInstance build a new monitor that registers with
        // this test's Application, not one kept from an earlier test.
        Field instance = NetworkMonitor.class.getDeclaredField("instance"); // a fresh process
        instance.setAccessible(true);
        instance.set(null, null);
        JXLog.setDebug(true);
        // Starting with no network makes the first broadcast a change from disconnected.
        connectivity.setActiveNetworkInfo(null);
        NetworkMonitor.getInstance().start(app);

        // The -1 entry stands for no network: the ternary below turns it into a null active
        // network.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, -1}) {
            connectivity.setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling here lets the receiver handle each broadcast before the next state replaces
            // the active network.
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JX-network-netservice2")) {
            if (item.msg.startsWith("[switchevt] network changed event ")) {
                events.add(item.msg.substring("[switchevt] network changed event ".length()));
            }
        }
        // Traced: Wi-Fi after none gives DISCONNECTED_TO_CONNECTED, mobile after Wi-Fi gives
        // WIFI_TO_MOBILE, none after mobile gives CONNECTED_TO_DISCONNECTED.
        assertEquals(Arrays.asList("DISCONNECTED_TO_CONNECTED", "WIFI_TO_MOBILE", "CONNECTED_TO_DISCONNECTED"), events);
        assertEquals(2, ShadowLog.getLogsForTag("JX-network-session").size()); // the session hears all but the disconnect
    }
}
