/*
 * Checks ZipUtil.unzip on archives built in memory. A whole archive must come out as the same tree
 * of folders and files. An archive cut short must fail with a DownloadException. Each test writes
 * the archive bytes to a temporary file and unzips into a folder that does not exist yet.
 */
package com.dalsaria.health.fitness.provider.archive;

import com.dalsaria.health.fitness.provider.dal.net.download.core.exception.DownloadException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * A null content leaves the entry empty, which is how a folder entry such as course/ is
     * written. The bytes are read only after the stream is closed, so the archive's closing
     * directory is included.
     */
    private static byte[] zip(String[] names, byte[][] contents) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < names.length; i++) {
                out.putNextEntry(new ZipEntry(names[i]));
                if (contents[i] != null) {
                    out.write(contents[i]);
                }
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void unzipRecreatesNestedFolders() throws Exception {
        // The fixed seed gives the same bytes on every run. Random data barely deflates, so the
        // entry stays near its full 20,000 bytes.
        byte[] video = new byte[20_000];
        new Random(7).nextBytes(video);
        byte[] info = "plan 12".getBytes(StandardCharsets.UTF_8);
        File zipFile = temp.newFile("course.zip");
        // course/video has no entry of its own, so unzip has to create it as a parent of a.mp4.
        Files.write(zipFile.toPath(), zip(new String[]{"course/", "course/video/a.mp4", "info.txt"},
                new byte[][]{null, video, info}));
        File dest = new File(temp.getRoot(), "out");

        ZipUtil.unzip(zipFile, dest.getPath());

        assertTrue(new File(dest, "course").isDirectory());
        assertArrayEquals(video, Files.readAllBytes(new File(dest, "course/video/a.mp4").toPath()));
        assertArrayEquals(info, Files.readAllBytes(new File(dest, "info.txt").toPath()));
    }

    @Test
    public void truncatedZipFailsWithDownloadException() throws Exception {
        byte[] video = new byte[20_000];
        new Random(7).nextBytes(video);
        byte[] whole = zip(new String[]{"course/video/a.mp4"}, new byte[][]{video});
        File zipFile = temp.newFile("cut.zip");
        // Half of the archive ends inside the data of a.mp4 and loses the directory at the end.
        Files.write(zipFile.toPath(), Arrays.copyOf(whole, whole.length / 2));

        assertThrows(DownloadException.class,
                () -> ZipUtil.unzip(zipFile, new File(temp.getRoot(), "out").getPath()));
    }
}
