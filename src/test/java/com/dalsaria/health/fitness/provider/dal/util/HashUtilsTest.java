/*
 * Compares HashUtils.getMd5 for files and text with MD5 hex computed from MessageDigest. It also
 * checks that null text, a missing file and a folder each give null.
 */
package com.dalsaria.health.fitness.provider.dal.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HashUtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static String md5Hex(byte[] bytes) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
        // BigInteger with signum 1 reads the digest as positive, and %032x pads with leading
        // zeros. So a digest beginning with byte 0x0a still gives 32 characters, starting 0a.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void fileMd5MatchesMessageDigest() throws Exception {
        byte[] content = new byte[20_000];
        new Random(3).nextBytes(content);
        File file = temp.newFile("package.zip");
        Files.write(file.toPath(), content);

        assertEquals(md5Hex(content), HashUtils.getMd5(file));
    }

    @Test
    public void textMd5IsOfUtf8BytesAndUnreadableInputGivesNull() throws Exception {
        assertEquals(md5Hex("tök€n".getBytes(StandardCharsets.UTF_8)), HashUtils.getMd5("tök€n"));
        // The cast selects the String overload of getMd5.
        assertNull(HashUtils.getMd5((String) null));
        assertNull(HashUtils.getMd5(new File(temp.getRoot(), "missing.zip")));
        assertNull(HashUtils.getMd5(temp.newFolder("dir")));
    }
}
