/*
 * Measures a path in bytes, then converts to the chosen unit. sizeOf walks directories recursively
 * and adds up file lengths. getFileSize divides by powers of 1024 and rounds to two decimals.
 * Paths that do not exist count as zero at every level.
 */
package com.dalsaria.health.fitness.provider.archive;

import java.io.File;

/**
 * Size of a file or directory tree in the requested unit.
 */
public final class FileSizeUtils {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    private FileSizeUtils() {
    }

    /**
     * Size of the file, or the sum of all files under the directory, in the unit given by sizeType
     * (1 B, 2 KB, 3 MB, 4 GB), rounded to two decimals. A missing path gives 0.
     */
    public static double getFileSize(String path, int sizeType) {
        // A null path skips the file system and gives 0.
        long bytes = path == null ? 0 : sizeOf(new File(path));
        double size;
        switch (sizeType) {
            case SIZETYPE_KB:
                size = bytes / 1024d;
                break;
            case SIZETYPE_MB:
                size = bytes / (1024d * 1024d);
                break;
            case SIZETYPE_GB:
                size = bytes / (1024d * 1024d * 1024d);
                break;
            case SIZETYPE_B:
            // Any unknown sizeType falls back to bytes.
            default:
                size = bytes;
                break;
        }
        // Rounds to two decimals: 1234567 bytes in MB is about 1.17737, times 100 rounds to 118,
        // giving 1.18.
        return Math.round(size * 100d) / 100d;
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        // Plain files report their own length; only directories recurse.
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the directory cannot be listed, and that directory then
        // counts as 0.
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
