/*
 * Holder for one cached plan course row. id, title and cahcePath have setters, so a row can be
 * filled field by field. Only id can be read outside the package.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import java.io.Serializable;

/**
 * A plan course whose files are cached on disk, one row per course id. cahcePath is the real
 * column name, spelling included.
 */
public class PlanInfoEntry implements Serializable {

    String id;
    String title;
    String cahcePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCahcePath(String cahcePath) {
        this.cahcePath = cahcePath;
    }
}
