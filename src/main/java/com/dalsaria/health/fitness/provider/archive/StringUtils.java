/*
 * Null-safe checks on any CharSequence. equal compares by content, and isEmpty and isBlank treat
 * null as empty; none of these methods throw on null input.
 */
package com.dalsaria.health.fitness.provider.archive;

/**
 * Null-safe string checks used across the provider and UI code.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True when both are null, or both have the same characters.
     */
    public static boolean equal(CharSequence a, CharSequence b) {
        // Same reference, including both null, is equal without looking at the content.
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // Compares characters regardless of type, so a String and a StringBuilder with the same
        // text count as equal.
        return a.toString().contentEquals(b);
    }

    /**
     * Same check as equal.
     */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return equal(a, b);
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for null, "" or text made only of whitespace.
     */
    public static boolean isBlank(CharSequence text) {
        // Null and "" are blank before the loop starts; otherwise one non-whitespace character is
        // enough to return false.
        if (isEmpty(text)) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
