/*
 * Gson-mapped holder of a "tips" string array, which is null, not empty, when the key is missing.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * Health tips to show on screen, one sentence each.
 */
public class HealthTip implements Serializable {

    private String[] tips;

    public String[] getTips() {
        return tips;
    }
}
