/*
 * Read-only view of a Wi-Fi entry's SSID, password, encryption type and saved network id.
 */
package com.dalsaria.lerad.c.api;

public interface WifiEntry extends NetworkEntry {
    String getPassword();

    String getSsid();

    int getEncryptType();

    int getNetworkId();
}
