/*
 * Carries a boxed Boolean, so the held flag may be null as well as true or false.
 */
package com.dalsaria.health.fitness.provider.holder;

import java.io.Serializable;

public class FlagHolder implements Serializable {

    private Boolean flag;

    public FlagHolder(Boolean flag) {
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }
}
