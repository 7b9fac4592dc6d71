/*
 * Serializable holder of fifteen String fields with plain getters and setters and no defaults, so
 * any unset field reads as null. RecommendPlan and SinglePoster declare the same fields with the
 * same accessors, yet none of the three shares a type with another, so moving data between them
 * means copying field by field.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

public class DoublePoster implements Serializable {

    /**
     * Every field is a String, including id, planid and projectid, so any numeric value must be
     * parsed by the caller.
     */
    private String id;
    private String thid;
    private String pid;
    private String tptype;
    private String bgpic;
    private String bgpic1;
    private String sort;
    private String tagpic;
    private String coverpic;
    private String title;
    /**
     * actnum and num are Strings here, whereas CourseBeanInfo holds them as Integer and turns a
     * null num into 0; this class applies no such default.
     */
    private String actnum;
    private String num;
    private String planid;
    private String plantype;
    private String projectid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThid() {
        return thid;
    }

    public void setThid(String thid) {
        this.thid = thid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTptype() {
        return tptype;
    }

    public void setTptype(String tptype) {
        this.tptype = tptype;
    }

    /**
     * bgpic and bgpic1 are independent fields; setting one never changes the other.
     */
    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public String getBgpic1() {
        return bgpic1;
    }

    public void setBgpic1(String bgpic1) {
        this.bgpic1 = bgpic1;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTagpic() {
        return tagpic;
    }

    public void setTagpic(String tagpic) {
        this.tagpic = tagpic;
    }

    public String getCoverpic() {
        return coverpic;
    }

    public void setCoverpic(String coverpic) {
        this.coverpic = coverpic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActnum() {
        return actnum;
    }

    public void setActnum(String actnum) {
        this.actnum = actnum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPlanid() {
        return planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    public String getPlantype() {
        return plantype;
    }

    public void setPlantype(String plantype) {
        this.plantype = plantype;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }
}
