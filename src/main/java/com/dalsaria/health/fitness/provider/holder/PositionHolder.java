/*
 * Holds one mutable int position in a Serializable object.
 */
package com.dalsaria.health.fitness.provider.holder;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class PositionHolder implements Serializable {

    private int position;

    public PositionHolder(@NonNull int position) {
        this.position = position;
    }

    /**
     * Returns the value last given to the constructor or to setPosition.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
