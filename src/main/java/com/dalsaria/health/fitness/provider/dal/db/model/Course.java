/*
 * Plain holder of one course card's strings. Only token has a setter, and token has no getter; the
 * display fields have getters only. So outside the package a course can be given its token but its
 * other values can only be read.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import java.io.Serializable;

/**
 * A course the user trained last, as listed in the user reply and kept in the Course table. The
 * field token is stored in the column u_token; every other field keeps its own name.
 */
public class Course implements Serializable {

    /**
     * Assigned through setToken and never exposed by a public getter.
     */
    String token;
    String tagpic;
    String coverpic;
    String title;
    String actnum;
    String num;
    String planid;
    String plantype;

    public void setToken(String token) {
        this.token = token;
    }

    public String getTagpic() {
        return tagpic;
    }

    public String getCoverpic() {
        return coverpic;
    }

    public String getTitle() {
        return title;
    }

    public String getActnum() {
        return actnum;
    }

    public String getNum() {
        return num;
    }

    public String getPlanid() {
        return planid;
    }

    public String getPlantype() {
        return plantype;
    }
}
