/*
 * Acts as the app's wifi controller on top of the system WifiManager, which is looked up once when
 * the object is built. Queries and commands such as scans, enabling the radio, saved
 * configurations and removing a network go straight to that manager. The connection check instead
 * reads the wifi NetworkInfo from ConnectivityManager. connectWifi either enables a saved network
 * id or builds a WifiConfiguration, adds it and then enables the id that addNetwork returns.
 */
package com.dalsaria.lerad.wifi.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dalsaria.lerad.app.AppHolder;
import com.dalsaria.lerad.c.api.WifiController;
import com.dalsaria.lerad.c.impl.NetworkControllerImpl;

import java.util.List;

/**
 * Wifi controller on top of the system WifiManager; the static and DHCP methods keep the
 * placeholders of NetworkControllerImpl.
 */
public class WifiControllerImpl extends NetworkControllerImpl implements WifiController {
    /**
     * Read from AppHolder's application context in the constructor, so AppHolder must already
     * supply that context when a controller is created.
     */
    private WifiManager wifiManager;

    public WifiControllerImpl() {
        wifiManager = (WifiManager) AppHolder.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * A saved network (networkId other than -1) is enabled as it is; otherwise a configuration is
     * added for the encrypt type of WifiNetwork (0 open, 1 WPA, 2 WEP) and then enabled.
     */
    @Override
    public boolean connectWifi(String ssid, String pwd, int encryptType, int networkId) {
        if (networkId != -1) {
            // The second argument true asks the platform to disable the other configured networks
            // while it connects to this one.
            return wifiManager.enableNetwork(networkId, true);
        }
        WifiConfiguration config = new WifiConfiguration();
        // The platform keeps SSIDs and keys wrapped in double quotes.
        config.SSID = "\"" + ssid + "\"";
        switch (encryptType) {
            case 1:
                // The quoted form marks the passphrase as ASCII text for WPA-PSK.
                config.preSharedKey = "\"" + pwd + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
            case 2:
                // The WEP key goes in slot 0, and wepTxKeyIndex 0 makes that slot the one used to
                // send. With key management NONE and both auth algorithms allowed, open and
                // shared-key WEP access points both work.
                config.wepKeys[0] = "\"" + pwd + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                break;
            default:
                // Any encryptType other than 1 or 2, including unknown values, gets an open
                // network with no key.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        // addNetwork returns -1 on failure, and then enableNetwork is never called. If enabling
        // fails after a successful add, the new configuration stays saved.
        int id = wifiManager.addNetwork(config);
        return id != -1 && wifiManager.enableNetwork(id, true);
    }

    @Override
    public boolean setWifiEnabled(boolean enable) {
        return wifiManager.setWifiEnabled(enable);
    }

    @Override
    public boolean forgetNetwork(int id) {
        return wifiManager.removeNetwork(id);
    }

    @Override
    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    @Override
    public List<WifiConfiguration> getConfiguredNetworks() {
        return wifiManager.getConfiguredNetworks();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    @Override
    public List<ScanResult> getScanResults() {
        return wifiManager.getScanResults();
    }

    /**
     * True when the wifi link itself is connected, whatever network is the active one.
     */
    @Override
    public boolean isConnected() {
        // Fetched on every call rather than cached. getNetworkInfo can return null, for example on
        // a device without wifi, and that case counts as not connected.
        ConnectivityManager conMan = (ConnectivityManager) AppHolder.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiWork = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiWork != null && wifiWork.isConnected();
    }

    @Override
    public boolean startScan() {
        return wifiManager.startScan();
    }

    /**
     * One of the WifiManager.WIFI_STATE_* values.
     */
    @Override
    public int getWifiState() {
        return wifiManager.getWifiState();
    }
}
