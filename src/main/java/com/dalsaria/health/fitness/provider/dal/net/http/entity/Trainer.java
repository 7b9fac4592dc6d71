/*
 * Read-only holder of one trainer post. The flags and ids are strings, the publish time is a boxed
 * Long and the view count is a primitive int.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A trainer post: the trainer (logo, nickname, isv "1" for a verified trainer), the text and
 * pictures, the view count and, in pid, the course it links to ("0" or empty for none).
 */
public class Trainer implements Serializable {

    private String id;
    /**
     * Example: "0" or "" means there is no linked course, while "57" links course 57. Check for
     * both empty values before opening a course.
     */
    private String pid;
    private String logo;
    private String nickname;
    private String isv;
    private String content;
    /**
     * Publish time, unix seconds.
     */
    private Long uptime;
    /**
     * Primitive int, so a missing count reads as 0 rather than null.
     */
    private int num;
    private List<String> pic;
    private List<String> thumbpic;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIsv() {
        return isv;
    }

    public String getContent() {
        return content;
    }

    public Long getUptime() {
        return uptime;
    }

    public int getNum() {
        return num;
    }

    public List<String> getPic() {
        return pic;
    }

    public List<String> getThumbpic() {
        return thumbpic;
    }
}
