/*
 * Holds one mutable boolean in a Serializable object; the no-argument constructor leaves it false.
 */
package com.dalsaria.health.fitness.provider.holder;

import java.io.Serializable;

public class BooleanFlagHolder implements Serializable {

    /**
     * Package-private, so code in the same package can read or set it directly.
     */
    boolean enabled;

    public BooleanFlagHolder() {
    }

    public BooleanFlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
