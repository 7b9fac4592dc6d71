/*
 * Walks the cause chain from the given error and stops at the first network-type exception, so an
 * ApiException wrapping a timeout still counts; a null error returns false.
 */
package com.dalsaria.health.fitness.provider.support.net;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * Decides whether a failure came from the network rather than from the server's answer.
 */
public final class NetworkErrorChecker {

    private NetworkErrorChecker() {
    }

    /**
     * True when the error, or any of its causes, is a lookup, connect, socket or timeout failure.
     */
    public static boolean isNetworkError(Throwable error) {
        Throwable current = error;
        while (current != null) {
            // instanceof matches subclasses too, so a NoRouteToHostException, which is a
            // SocketException subclass, also returns true.
            if (current instanceof UnknownHostException
                    || current instanceof ConnectException
                    || current instanceof SocketTimeoutException
                    || current instanceof SocketException
                    || current instanceof TimeoutException) {
                return true;
            }
            current = current.getCause();
        }
        return false;
    }
}
