/*
 * Serializable holder for a plan listing: six String descriptors, a list of AimInfo entries and a
 * list of CourseBeanInfo items. Instances come from one of three constructors or are filled by
 * setters; the seven-argument constructor leaves aim null, while the eight-argument one also sets
 * it.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;
import java.util.List;

public class PlanListInfo implements Serializable {

    private String id;
    private String title;
    private String description;
    private String bgpic;
    private String tspic;
    private String plannum;
    /**
     * Package access, unlike the other fields, so code in the same package can read or replace it
     * without going through setAim.
     */
    List<AimInfo> aim;

    public List<AimInfo> getAim() {
        return aim;
    }

    public void setAim(List<AimInfo> aim) {
        this.aim = aim;
    }



    /**
     * Stores both list references directly, so later changes to the passed lists show through this
     * object.
     */
    public PlanListInfo(List<AimInfo> aim, List<CourseBeanInfo> items, String id, String title, String description, String bgpic, String tspic, String plannum) {
        this.aim = aim;
        this.items = items;
        this.id = id;
        this.title = title;
        this.description = description;
        this.bgpic = bgpic;
        this.tspic = tspic;
        this.plannum = plannum;
    }
    /**
     * Declared between the constructors with no initializer, so the no-argument constructor leaves
     * it null.
     */
    private List<CourseBeanInfo> items;
    public PlanListInfo() {
    }


    /**
     * Leaves aim null; call setAim afterwards or use the eight-argument constructor when aims are
     * known.
     */
    public PlanListInfo(List<CourseBeanInfo> items, String id, String title, String description, String bgpic, String tspic, String plannum) {
        this.items = items;
        this.id = id;
        this.title = title;
        this.description = description;
        this.bgpic = bgpic;
        this.tspic = tspic;
        this.plannum = plannum;
    }

    public List<CourseBeanInfo> getItems() {
        return items;
    }

    public void setItems(List<CourseBeanInfo> items) {
        this.items = items;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getPlannum() {
        return plannum;
    }

    public void setPlannum(String plannum) {
        this.plannum = plannum;
    }
}
