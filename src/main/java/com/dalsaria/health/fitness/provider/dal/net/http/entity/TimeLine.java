/*
 * Read-only segment holder. index is a boxed Integer, so a missing value is null. time is a
 * primitive long, so it reads 0 unless set.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * One segment of a course timeline read from the downloaded course files. type is "video", "mp3",
 * "rest" or "end"; time is the start in milliseconds; index is the action the segment belongs to
 * and is null for segments outside any action.
 */
public class TimeLine implements Serializable {

    private Integer index;
    private long time;
    private String type;
    private String filename;
    private String background;

    public Integer getIndex() {
        return index;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getFilename() {
        return filename;
    }

    public String getBackground() {
        return background;
    }
}
