/*
 * Serializable wrapper around one CourseBeanInfo list whose field carries a c_2 annotation with a
 * = "plan"; the field has package access.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import com.google.gson.a.c_2;

import java.io.Serializable;
import java.util.List;

public class PlanList implements Serializable {

    @c_2(a = "plan")
    List<CourseBeanInfo> courseBeanInfos;

    public List<CourseBeanInfo> getCourseBeanInfos() {
        return courseBeanInfos;
    }

    public void setCourseBeanInfos(List<CourseBeanInfo> courseBeanInfos) {
        this.courseBeanInfos = courseBeanInfos;
    }


}
