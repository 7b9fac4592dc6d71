/*
 * Holds one mutable String subtitle in a Serializable object, set first by the constructor and
 * later by setSubtitle.
 */
package com.dalsaria.health.fitness.provider.holder;

import java.io.Serializable;

/**
 * 副标题打包类
 */
public class SubtitleHolder implements Serializable {

    private String subtitle;

    public SubtitleHolder(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
