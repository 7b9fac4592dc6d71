// Stands in for dal_request's ExceptionUtil: a() tells network failures (unknown host, socket
// errors, timeouts) from other errors.
package com.wangjiegulu.dal.request.c;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class a_2 {
    /** isNetworkError */
    public static boolean a(Throwable throwable) {
        return throwable instanceof UnknownHostException
                || throwable instanceof SocketException
                || throwable instanceof InterruptedIOException
                || throwable instanceof TimeoutException;
    }
}
