/*
 * Serializable holder for a plan: String descriptors plus items, a list of ItemsBean entries that
 * each pair an optional date with a list of CourseBeanInfo. Fields such as num, plannum, alldays,
 * todaynum and dodays are Strings, not numbers. Only getTodaynum substitutes a default, using
 * Android's TextUtils.isEmpty; every other getter returns the stored value, null included.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class PlanInfo implements Serializable {

    private String id;
    private String title;
    private String isadd;
    private String coverpic;
    private String bgpic;
    private String tspic;
    private String body;
    private String aim;
    private String diff;
    private String num;
    private String plannum;
    private String alldays;
    /**
     * A String here, while CourseBeanInfo keeps status as a Short.
     */
    private String status;
    private String todaynum;

    public String getDodays() {
        return dodays;
    }

    public void setDodays(String dodays) {
        this.dodays = dodays;
    }

    /**
     * Declared after its accessors, which has no effect on behaviour; getDodays returns null while
     * unset.
     */
    private String dodays;

    private List<ItemsBean> items;

    public String getId() {
        return id;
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

    public String getIsadd() {
        return isadd;
    }

    public void setIsadd(String isadd) {
        this.isadd = isadd;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPlannum() {
        return plannum;
    }

    public void setPlannum(String plannum) {
        this.plannum = plannum;
    }

    public String getAlldays() {
        return alldays;
    }

    public void setAlldays(String alldays) {
        this.alldays = alldays;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTodaynum() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both read as "0"; a
        // string holding only a space is returned unchanged.
        return TextUtils.isEmpty(todaynum) ? "0" : todaynum;
    }

    public void setTodaynum(String todaynum) {
        this.todaynum = todaynum;
    }

    public List<ItemsBean> getItems() {
        // Returns the stored list itself, null when no items were set.
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Same date handling as Course.CourseInfo, but its list field carries no annotation and is
     * named plan directly.
     */
    public static class ItemsBean implements Serializable {

        /**
         * Boxed so absence stays visible; getDateTime checks for null before multiplying.
         */
        private Long date;
        private List<CourseBeanInfo> plan;

        public Long getDate() {
            return date;
        }

        // date is scaled by 1000; falls back to deValue when absent
        public long getDateTime(long deValue) {
            // Example: date 7 gives 7000 whatever the fallback; date null with fallback -1 gives
            // -1.
            return date != null ? date * 1000 : deValue;
        }

        public void setDate(Long date) {
            this.date = date;
        }

        public List<CourseBeanInfo> getPlan() {
            return plan;
        }

        public void setPlan(List<CourseBeanInfo> plan) {
            this.plan = plan;
        }

    }
}
