/*
 * Carries one String label, set only through the constructor, in a Serializable object.
 */
package com.dalsaria.health.fitness.provider.holder;

import java.io.Serializable;

public class LabelHolder implements Serializable {
    private String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
