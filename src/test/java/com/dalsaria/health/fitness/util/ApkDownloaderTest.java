/*
 * Checks that the singleton ApkDownloader fetches a file from the local test server and starts an
 * install only when the expected MD5 matches the downloaded bytes. The test reads the file itself
 * to get the real digest. It then runs one download with a different digest and one with the real
 * one, and inspects the started activities after each.
 */
package com.dalsaria.health.fitness.util;

import android.content.Intent;

import com.dalsaria.health.fitness.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ApkDownloaderTest {

    /**
     * Started fresh for each test and stopped in tearDown; it gives the server's base URL and the
     * idleUntil wait used below.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        // The downloader outlives the test, so its listener is cleared first; otherwise a later
        // download could still call into this test's lambdas.
        ApkDownloader.getInstance().setListener(null);
        host.stop();
    }

    /** One test only: the downloader is a process-wide singleton holding the first test's context. */
    @Test
    public void installsTheDownloadOnlyWhenItsMd5Matches() throws Exception {
        String url = host.server.baseUrl() + "/files/img/avatar.png";
        String md5;
        try (InputStream in = new URL(url).openStream()) {
            // Lower-case hex of the MD5 of the exact bytes the server returns, the same form
            // passed to download below.
            md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(in.readAllBytes()));
        }
        AtomicInteger finished = new AtomicInteger();
        ApkDownloader downloader = ApkDownloader.getInstance();
        downloader.setListener(new ApkDownloader.DownloadListener() {
            @Override
            public void onStart() {
                // The counter moves only here, so the waits below count onStart calls: 1 after the
                // first download, 2 after the second.
                finished.incrementAndGet();
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onError(Throwable throwable) {
                // Any reported download error fails the test instead of passing silently.
                throw new AssertionError(throwable);
            }
        });

        downloader.download(url, "0123456789abcdef0123456789abcdef");
        assertTrue(host.idleUntil(() -> finished.get() == 1));
        // With a digest that differs from the file's, no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        downloader.download(url, md5);
        assertTrue(host.idleUntil(() -> finished.get() == 2));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A matching digest ends in an ACTION_VIEW intent with the package-archive type, pointing
        // at a path ending in .apk.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith(".apk"));
    }
}
