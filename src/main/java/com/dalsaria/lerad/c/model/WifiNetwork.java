/*
 * Represents one Wi-Fi access point in a list: built from a scan result, it links the matching
 * saved configuration, derives a starting connection state and an encryption type, and holds a
 * password entered for connecting. The state is a plain int that callers update through
 * setConnectState, and getStatusText turns it into a display label. Identity is the scan result's
 * SSID, so equals and hashCode need scanResult to be set, which the no-argument constructor leaves
 * null.
 */
package com.dalsaria.lerad.c.model;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import com.dalsaria.lerad.c.api.WifiEntry;
import com.dalsaria.lerad.launcher.CommonUtils;

import java.util.List;

public class WifiNetwork extends NetworkConfig implements WifiEntry {
    /**
     * Connection states held in connectState; the numbers are labels only and are not ordered by
     * progress.
     */
    public static final int TYPE_DISCONNECTED = 7;
    public static final int TYPE_UNAUTHED = 4;
    public static final int TYPE_CONNECTED = 3;
    public static final int TYPE_CONNECTING = 2;
    public static final int TYPE_SAVED = 1;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_OBTAINING_IPADDR = 5;
    public static final int TYPE_SCANNING = 6;
    private int connectState = WifiNetwork.TYPE_NONE;
    private ScanResult scanResult;
    private WifiConfiguration configuration;
    private String ssid;

    /**
     * Empty until setPassword is called; the constructors never set it.
     */
    private String password = "";
    // 0: open, 1: WPA, 2: WEP
    private int encryptType = 0;

    public WifiNetwork() {
    }

    /**
     * currentSsid must be in quoted form, since the scan SSID is wrapped in double quotes before
     * comparing; the saved-configuration lookup uses the same quoting.
     */
    public WifiNetwork(ScanResult scanResult, String currentSsid, List<WifiConfiguration> configurations) {
        this.scanResult = scanResult;
        ssid = this.scanResult.SSID;
        if (CommonUtils.isEqual("\"" + this.scanResult.SSID + "\"", currentSsid)) {
            // The current network starts as TYPE_CONNECTING rather than connected; later states
            // come only through setConnectState.
            connectState = TYPE_CONNECTING;
            configuration = findConfiguration(configurations);
        } else {
            configuration = findConfiguration(configurations);
            if (configuration != null) {
                connectState = TYPE_SAVED;
            } else {
                connectState = TYPE_NONE;
            }
        }
        // WPA is checked before WEP, so capabilities like "[WPA2-PSK-CCMP][ESS]" give 1, and a
        // string naming neither gives 0.
        if (this.scanResult.capabilities.contains("WPA") || this.scanResult.capabilities.contains("wpa")) {
            encryptType = 1;
        } else if (this.scanResult.capabilities.contains("WEP") || this.scanResult.capabilities.contains("wep")) {
            encryptType = 2;
        } else {
            encryptType = 0;
        }
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int getEncryptType() {
        return encryptType;
    }

    @Override
    public int getNetworkId() {
        // -1 means no saved configuration matched this SSID.
        return configuration == null ? -1 : configuration.networkId;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public String getStatusText() {
        // TYPE_NONE and any unlisted value yield an empty label.
        switch (connectState) {
            case TYPE_NONE:
                return "";
            case TYPE_SAVED:
                return "已保存";
            case TYPE_CONNECTING:
                return "连接中...";
            case TYPE_CONNECTED:
                return "已连接";
            case TYPE_UNAUTHED:
                return "授权中...";
            case TYPE_OBTAINING_IPADDR:
                return "解析IP地址...";
            case TYPE_SCANNING:
                return "扫描中...";
            case TYPE_DISCONNECTED:
                return "已断开";
        }
        return "";
    }

    private WifiConfiguration findConfiguration(List<WifiConfiguration> configurations) {
        // Returns the first saved entry whose SSID equals the quoted scan SSID, or null for a null
        // list or no match.
        if (configurations == null) return null;
        for (WifiConfiguration configuration : configurations) {
            if (configuration.SSID.equals("\"" + scanResult.SSID + "\""))
                return configuration;
        }
        return null;
    }

    public boolean isSaved() {
        // True only in TYPE_SAVED, so a saved network that is connecting or connected reports
        // false.
        return connectState == TYPE_SAVED;
    }

    public boolean isConnected() {
        return connectState == TYPE_CONNECTED;
    }

    public WifiConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(WifiConfiguration configuration) {
        this.configuration = configuration;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: both use only the scan result's SSID.
        return getScanResult().SSID.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Exact class match, so a WifiNetwork never equals an instance of a subclass or a plain
        // NetworkConfig.
        if (obj == null || getClass() != obj.getClass()) return false;
        WifiNetwork other = (WifiNetwork) obj;
        if (getScanResult().SSID != null) {
            return getScanResult().SSID.equals(other.getScanResult().SSID);
        } else {
            return other.getScanResult().SSID == null;
        }
    }

    @Override
    public String toString() {
        return "{" +
                "connectType=" + getStatusText() +
                ", configuration=" + configuration +
                ", scanResult=" + scanResult +
                ", pwd='" + password + '\'' +
                ", encrypType=" + encryptType +
                '}';
    }
}
