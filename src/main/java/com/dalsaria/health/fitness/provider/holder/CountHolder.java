/*
 * Carries one int count, fixed at construction, in a Serializable object.
 */
package com.dalsaria.health.fitness.provider.holder;

import java.io.Serializable;

public class CountHolder implements Serializable {

    private int count;

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
