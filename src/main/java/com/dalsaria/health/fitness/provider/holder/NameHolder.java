/*
 * Holds a String name that callers can read and replace; the field is package-private, so
 * same-package code can also reach it.
 */
package com.dalsaria.health.fitness.provider.holder;

import java.io.Serializable;

public class NameHolder implements Serializable {

    String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
