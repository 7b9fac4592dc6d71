/*
 * Carries one String text, set only through the constructor, in a Serializable object.
 */
package com.dalsaria.health.fitness.provider.holder;

import java.io.Serializable;

public class TextHolder implements Serializable {

    private String text;

    public String getText() {
        return text;
    }

    public TextHolder(String text) {
        this.text = text;
    }
}
