/*
 * Sets the standard http.proxyHost and http.proxyPort properties, which the JDK's default
 * ProxySelector honours, and checks that the detector reports that host and port for an http URL.
 * The properties are cleared in finally so that later tests see no proxy; the .invalid names never
 * resolve.
 */
package com.seldevia.ucf.client.install.launcher.proxydetect.impl;

import org.junit.Test;

import java.net.URL;

import static org.junit.Assert.*;

public class ProxySelectorBasedDetectorTest {
    @Test
    public void findsTheProxyOfTheDefaultSelector() throws Exception {
        System.setProperty("http.proxyHost", "proxy.invalid");
        System.setProperty("http.proxyPort", "3128");
        try {
            IProxyWrapper proxy = new ProxySelectorBasedDetector().getProxy(new URL("http://server.invalid/app"));
            assertNotNull(proxy);
            assertEquals("proxy.invalid", proxy.getURL().getHost());
            assertEquals(3128, proxy.getURL().getPort());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
