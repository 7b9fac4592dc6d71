/*
 * Shared HTTP constants: a retry limit of 2 and port 6214.
 */
package com.dalsaria.health.fitness.provider.dal.net.http;

public final class HttpConfig {
    public static final int MAX_RETRY_TIMES = 2;

    public static final int DEFAULT_PORT = 6214;

    private HttpConfig() {

    }


}
