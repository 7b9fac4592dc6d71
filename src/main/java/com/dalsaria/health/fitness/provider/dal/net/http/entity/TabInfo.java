/*
 * Gson-mapped main-screen tab with read-only id, title and tagPic. tagPic is read from the
 * "tagpic" key and may be null, so callers check it before loading the badge.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One main-screen tab; id is the tab id whose cards are loaded for it.
 */
public class TabInfo implements Serializable {

    private String id;
    private String title;
    /**
     * Optional badge image shown beside the title.
     */
    @SerializedName("tagpic")
    private String tagPic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTagPic() {
        return tagPic;
    }
}
