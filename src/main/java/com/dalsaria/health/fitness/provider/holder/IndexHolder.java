/*
 * Carries one int index, fixed at construction, in a Serializable object.
 */
package com.dalsaria.health.fitness.provider.holder;

import java.io.Serializable;

public class IndexHolder implements Serializable {

    private int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

}
