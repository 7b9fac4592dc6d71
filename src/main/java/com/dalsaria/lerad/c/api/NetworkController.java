/*
 * Contract for reading IP settings, switching between static addressing and DHCP, and reporting
 * the connected network type.
 */
package com.dalsaria.lerad.c.api;

import com.dalsaria.lerad.c.model.NetworkConfig;

public interface NetworkController {
    NetworkConfig getStaticConfig();

    NetworkConfig getConfig(int type);

    boolean setStatic(String ip, String netmask, String gw, String dns);

    NetworkConfig getDhcpConfig();

    boolean isDhcp();

    boolean setDhcp();

    int getNetworkType();
}
