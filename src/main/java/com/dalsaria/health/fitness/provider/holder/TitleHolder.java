/*
 * Holds one mutable String title in a Serializable object, set first by the constructor and later
 * by setTitle.
 */
package com.dalsaria.health.fitness.provider.holder;

import java.io.Serializable;

/**
 * 标题打包类
 */
public class TitleHolder implements Serializable {

    private String title;

    public TitleHolder(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
