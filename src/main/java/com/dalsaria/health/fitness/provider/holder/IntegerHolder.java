/*
 * Holds a boxed Integer that callers can read and replace; a null value is stored as given.
 */
package com.dalsaria.health.fitness.provider.holder;

import java.io.Serializable;

public class IntegerHolder implements Serializable {

    private Integer value;

    public IntegerHolder(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
