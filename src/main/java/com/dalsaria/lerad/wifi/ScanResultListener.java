/*
 * Callback receiving one raw scan snapshot: scan results, saved network configurations and the
 * current connection info.
 */
package com.dalsaria.lerad.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

import java.util.List;

public interface ScanResultListener {
    void onScanCompleted(List<ScanResult> scan, List<WifiConfiguration> configuredNetworks, WifiInfo connectedNetwork);
}
