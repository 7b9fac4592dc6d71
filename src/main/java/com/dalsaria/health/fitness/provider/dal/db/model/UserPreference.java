/*
 * Write-only holder for one preference row. Both fields have setters and no getters, so a row is
 * filled with setKey and setValue.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import java.io.Serializable;

/**
 * One key and value pair of the UserPreference table; key is the primary key.
 */
public class UserPreference implements Serializable {

    String key;
    String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
