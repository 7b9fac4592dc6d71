/*
 * Extends the network contract with Wi-Fi operations: toggling the radio, scanning, reading scan
 * results and saved networks, connecting with credentials and forgetting a saved network.
 */
package com.dalsaria.lerad.c.api;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

import java.util.List;

public interface WifiController extends NetworkController {
    boolean connectWifi(String ssid, String pwd, int encryptType, int networkId);

    boolean setWifiEnabled(boolean enable);

    boolean forgetNetwork(int id);

    boolean isWifiEnabled();

    List<WifiConfiguration> getConfiguredNetworks();

    WifiInfo getConnectionInfo();

    List<ScanResult> getScanResults();

    boolean isConnected();

    boolean startScan();

    int getWifiState();
}
