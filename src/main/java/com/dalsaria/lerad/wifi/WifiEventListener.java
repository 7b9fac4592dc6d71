/*
 * Callback for Wi-Fi state codes, connection info, sorted scan lists and simplified supplicant
 * state codes.
 */
package com.dalsaria.lerad.wifi;

import android.net.wifi.WifiInfo;

import com.dalsaria.lerad.c.model.WifiNetwork;

import java.util.List;

public interface WifiEventListener {
    void onWifiStateChanged(int state);

    void onConnectionInfoChanged(WifiInfo wifi);

    void onScanResults(List<WifiNetwork> results);

    void onSupplicantStateChanged(int state);
}
