/*
 * Extends RuntimeException, so callers need not declare it; the code is fixed at construction and
 * read through getCode, and the message and cause go to the superclass.
 */
package com.dalsaria.health.fitness.provider.support.rx.compat.exception;

/**
 * Failure of a provider call as shown to the user: a numeric code (the server's code, or a local
 * one such as the network error code) and a message.
 */
public class ApiException extends RuntimeException {

    /**
     * Code of an error that was not produced from a server response.
     */
    public static final int CODE_UNKNOWN = -1;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * Wraps any other failure; the message is the cause's message.
     */
    public ApiException(Throwable cause) {
        // A null cause gives a null message and CODE_UNKNOWN, and the exception is still built
        // normally.
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = CODE_UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
