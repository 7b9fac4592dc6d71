/*
 * Base network controller that builds a NetworkConfig snapshot of the active connection through
 * ConnectivityManager and supplies shared helpers for netmask conversion, IPv4 parsing and
 * validation, password length and permission checks. Its static and DHCP operations are inert
 * defaults returning null or false; subclasses override them while reusing getConfig and the
 * helpers. buildConfig reads the route list for the gateway, the DNS list, and the first link
 * address or, failing that, an address from the device's interfaces.
 */
package com.dalsaria.lerad.c.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.NetworkUtils;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.dalsaria.lerad.app.AppHolder;
import com.dalsaria.lerad.c.api.NetworkController;
import com.dalsaria.lerad.c.model.NetworkConfig;
import com.dalsaria.lerad.launcher.CommonUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkControllerImpl implements NetworkController {

    /**
     * buildConfig calls ConnectivityManager.getActiveNetwork, which exists from API 23 (M).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public NetworkConfig getConfig(int type) {
        return buildConfig(type);

    }

    @Override
    public int getNetworkType() {
        ConnectivityManager conMan = (ConnectivityManager) AppHolder.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ethWork = conMan.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifiWork = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (ethWork != null && ethWork.isConnected()) {
            return ConnectivityManager.TYPE_ETHERNET;
        }
        if (wifiWork != null && wifiWork.isConnected()) {
            return ConnectivityManager.TYPE_WIFI;
        }
        return -1;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private NetworkConfig buildConfig(int type) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) AppHolder.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            return null;
        }
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        // A type of zero or below skips the type check, so any active network is read; otherwise a
        // mismatch, such as asking for Ethernet while Wi-Fi is active, yields null.
        if (networkInfo == null || (type > 0 && networkInfo.getType() != type)) {
            return null;
        }
        LinkProperties properties = mConnectivityManager.getLinkProperties(mConnectivityManager.getActiveNetwork());
        String linkInfo = properties.getRoutes().toString();
        String gwAddress = null;
        if (linkInfo.contains(">")) {
            gwAddress = linkInfo.substring(linkInfo.lastIndexOf(62) + 2, linkInfo.length() - 1).split(" ")[0];
        }
        String dns1 = null, dns2 = null;
        List<InetAddress> dnses = properties.getDnsServers();
        if (dnses.size() == 1) {
            dns1 = dnses.get(0).toString();
            if (!CommonUtils.isEmpty(dns1) && dns1.contains("/")) {
                dns1 = dns1.substring(1, dns1.length());
            }
        } else if (dnses.size() == 2) {
            dns1 = dnses.get(0).toString();
            if (!CommonUtils.isEmpty(dns1) && dns1.contains("/")) {
                dns1 = dns1.substring(1, dns1.length());
            }
            dns2 = dnses.get(1).toString();
            if (!CommonUtils.isEmpty(dns2) && dns2.contains("/")) {
                dns2 = dns2.substring(1, dns2.length());
            }
        }
        String address = null, netmask = null;
        List<LinkAddress> linkAddresses = properties.getLinkAddresses();
        // The first link address supplies both IP and netmask; its prefix length is converted,
        // e.g. 24 into 255.255.255.0.
        if (linkAddresses != null && linkAddresses.size() != 0 && linkAddresses.get(0) != null) {
            LinkAddress linkAddress = linkAddresses.get(0);
            address = linkAddress.getAddress().getHostAddress();
            netmask = prefixToNetmask(linkAddress.getNetworkPrefixLength());
        } else {
            // fall back to the last non-loopback IPv4 address of any interface
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (InterfaceAddress interfaceAddress : intf.getInterfaceAddresses()) {
                        InetAddress inetAddress = interfaceAddress.getAddress();
                        // Each match overwrites the previous one, so the last qualifying address
                        // wins; a ':' after the first character marks an IPv6 address, which is
                        // skipped.
                        if (!inetAddress.isLoopbackAddress()) {
                            String hostAddress = inetAddress.getHostAddress();
                            if (hostAddress.indexOf(":") > 0) {
                                continue;
                            }
                            address = hostAddress;
                            netmask = prefixToNetmask(interfaceAddress.getNetworkPrefixLength());
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        // Values not found stay null; mode keeps its default, and domain, proxy and MAC are not
        // filled here.
        NetworkConfig config = new NetworkConfig();
        config.setDns1(dns1);
        config.setDns2(dns2);
        config.setGateway(gwAddress);
        config.setIp(address);
        config.setNetmask(netmask);
        return config;
    }

    @Override
    public NetworkConfig getStaticConfig() {
        return null;
    }

    @Override
    public boolean setStatic(String address, String gateway, String dns, String dns2) {
        return false;
    }


    @Override
    public NetworkConfig getDhcpConfig() {
        return null;
    }

    @Override
    public boolean isDhcp() {
        return false;
    }

    @Override
    public boolean setDhcp() {
        return false;
    }

    private String prefixToNetmask(int prefixLength) {
        // Shifting -1 left leaves prefixLength high one-bits; for 24, -1 << 8 is 0xFFFFFF00.
        int value = -1 << (32 - prefixLength);
        int[] ipparts = new int[4];
        // Fills the array from the lowest byte at index 3 upward, so 0xFFFFFF00 becomes {255, 255,
        // 255, 0} and joins as 255.255.255.0.
        for (int i = 0; i < ipparts.length; i++)
            ipparts[ipparts.length - 1 - i] = (value >> i * 8) & 0xFF;
        String netmask = "" + ipparts[0];
        for (int i = 1; i < ipparts.length; i++)
            netmask += "." + ipparts[i];
        return netmask;
    }

    public int netmaskToPrefix(String netmask) {
        // Accepts either four dot-separated values 0-255 or a bare prefix 0-32; anything else
        // returns 0, which setStatic replaces with its default.
        Pattern p = Pattern.compile("(^((\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])\\.){3}(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])$)|^(\\d|[1-2]\\d|3[0-2])$");
        Matcher m = p.matcher(netmask);
        if (!m.matches()) {
            return 0;
        } else {
            // A bare number such as "16" is returned directly as the prefix.
            if (!netmask.contains(".")) return Integer.parseInt(netmask);
            String[] masks = netmask.split("\\.");
            int prefixLength = 0;
            for (int i = 0; i < masks.length; ++i) {
                int mask = Integer.parseInt(masks[i]);
                StringBuffer buffer = new StringBuffer(Integer.toBinaryString(mask));
                buffer.reverse();
                String rev_masks = buffer.toString();
                int count = 0;
                int index = 0;
                while (index < rev_masks.length()) {
                    index = rev_masks.indexOf("1", index);
                    if (index == -1) {
                        break;
                    }
                    ++count;
                    ++index;
                }
                prefixLength += count;
            }
            return prefixLength;
        }
    }


    public Inet4Address parseInet4Address(String ipString) {
        // IllegalArgumentException covers text that isn't a numeric address; an IPv6 literal
        // parses but fails the Inet4Address cast, so both give null.
        try {
            return (Inet4Address)NetworkUtils.numericToInetAddress(ipString);
        } catch (IllegalArgumentException | ClassCastException e) {
            return null;
        }
    }

    public boolean isValidIpv4(String address) {
        if (CommonUtils.isEmpty(address)) {
            return false;
        } else if (address.matches("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$")) {
            return (Inet4Address) NetworkUtils.numericToInetAddress(address) != null;
        } else {
            return false;
        }
    }

    public boolean isValidPassword(String pwd) {
        // Valid means passing the CommonUtils emptiness check and having at least 8 characters.
        if (!CommonUtils.isEmpty(pwd)) {
            if (pwd.length() < 8) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPermission(Context context, String permission) {
        if (context != null && !CommonUtils.isEmpty(permission)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                // 0 is PackageManager.PERMISSION_GRANTED; any exception, a null context or an
                // empty permission name gives false.
                if (packageManager.checkPermission(permission, context.getPackageName()) == 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
