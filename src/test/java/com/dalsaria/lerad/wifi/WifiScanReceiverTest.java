/*
 * Robolectric test that drives a WifiScanReceiver with system broadcasts and checks which listener
 * callbacks fire and in what order. setUp fills the shadow WifiManager with three scan results
 * (open, WPA2, WEP), one saved network for "office" and a current connection on "home".
 * registeredReceiver wires listeners that append one string each to the shared events log, and
 * send delivers a broadcast and then drains the main looper, so each assertion sees every callback
 * that broadcast caused. Tests clear events between steps so each expected list covers exactly one
 * broadcast.
 */
package com.dalsaria.lerad.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.dalsaria.lerad.app.TestAppHolder;
import com.dalsaria.lerad.c.model.WifiNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHolder.class)
public class WifiScanReceiverTest {
    private Application app;
    private WifiManager wifi;
    private WifiInfo connection;
    /**
     * Shared log of callback strings; assertions compare whole lists, so both the entries and
     * their order matter.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The list handed to the most recent onScanResults call; later assertions index into it by
     * rank.
     */
    private List<WifiNetwork> lastResults;

    /**
     * Only SSID and capabilities are set; the tests expect the encryption type to follow from
     * capabilities: "[ESS]" gives 0, a WPA2 entry gives 1 and "[WEP]" gives 2.
     */
    private static ScanResult scan(String ssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        return result;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi must be on for the connectivity broadcast below to report WIFI_STATE_ENABLED.
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(
                scan("cafe", "[ESS]"), scan("office", "[WPA2-PSK-CCMP][ESS]"), scan("home", "[WEP][ESS]")));
        WifiConfiguration saved = new WifiConfiguration();
        // Saved SSIDs carry literal quotes, as WifiConfiguration stores them; the scan listener
        // test expects this quoted form back.
        saved.SSID = "\"office\"";
        wifi.addNetwork(saved);
        // The same WifiInfo instance is later checked by identity, through "info true" and
        // assertSame.
        connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setSSID("home");
        shadowOf(wifi).setConnectionInfo(connection);
    }

    private WifiScanReceiver registeredReceiver() {
        WifiScanReceiver receiver = new WifiScanReceiver(app);
        receiver.setListener(new WifiEventListener() {
            @Override
            public void onWifiStateChanged(int state) {
                events.add("state " + state);
            }

            @Override
            public void onConnectionInfoChanged(WifiInfo info) {
                // Records whether the receiver passed on the very WifiInfo installed in setUp
                // rather than some other object.
                events.add("info " + (info == connection));
            }

            @Override
            public void onScanResults(List<WifiNetwork> results) {
                events.add("results");
                lastResults = results;
            }

            @Override
            public void onSupplicantStateChanged(int state) {
                events.add("supplicant " + state);
            }
        });
        receiver.setConnectionListener(new WifiScanReceiver.ConnectionListener() {
            @Override
            public void onConnected(WifiInfo info) {
                events.add("connected");
            }

            @Override
            public void onConnecting(WifiInfo info) {
                events.add("connecting");
            }

            @Override
            public void onDisconnecting(WifiInfo info) {
                events.add("disconnecting");
            }

            @Override
            public void onDisconnected(WifiInfo info) {
                events.add("disconnected");
            }
        });
        // Without registration no broadcast reaches the receiver; the startScan test undoes this
        // to show startScan registers on its own.
        receiver.registerReceiver();
        return receiver;
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery on the main looper; idling runs the receiver before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wifiBroadcastsReachTheListeners() {
        WifiScanReceiver receiver = registeredReceiver();

        send(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        assertEquals(Arrays.asList("results"), events);
        // the current network first, then the saved one, then the rest
        assertEquals("home", lastResults.get(0).getSsid());
        // "home" is the current connection, so it ranks first and is marked connecting; its WEP
        // capabilities give encryption type 2.
        assertEquals(WifiNetwork.TYPE_CONNECTING, lastResults.get(0).getConnectState());
        assertEquals(2, lastResults.get(0).getEncryptType());
        assertEquals("office", lastResults.get(1).getSsid());
        assertTrue(lastResults.get(1).isSaved());
        assertEquals(1, lastResults.get(1).getEncryptType());
        assertEquals("cafe", lastResults.get(2).getSsid());
        assertEquals(0, lastResults.get(2).getEncryptType());

        events.clear();
        // A COMPLETED supplicant state is expected to report state 2 and then a fresh results
        // list.
        send(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.COMPLETED));
        // COMPLETED means the address is still being obtained
        assertEquals(Arrays.asList("supplicant 2", "results"), events);

        events.clear();
        // A disconnect with an authentication error is expected to report state 7 and the
        // connection info, but no new results.
        send(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.DISCONNECTED)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        assertEquals(Arrays.asList("supplicant 7", "info true"), events);

        events.clear();
        // A connectivity change reports the Wi-Fi state (enabled, from setUp) and then rescans the
        // results.
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(Arrays.asList("state " + WifiManager.WIFI_STATE_ENABLED, "results"), events);

        events.clear();
        send(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED)));
        // Each send drains the looper before the next, so "connected" is logged before
        // "disconnected".
        send(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.DISCONNECTED)));
        assertEquals(Arrays.asList("connected", "disconnected"), events);

        // after release nothing arrives any more
        receiver.release();
        // After release, a scan broadcast must leave the log empty and the receiver must report
        // state -1 and null results.
        events.clear();
        send(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        assertTrue(events.isEmpty());
        assertEquals(-1, receiver.getWifiState());
        assertNull(receiver.getScanResults());
    }

    @Test
    public void scanListenerTakesScanEventsExceptWhileWifiIsSwitching() {
        WifiScanReceiver receiver = registeredReceiver();
        List<List<ScanResult>> scans = new ArrayList<>();
        // The scan listener gets the raw scan list, the configured networks and the connection
        // info; its assertions run each time a scan is delivered.
        receiver.setScanListener((scan, configured, info) -> {
            scans.add(scan);
            assertEquals("\"office\"", configured.get(0).SSID);
            assertSame(connection, info);
        });
        receiver.setStateCallback(new WifiScanReceiver.WifiStateCallback() {
            @Override
            public void onEnabled() {
                events.add("enabled");
            }

            @Override
            public void onEnabling() {
                events.add("enabling");
            }

            @Override
            public void onDisabled() {
                events.add("disabled");
            }

            @Override
            public void onDisabling() {
                events.add("disabling");
            }
        });

        send(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        assertEquals(1, scans.size());
        // The raw list keeps all three entries, unranked and unconverted.
        assertEquals(3, scans.get(0).size());

        // While Wi-Fi is enabling, a scan broadcast is not passed to the scan listener, so the
        // count stays 1.
        send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLING));
        send(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        assertEquals("skipped while enabling", 1, scans.size());

        send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        // The ENABLED broadcast itself delivers a scan, without any scan broadcast, raising the
        // count from 1 to 2.
        assertEquals(2, scans.size());
        send(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        assertEquals(3, scans.size());
        // Only the state callback wrote to the log here; the event listener logged no "results" or
        // "state" entries for these broadcasts.
        assertEquals(Arrays.asList("enabling", "enabled"), events);
    }

    @Test
    public void startScanAsksForAScanWhoseResultsArrive() {
        WifiScanReceiver receiver = registeredReceiver();
        // Unregistering first makes sure the "results" seen below can only come through
        // startScan's own registration.
        receiver.unregisterReceiver();
        // startScan registers the receiver itself, then asks the system for a scan.
        receiver.startScan();
        // Drains the looper so the scan results queued by startScan reach the listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("results"), events);
    }

    @Test
    public void aScannedNetworkIsSavedUnderItsOwnName() {
        WifiScanReceiver receiver = registeredReceiver();
        send(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // the open network, neither current nor saved
        assertTrue(receiver.connect(lastResults.get(2)));
        // The new configuration lands at index 1 behind the "office" one added in setUp, and its
        // SSID is the scanned name wrapped in quotes.
        assertEquals("\"cafe\"", wifi.getConfiguredNetworks().get(1).SSID);
    }
}
