/*
 * Holder pairing a list of CourseBeanInfo items with a num String, filled either by the
 * two-argument constructor or by setters after the no-argument one.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.util.List;

public class MyCousreListInfo {
    private List<CourseBeanInfo> items;
    private String num;

    public MyCousreListInfo() {
    }

    public MyCousreListInfo(List<CourseBeanInfo> items, String num) {
        // Stores the given list reference as is, without copying.
        this.items = items;
        this.num = num;
    }

    public List<CourseBeanInfo> getItems() {
        return items;
    }

    public void setItems(List<CourseBeanInfo> items) {
        this.items = items;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
