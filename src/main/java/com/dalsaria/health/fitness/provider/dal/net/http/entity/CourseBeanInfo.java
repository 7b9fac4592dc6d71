/*
 * Serializable holder for one course or plan entry: mostly String fields with plain accessors,
 * plus boxed numeric fields whose getters differ in how they treat an unset value. Four getters
 * (trainnum, num, isfinish, done) turn null into 0, three fields (actnum, duration, current) also
 * have an overload taking a caller-chosen fallback, and every other getter returns the stored
 * value as is, null included. Lists of these entries appear in Course, PlanInfo, PlanList,
 * PlanListInfo and MyCousreListInfo.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

public class CourseBeanInfo implements Serializable {
    private String id;
    private String ptype;
    private String title;
    private String description;
    private String coverpic;
    private String bgpic;
    private String tspic;
    private String body;
    private String coverpic2;
    private String tabpic2;
    private String aim;
    private String diff;
    /**
     * Boxed numerics stay null until set; whether that null reaches a caller depends on the getter
     * used.
     */
    private Integer trainnum;
    private Integer actnum;
    private Integer duration;
    private String zipurl;
    private Integer num;
    private Long uptime;
    /**
     * A Short here, while PlanInfo keeps its status as a String.
     */
    private Short status;
    private Integer current;
    private String bottompic;
    private String power;
    private String isadd;
    private String tabpic;
    private Integer isfinish;
    private String sex;

    /**
     * Read through getDone, which reports 0 while the field is unset.
     */
    private Integer done;

    public String getCoverpic2() {
        return coverpic2;
    }

    public void setCoverpic2(String coverpic) {
        this.coverpic2 = coverpic;
    }

    public String getTabpic2() {
        return tabpic2;
    }

    public void setTabpic2(String tabpic) {
        this.tabpic2 = tabpic;
    }

    public String getId() {
        return id;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverpic() {
        return coverpic;
    }

    public void setCoverpic(String coverpic) {
        this.coverpic = coverpic;
    }

    public String getBgpic() {
        return bgpic;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    public String getTspic() {
        return tspic;
    }

    public void setTspic(String tspic) {
        this.tspic = tspic;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getAim() {
        return aim;
    }

    public void setAim(String aim) {
        this.aim = aim;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    /**
     * Returns 0 rather than null when unset, so callers can unbox without a null check, but an
     * explicit 0 and a missing value then look the same.
     */
    public Integer getTrainnum() {
        return trainnum == null ? 0 : trainnum;
    }

    public void setTrainnum(Integer trainnum) {
        this.trainnum = trainnum;
    }

    public Integer getActnum() {
        // Can return null; getActnum(int) gives a primitive with a fallback instead.
        return actnum;
    }

    public int getActnum(int deValue) {
        // Unboxing happens only after the null check, so null never throws here; actnum null with
        // deValue 1 gives 1, actnum 4 gives 4.
        return actnum != null ? actnum : deValue;
    }

    public void setActnum(Integer actnum) {
        this.actnum = actnum;
    }

    public Integer getActaccess() {
        return actaccess;
    }

    public void setActaccess(Integer actaccess) {
        this.actaccess = actaccess;
    }

    /**
     * Declared after its accessors, which has no effect on behaviour; no default is applied, so
     * getActaccess can return null.
     */
    private Integer actaccess;


    public Integer getDuration() {
        return duration;
    }

    // duration divided by 60000 (whole minutes); falls back to deValue when absent
    public int getDuration(int deValue) {
        // Integer division truncates: 150000 gives 2 and 59999 gives 0, so a stored value under a
        // minute reads as 0, not as the fallback.
        return duration != null ? duration / 60000 : deValue;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getZipurl() {
        return zipurl;
    }

    public void setZipurl(String zipurl) {
        this.zipurl = zipurl;
    }

    public Integer getNum() {
        // Null becomes 0 here, unlike the poster classes, where num is a String with no default.
        return num == null ? 0 : num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Long getUptime() {
        return uptime;
    }

    public void setUptime(Long uptime) {
        this.uptime = uptime;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Integer getCurrent() {
        return current;
    }

    public int getCurrent(int deValue) {
        // Same pattern as getActnum(int): current null with deValue 0 gives 0, current 3 gives 3.
        return current != null ? current : deValue;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public String getBottompic() {
        return bottompic;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setBottompic(String bottompic) {
        this.bottompic = bottompic;
    }

    public String getIsadd() {
        return isadd;
    }

    public void setIsadd(String isadd) {
        this.isadd = isadd;
    }

    public String getTabpic() {
        return tabpic;
    }

    public void setTabpic(String tabpic) {
        this.tabpic = tabpic;
    }

    public Integer getIsfinish() {
        // An unset isfinish reads as 0, the same as an explicit 0.
        return isfinish==null?0:isfinish;
    }

    public void setIsfinish(Integer isfinish) {
        this.isfinish = isfinish;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Integer getDone() {
        return done == null ? 0 : done;
    }

    public void setDone(Integer done) {
        this.done = done;
    }

}
