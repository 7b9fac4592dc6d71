/*
 * Serializable holder of one network's address settings as strings plus an IP assignment mode,
 * which starts as unknown until a controller tags it as static or DHCP; WifiNetwork extends it
 * with Wi-Fi data.
 */
package com.dalsaria.lerad.c.model;

import java.io.Serializable;

public class NetworkConfig implements Serializable {
    private String ip;
    private String domain;
    private String dns1;
    private String dns2;
    private String gateway;
    private String netmask;
    private String proxy;
    private String mac;
    /**
     * Stays EM_NET_MODE_TYPE_UNKNOW for configs from buildConfig until the Ethernet controller's
     * getStaticConfig or getDhcpConfig sets it.
     */
    private IpMode mode = IpMode.EM_NET_MODE_TYPE_UNKNOW;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public IpMode getMode() {
        return mode;
    }

    public void setMode(IpMode mode) {
        this.mode = mode;
    }

    /**
     * UNKNOW is the default; DHCP and STATIC are set by the Ethernet controller's getters.
     */
    public enum IpMode {
        EM_NET_MODE_TYPE_UNKNOW,
        EM_NET_MODE_TYPE_DHCP,
        EM_NET_MODE_TYPE_STATIC
    }
}
