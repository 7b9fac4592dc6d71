/*
 * Holds a list of strings in a Serializable object; the list stays null until setItems is called,
 * and the setter stores the reference it is given.
 */
package com.dalsaria.health.fitness.provider.holder;

import java.io.Serializable;
import java.util.List;

public class StringListHolder implements Serializable {

    private List<String> items;

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
