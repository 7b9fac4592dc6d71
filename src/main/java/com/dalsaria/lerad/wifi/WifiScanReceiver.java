/*
 * Android broadcast receiver that listens for Wi-Fi state, scan, supplicant, network and
 * connectivity broadcasts and turns them into calls on up to four optional callbacks. Each
 * instance creates its own WifiControllerImpl and, on each relevant broadcast, polls it for scan
 * results, saved networks, connection info and adapter state instead of reading them from the
 * intent. Registration through startScan or registerReceiver needs the Context from the
 * one-argument constructor, and release or unregisterReceiver stops delivery. A set
 * ScanResultListener receives raw snapshots in place of the sorted lists WifiEventListener would
 * get, except on connectivity broadcasts, which only reach WifiEventListener.
 */
package com.dalsaria.lerad.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dalsaria.lerad.c.api.WifiController;
import com.dalsaria.lerad.c.api.WifiEntry;
import com.dalsaria.lerad.wifi.impl.WifiControllerImpl;
import com.dalsaria.lerad.c.model.WifiNetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WifiScanReceiver extends BroadcastReceiver {

    /**
     * Null when built with the no-argument constructor, which makes registerReceiver and
     * unregisterReceiver do nothing.
     */
    private Context context;
    /**
     * Gets supplicant codes and connection info on every path, but sorted scan lists only where no
     * scanListener is set or on connectivity broadcasts.
     */
    private WifiEventListener listener;
    private ScanResultListener scanListener;
    private ConnectionListener connectionListener;
    private WifiController wifiManager;
    private WifiStateCallback stateCallback;
    /**
     * True between an ENABLING or DISABLING broadcast and the next ENABLED or DISABLED one; while
     * true, scanListener snapshots and connectivity-driven lists are withheld.
     */
    private boolean transitioning;

    /**
     * Without a context nothing gets registered, but the controller still answers the getters,
     * connect and scan requests.
     */
    public WifiScanReceiver() {

        transitioning = false;

        if (null == wifiManager) {
            wifiManager = new WifiControllerImpl();
        }
    }

    public WifiScanReceiver(Context ctx) {
        this.context = ctx;

        transitioning = false;

        if (null == wifiManager) {
            wifiManager = new WifiControllerImpl();
        }
    }

    public void setConnectionListener(ConnectionListener listener) {

        this.connectionListener = listener;
    }

    public void setStateCallback(WifiStateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    public void setScanListener(final ScanResultListener listener) {
        this.scanListener = listener;
    }

    /*========================== Listener Section ============================*/

    public void setListener(WifiEventListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any previous WifiEventListener, then registers and requests a scan, so the first
     * list arrives with a later broadcast.
     */
    public void attachListener(WifiEventListener listener) {
        this.listener = listener;

        startScan();
    }

    /**
     * 第一: 开始广播监听,
     * 第二: 扫描SSID
     */
    public void startScan() {
        // Registration is skipped without a context, but the scan request below is still made.
        registerReceiver();

        if (wifiManager != null) {
            // A state code of 9 is treated as unusable, so no scan is requested.
            if (getWifiState() != 9) {
                // The scan only goes out while the adapter is on; its results come back through
                // SCAN_RESULTS_AVAILABLE_ACTION in onReceive.
                if (wifiManager.isWifiEnabled()) {
                    wifiManager.startScan();
                }
            }
        }
    }

    /*========================== Connect Section ============================*/

    /**
     * 连接wifi
     *
     * @param net wifi entry
     */
    public boolean connect(WifiEntry net) {
        // A null entry returns false at once; otherwise the controller's connectWifi result is
        // returned as is.
        if (null == net) {
            return false;
        }
        return wifiManager.connectWifi(
                net.getSsid(),
                net.getPassword(),
                net.getEncryptType(),
                net.getNetworkId()
        );
    }

    /*========================== System Receiver Section ============================*/

    public void registerReceiver() {
        if (null == context) {
            return;
        }
        // These are exactly the actions onReceive switches on; a new case there needs its action
        // added here too.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        context.registerReceiver(this, intentFilter);
    }

    /**
     * Rebuilds the list from fresh controller queries on each call, one WifiNetwork per ScanResult
     * built with the connected SSID and saved configurations; returns null when the controller
     * gives no scan results.
     */
    private List<WifiNetwork> buildSortedResults() {
        List<ScanResult> scan = getScanResults();
        List<WifiConfiguration> configuredNetworks = getConfiguredNetworks();
        WifiInfo connectedNetwork = getWifiInfo();
        if (null != scan) {
            List<WifiNetwork> results = new ArrayList<>();
            for (ScanResult s : scan) {
                results.add(new WifiNetwork(s, connectedNetwork.getSSID(), configuredNetworks));
            }
            // Highest connect state first, so states 0, 2, 1 become 2, 1, 0; Collections.sort is
            // stable, so equal states keep scan order.
            Collections.sort(results, (o1, o2) -> o2.getConnectState() - o1.getConnectState());
            return results;
        }
        return null;
    }

    /**
     * Maps one WIFI_STATE_* value to stateCallback calls and the transitioning flag; any other
     * value, such as WIFI_STATE_UNKNOWN, is ignored.
     */
    private void handleWifiState(final int state) {
        switch (state) {
            case WifiManager.WIFI_STATE_ENABLED:
                transitioning = false;
                // onEnabled sits inside this branch, so it fires only when a ScanResultListener is
                // set; without one the WifiEventListener gets a sorted list instead.
                if (null != scanListener) {
                    //回调监听
                    if (null != stateCallback) {
                        stateCallback.onEnabled();
                    }
                    if (getWifiState() != 9) {
                        if (!this.transitioning) {
                            if (wifiManager.isWifiEnabled()) {
                                scanListener.onScanCompleted(getScanResults(), getConfiguredNetworks(), getWifiInfo());
                            }
                        }
                    }
                } else {
                    if (null != listener) {
                        if (getWifiState() != 9) {
                            // This path checks only the state code, not transitioning or
                            // isWifiEnabled.
                            listener.onScanResults(buildSortedResults());
                        }
                    }
                }
                break;
            // ENABLING and DISABLING set transitioning before their callback, while DISABLED
            // clears it after its callback.
            case WifiManager.WIFI_STATE_ENABLING:
                transitioning = true;
                if (null != stateCallback) {
                    stateCallback.onEnabling();
                }
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                if (null != stateCallback) {
                    stateCallback.onDisabled();
                }
                transitioning = false;
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                transitioning = true;
                if (null != stateCallback) {
                    stateCallback.onDisabling();
                }
                break;
        }
    }

    /**
     * WIFI 相关的广播
     *
     * @param context context
     * @param intent  intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // A broadcast with no action throws NullPointerException here; actions not listed below
        // are ignored.
        switch (Objects.requireNonNull(intent.getAction())) {
            case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:

                //获取连接信息
                int mSupplicantError = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(supplicantState);
                // Stays -1 when the detailed state is null or not listed; CONNECTING,
                // OBTAINING_IPADDR, AUTHENTICATING and SCANNING give 2, CONNECTED 3, DISCONNECTED
                // 7 and FAILED 0.
                int mDetailedState = -1;

                if (null != state) {
                    switch (state) {
                        case CONNECTING://wifi 正在连接中
                            mDetailedState = 2;
                            break;
                        case DISCONNECTED://wifi 已经断开连接
                            mDetailedState = 7;
                            break;
                        case OBTAINING_IPADDR:
                        case AUTHENTICATING:
                        case SCANNING:
                            mDetailedState = 2;
                            break;
                        case CONNECTED:
                            mDetailedState = 3;
                            break;
                        // FAILED also pushes current connection info; if the same broadcast
                        // carries ERROR_AUTHENTICATING, the listener gets onConnectionInfoChanged
                        // a second time below.
                        case FAILED://wifi 连接失败
                            wifiManager.getWifiState();
                            mDetailedState = 0;
                            if (null != listener) {
                                listener.onConnectionInfoChanged(getWifiInfo());
                            }
                            break;
                    }
                }

                // Sent on every supplicant broadcast, -1 included.
                if (null != listener) {
                    listener.onSupplicantStateChanged(mDetailedState);
                }

                // The error extra defaults to -1 when absent; only an authentication error reports
                // connection info, and any other value falls through to scan delivery.
                if (WifiManager.ERROR_AUTHENTICATING == mSupplicantError) {
                    wifiManager.getWifiState();
                    if (null != listener) {
                        listener.onConnectionInfoChanged(getWifiInfo());
                    }
                } else {
                    if (null != scanListener) {
                        if (getWifiState() != 9) {
                            if (!this.transitioning) {
                                if (wifiManager.isWifiEnabled()) {
                                    scanListener.onScanCompleted(getScanResults(), getConfiguredNetworks(), getWifiInfo());
                                }
                            }
                        }
                    } else {
                        if (null != listener) {
                            if (getWifiState() != 9) {
                                listener.onScanResults(buildSortedResults());
                            }
                        }
                    }
                }

                break;
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                dispatchNetworkState(intent);
                break;

            case ConnectivityManager.CONNECTIVITY_ACTION:
                // Only WifiEventListener is served here, with the freshly polled state; a set
                // ScanResultListener gets nothing from this action.
                if (null != listener) {
                    listener.onWifiStateChanged(getWifiState());
                    if (getWifiState() != 9) {
                        if (!this.transitioning) {
                            if (wifiManager.isWifiEnabled()) {
                                listener.onScanResults(buildSortedResults());
                            }
                        }
                    }
                }
                break;
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                // A missing extra counts as WIFI_STATE_DISABLED, so stateCallback.onDisabled
                // fires.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);

                handleWifiState(wifiState);
                break;
            case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                // ScanResultListener takes priority; the sorted list goes to WifiEventListener
                // only when no ScanResultListener is set.
                if (null != scanListener) {
                    if (getWifiState() != 9) {
                        if (!this.transitioning) {
                            if (wifiManager.isWifiEnabled()) {
                                scanListener.onScanCompleted(getScanResults(), getConfiguredNetworks(), getWifiInfo());
                            }
                        }
                    }
                } else {
                    if (null != listener) {
                        if (getWifiState() != 9) {
                            listener.onScanResults(buildSortedResults());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Turns a NETWORK_STATE_CHANGED broadcast into one ConnectionListener call, paired with the
     * controller's current connection info rather than anything in the intent.
     */
    private void dispatchNetworkState(Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        WifiInfo wifiInfo = getWifiInfo();
        // Returns without a callback when the intent lacks NetworkInfo or the controller gives no
        // connection info, as after release.
        if ((null == networkInfo) || (wifiInfo == null)) {
            return;
        }
        // SUSPENDED and UNKNOWN states produce no callback.
        switch (networkInfo.getState()) {
            case CONNECTED:
                if (connectionListener != null) {
                    connectionListener.onConnected(wifiInfo);
                }
                break;
            case CONNECTING:
                if (connectionListener != null) {
                    connectionListener.onConnecting(wifiInfo);
                }
                break;
            case DISCONNECTING:
                if (connectionListener != null) {
                    connectionListener.onDisconnecting(wifiInfo);
                }
                break;
            case DISCONNECTED:
                if (connectionListener != null) {
                    connectionListener.onDisconnected(wifiInfo);
                }
                break;
        }
    }

    /*========================== Getter Section ============================*/

    public List<ScanResult> getScanResults() {
        // Null after release; otherwise delegates to the controller.
        if (null == wifiManager) {
            return null;
        }
        return wifiManager.getScanResults();
    }

    public WifiInfo getWifiInfo() {
        if (null == wifiManager) {
            return null;
        }
        return wifiManager.getConnectionInfo();
    }

    /**
     * 获取所有的收藏网络
     *
     * @return 获取所有的已保存的 WiFi 集合
     */
    public List<WifiConfiguration> getConfiguredNetworks() {
        if (null == wifiManager) {
            return null;
        }
        return wifiManager.getConfiguredNetworks();
    }

    /*========================== Other Section ============================*/

    public void release() {
        // Unregisters before clearing the context, since unregisterReceiver needs it; afterwards
        // the getters return null, -1 or false.
        unregisterReceiver();
        this.context = null;
        this.wifiManager = null;
        this.listener = null;
    }

    public void unregisterReceiver() {
        // Android throws IllegalArgumentException when this receiver is not registered, so this
        // needs a prior registerReceiver with a context.
        if (null == context) {
            return;
        }
        context.unregisterReceiver(this);
    }

    /**
     * @return wifiManager 的 wifi 状态, 未初始化时为 -1
     */
    public int getWifiState() {
        if (null == wifiManager) {
            return -1;
        }
        return wifiManager.getWifiState();
    }

    public boolean isWifiEnabled() {
        if (null == wifiManager) {
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    /**
     * 移除一次连接
     */
    public boolean forget(WifiEntry wifiEntry) {
        // Returns true once forgetNetwork has been called, whatever the controller did; only a
        // null entry yields false.
        if (null == wifiEntry) {
            return false;
        }
        wifiManager.forgetNetwork(wifiEntry.getNetworkId());
        return true;
    }

    public boolean setWifiEnabled(boolean enabled) {
        if (null == wifiManager) {
            return false;
        }
        return wifiManager.setWifiEnabled(enabled);
    }

    /**
     * Requests that Wi-Fi be turned on if it is off, without scanning or waiting, and returns
     * isConnected at that moment, so right after enabling it can still be false.
     */
    public boolean enableAndScan() {
        if (null == wifiManager) {
            return false;
        }
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        return wifiManager.isConnected();
    }

    /**
     * Adapter on/off transitions, fed from WIFI_STATE_CHANGED broadcasts through handleWifiState.
     */
    public interface WifiStateCallback {
        void onEnabled();

        void onEnabling();

        void onDisabled();

        void onDisabling();
    }

    /**
     * Connection progress from NETWORK_STATE_CHANGED broadcasts; each call carries the
     * controller's current WifiInfo.
     */
    public interface ConnectionListener {

        void onConnected(WifiInfo info);

        void onConnecting(WifiInfo info);

        void onDisconnecting(WifiInfo info);

        void onDisconnected(WifiInfo info);
    }
}
