/*
 * Delegates isEmpty to StringUtils, so both give the same result for null and "".
 */
package com.dalsaria.health.fitness.provider.archive;

/**
 * Text checks that do not depend on android.text.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }
}
