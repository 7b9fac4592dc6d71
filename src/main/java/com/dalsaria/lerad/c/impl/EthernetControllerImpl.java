/*
 * Controls the wired interface eth0 through the system EthernetManager: it reads the assignment
 * mode, reports live address settings taken from the active network, and writes either a static or
 * a DHCP configuration. Reads go through the inherited getConfig path and are then tagged with a
 * mode. Writes need the manager to exist and the app to hold the internal connectivity permission,
 * and return false otherwise.
 */
package com.dalsaria.lerad.c.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.EthernetManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.ProxyInfo;
import android.net.StaticIpConfiguration;

import com.dalsaria.lerad.app.AppHolder;
import com.dalsaria.lerad.c.api.EthernetController;
import com.dalsaria.lerad.c.model.NetworkConfig;

import java.net.Inet4Address;

public class EthernetControllerImpl extends NetworkControllerImpl implements EthernetController {
    /**
     * Fetched once by the "ethernet" service name; it may be null, which isEthernetAvailable,
     * setStatic and setDhcp check before use.
     */
    private EthernetManager ethernetManager;
    private final String permission = "android.permission.CONNECTIVITY_INTERNAL";
    /**
     * Prefix length setStatic uses when netmaskToPrefix yields 0, for example for an unparseable
     * mask.
     */
    private final int defaultPrefix = 24;

    public EthernetControllerImpl() {
        ethernetManager = (EthernetManager) AppHolder.getInstance().getApplicationContext().getSystemService("ethernet");
    }

    @Override
    public NetworkConfig getStaticConfig() {
        // isDhcp also returns false when Ethernet is unavailable or unconfigured, so this path can
        // still run; getConfig then returns null unless the active network is Ethernet.
        if (isDhcp()) {
            return null;
        }
        NetworkConfig config = super.getConfig(ConnectivityManager.TYPE_ETHERNET);
        if (config != null) {
            config.setMode(NetworkConfig.IpMode.EM_NET_MODE_TYPE_STATIC);
        }
        return config;
    }

    @Override
    public NetworkConfig getDhcpConfig() {
        if (!isDhcp())
            return null;
        NetworkConfig config = super.getConfig(ConnectivityManager.TYPE_ETHERNET);
        if (config != null) {
            config.setMode(NetworkConfig.IpMode.EM_NET_MODE_TYPE_DHCP);
        }
        return config;
    }

    public boolean isEthernetAvailable() {
        return ethernetManager!=null && ethernetManager.isAvailable();
    }

    @Override
    public boolean isDhcp() {
        if (!isEthernetAvailable()) {
            return false;
        }
        IpConfiguration ipConfiguration = ethernetManager.getConfiguration("eth0");
        if (ipConfiguration == null) {
            return false;
        }
        IpConfiguration.IpAssignment assignment =ipConfiguration.getIpAssignment();
        return assignment!=null && assignment == IpConfiguration.IpAssignment.DHCP;
    }

    // 需要系统权限 android.permission.CONNECTIVITY_INTERNAL
    @Override
    public boolean setStatic(String address, String netmask, String gateway, String dns) {
        if (ethernetManager == null || !hasPermission(AppHolder.getInstance().getApplicationContext(), permission)) {
            return false;
        }
        IpConfiguration mConfiguration;
        StaticIpConfiguration sip = new StaticIpConfiguration();
        Inet4Address addrv4 = parseInet4Address(address);
        if (addrv4 == null) {
            return false;
        }
        int prefixLength = netmaskToPrefix(netmask);
        LinkAddress linkAddress = new LinkAddress(addrv4, prefixLength == 0 ? defaultPrefix : prefixLength);
        Inet4Address gatewayV4 = parseInet4Address(gateway);
        // A gateway or DNS string that doesn't parse becomes null and is stored as such.
        Inet4Address dnsV4 = parseInet4Address(dns);
        sip.ipAddress = linkAddress;
        sip.gateway = gatewayV4;
        sip.dnsServers.add(dnsV4);
        mConfiguration = new IpConfiguration(IpConfiguration.IpAssignment.STATIC,
                IpConfiguration.ProxySettings.STATIC, sip, null);
        // Returns true once the configuration is handed to the manager; the result of applying it
        // is not checked.
        ethernetManager.setConfiguration("eth0", mConfiguration);
        return true;
    }

    @Override
    public boolean setDhcp() {
        if (ethernetManager == null || !hasPermission(AppHolder.getInstance().getApplicationContext(), permission)) {
            return false;
        }
        // DHCP with no static part and a direct proxy built from a null host and port 0.
        IpConfiguration ipConfiguration = new IpConfiguration(IpConfiguration.IpAssignment.DHCP,
                IpConfiguration.ProxySettings.NONE, null, ProxyInfo.buildDirectProxy(null, 0));
        ethernetManager.setConfiguration("eth0", ipConfiguration);
        return true;
    }
}
