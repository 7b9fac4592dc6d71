/*
 * The text path and the file path both use newDigest for the algorithm and toHex for the output,
 * so every result is lower-case hex: 32 characters for MD5 and 40 for SHA-1. Text is hashed as
 * UTF-8 in one call, while files are read through an 8 KB buffer.
 */
package com.dalsaria.health.fitness.provider.dal.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests as lower-case hex, the form the server sends for package checksums.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /**
     * MD5 of the UTF-8 bytes of the text; null gives null.
     */
    public static String getMd5(String text) {
        if (text == null) {
            return null;
        }
        MessageDigest digest = newDigest("MD5");
        return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * MD5 of the file content; null when the file cannot be read.
     */
    public static String getMd5(File file) {
        return digestFile(file, "MD5");
    }

    /**
     * Same as getMd5(File).
     */
    public static String md5(File file) {
        return getMd5(file);
    }

    /**
     * Same as getMd5(File).
     */
    public static String getFileMd5(File file) {
        return getMd5(file);
    }

    /**
     * SHA-1 of the text, used to name per-user storage; null gives null.
     */
    public static String hash(String text) {
        if (text == null) {
            return null;
        }
        MessageDigest digest = newDigest("SHA-1");
        return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String digestFile(File file, String algorithm) {
        // A null file, a missing file or a directory gives null without opening a stream.
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest digest = newDigest(algorithm);
        byte[] buffer = new byte[8192];
        // try-with-resources closes the stream on both the normal path and the IOException path; a
        // read that fails midway returns null, never a partial digest.
        try (InputStream in = new FileInputStream(file)) {
            int length;
            while ((length = in.read(buffer)) != -1) {
                digest.update(buffer, 0, length);
            }
        } catch (IOException e) {
            return null;
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5 and SHA-1, so this is not expected to run; it turns
            // the checked exception into an unchecked one.
            throw new IllegalStateException(algorithm + " not available", e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high half first; masking with 0xf drops the sign bits of
            // negative bytes, so byte -1 (0xff) gives f then f.
            builder.append(Character.forDigit((b >> 4) & 0xf, 16));
            builder.append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }
}
