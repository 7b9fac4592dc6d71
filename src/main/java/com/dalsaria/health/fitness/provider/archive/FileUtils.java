/*
 * Deletes files and directory trees. deletePath checks the string and builds a File. deleteFile
 * walks the tree depth first, so each directory is emptied before its own delete.
 */
package com.dalsaria.health.fitness.provider.archive;

import java.io.File;

/**
 * File deletion used by the download code.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes the file or the whole directory tree at the path; a null or missing path does
     * nothing.
     */
    public static void deletePath(String path) {
        // Checks for null or empty text with StringUtils before any File is built.
        if (StringUtils.isEmpty(path)) {
            return;
        }
        deleteFile(new File(path));
    }

    /**
     * Deletes a file, or a directory with everything below it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children go first, since File.delete does not remove a directory that still has entries.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Recursion reaches every level, so nested directories are emptied from the
                    // bottom up.
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
