/*
 * A checked exception, so callers must catch or declare it; it carries a message and an optional
 * cause.
 */
package com.dalsaria.health.fitness.lib.image.core;

/**
 * Why an image load failed; the cause is the loader's own exception, when it gave one.
 */
public class ImageLoadException extends Exception {

    public ImageLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
