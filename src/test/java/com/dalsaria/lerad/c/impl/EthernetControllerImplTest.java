/*
 * Drives EthernetControllerImpl against a fake ethernet service built as a dynamic proxy over
 * IEthernetManager, which keeps each IpConfiguration it is given in a map per interface. One test
 * writes static and DHCP settings and checks what reaches the service. It also checks that the
 * static config is read back from the live Ethernet link properties, not from the stored setting.
 * The other test, run without the permission, checks refusals and the address, netmask and
 * password helpers on their own.
 */
package com.dalsaria.lerad.c.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.EthernetManager;
import android.net.IEthernetManager;
import android.net.InetAddresses;
import android.net.IpConfiguration;
import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.StaticIpConfiguration;

import com.dalsaria.lerad.app.TestAppHolder;
import com.dalsaria.lerad.c.model.NetworkConfig;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHolder.class)
public class EthernetControllerImplTest {
    /**
     * The test grants this by listing it as requested; without it the setters return false.
     */
    private static final String PERMISSION = "android.permission.CONNECTIVITY_INTERNAL";
    private Application app;
    /** What the fake ethernet service was given, per interface. */
    private final Map<String, IpConfiguration> stored = new HashMap<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Only three service methods are answered; any other call throws
        // UnsupportedOperationException, so an unexpected call made by the controller fails the
        // test.
        IEthernetManager service = (IEthernetManager) Proxy.newProxyInstance(
                IEthernetManager.class.getClassLoader(), new Class<?>[] {IEthernetManager.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAvailableInterfaces":
                            // Only eth0 is reported, which is why every write lands under that key
                            // in stored.
                            return new String[] {"eth0"};
                        case "getConfiguration":
                            // Gives null for an interface that was never written.
                            return stored.get((String) args[0]);
                        case "setConfiguration":
                            stored.put((String) args[0], (IpConfiguration) args[1]);
                            return null;
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        // Registered under the "ethernet" service name, so the controller's EthernetManager talks
        // to the proxy.
        shadowOf(app).setSystemService("ethernet", new EthernetManager(app, service));
    }

    private void grantPermission() {
        // Replaces the requested-permission list of the app's own package with just this
        // permission.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = new String[] {PERMISSION};
    }

    @Test
    public void setStaticConvertsTheTextConfigAndReadsTheLiveLinkBack() {
        grantPermission();
        EthernetControllerImpl controller = new EthernetControllerImpl();

        assertTrue(controller.setStatic("192.168.1.20", "255.255.255.0", "192.168.1.1", "114.114.114.114"));
        IpConfiguration config = stored.get("eth0");
        assertEquals(IpConfiguration.IpAssignment.STATIC, config.getIpAssignment());
        StaticIpConfiguration sip = config.getStaticIpConfiguration();
        assertEquals(new LinkAddress("192.168.1.20/24"), sip.getIpAddress());
        assertEquals(InetAddresses.parseNumericAddress("192.168.1.1"), sip.getGateway());
        assertEquals(Arrays.asList(InetAddresses.parseNumericAddress("114.114.114.114")), sip.getDnsServers());
        assertFalse(controller.isDhcp());

        // a bare prefix is accepted as a mask; an unusable mask falls back to /24
        controller.setStatic("10.0.3.7", "16", "10.0.0.1", "8.8.8.8");
        // "16" is taken as the prefix length itself, giving /16.
        assertEquals(new LinkAddress("10.0.3.7/16"), stored.get("eth0").getStaticIpConfiguration().getIpAddress());
        // An octet of 300 makes netmaskToPrefix give 0, as the second test shows, and the stored
        // prefix is then 24.
        controller.setStatic("10.0.3.7", "255.255.255.300", "10.0.0.1", "8.8.8.8");
        assertEquals(new LinkAddress("10.0.3.7/24"), stored.get("eth0").getStaticIpConfiguration().getIpAddress());

        // the static config is read from the active Ethernet link, the prefix shown as a netmask
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        LinkProperties link = new LinkProperties();
        link.setInterfaceName("eth0");
        link.addLinkAddress(new LinkAddress("10.0.3.7/20"));
        link.addRoute(new RouteInfo(new IpPrefix("0.0.0.0/0"), InetAddresses.parseNumericAddress("10.0.0.1"), "eth0", RouteInfo.RTN_UNICAST));
        link.setDnsServers(Arrays.asList(InetAddresses.parseNumericAddress("8.8.8.8"), InetAddresses.parseNumericAddress("8.8.4.4")));
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), link);

        // The stored setting still says /24 from the last setStatic, yet the netmask here is /20,
        // so the values come from the live link.
        NetworkConfig live = controller.getStaticConfig();
        assertEquals(NetworkConfig.IpMode.EM_NET_MODE_TYPE_STATIC, live.getMode());
        assertEquals("10.0.3.7", live.getIp());
        assertEquals("255.255.240.0", live.getNetmask());
        assertEquals("10.0.0.1", live.getGateway());
        assertEquals("8.8.8.8", live.getDns1());
        assertEquals("8.8.4.4", live.getDns2());
        assertNull(controller.getDhcpConfig());
        // Asking for Wi-Fi gives null, because only the Ethernet network is active.
        assertNull("wifi is not the active network", controller.getConfig(ConnectivityManager.TYPE_WIFI));

        assertTrue(controller.setDhcp());
        assertTrue(controller.isDhcp());
        // The link properties are unchanged, yet after setDhcp the static config is null and the
        // DHCP one is present.
        assertNull(controller.getStaticConfig());
        assertEquals(NetworkConfig.IpMode.EM_NET_MODE_TYPE_DHCP, controller.getDhcpConfig().getMode());
    }

    @Test
    public void refusesWithoutPermissionAndRejectsBadAddressesAndMasks() {
        EthernetControllerImpl controller = new EthernetControllerImpl();
        // Without the permission both setters report false and nothing reaches the service.
        assertFalse(controller.setStatic("192.168.1.20", "255.255.255.0", "192.168.1.1", "8.8.8.8"));
        assertFalse(controller.setDhcp());
        assertTrue(stored.isEmpty());

        assertEquals(24, controller.netmaskToPrefix("255.255.255.0"));
        assertEquals(17, controller.netmaskToPrefix("255.255.128.0"));
        // 0 marks an unusable mask: an octet above 255, a bare prefix above 32, or text that is
        // not a number.
        assertEquals(0, controller.netmaskToPrefix("255.255.255.256"));
        assertEquals(0, controller.netmaskToPrefix("33"));
        assertEquals(0, controller.netmaskToPrefix("mask"));

        // Java bytes are signed, so 192 and 168 need casts to be compared.
        assertArrayEquals(new byte[] {(byte) 192, (byte) 168, 1, 20},
                controller.parseInet4Address("192.168.1.20").getAddress());
        // Only dotted IPv4 literals parse: an IPv6 literal, an octet of 300 and a host name all
        // give null.
        assertNull(controller.parseInet4Address("fe80::1"));
        assertNull(controller.parseInet4Address("192.168.1.300"));
        assertNull(controller.parseInet4Address("router"));

        assertTrue(controller.isValidIpv4("192.168.1.20"));
        // A first octet of 0, an octet of 256 and the empty string are all rejected.
        assertFalse(controller.isValidIpv4("0.168.1.20"));
        assertFalse(controller.isValidIpv4("192.168.1.256"));
        assertFalse(controller.isValidIpv4(""));
        // Eight characters pass and seven fail.
        assertTrue(controller.isValidPassword("12345678"));
        assertFalse(controller.isValidPassword("1234567"));
    }
}
