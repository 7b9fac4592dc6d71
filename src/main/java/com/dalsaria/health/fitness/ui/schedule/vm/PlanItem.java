/*
 * Wraps a schedule plan and derives display values from it: done and total days plus expired,
 * finished and rest-today flags. Each getter reads the model once, caches the result in a boxed
 * field and returns the cache afterwards, so later model changes are not seen unless a setter
 * overrides a flag.
 */
package com.dalsaria.health.fitness.ui.schedule.vm;

import android.support.annotation.NonNull;

import com.dalsaria.health.fitness.provider.wrapper.ModelWrapper;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.Schedule;

import java.util.List;

public class PlanItem extends ModelWrapper<Schedule.Plan> {

    /**
     * Fixed view type for every plan; ScheduleAdapter builds a PlanViewHolder only for this value.
     */
    public static final int VIEW_TYPE_PLAN = 169 - 2;


    private List<CourseItem> courses;
    private Boolean expired;
    private Boolean finished;
    private Boolean restToday;
    private Integer doDays;
    private Integer allDays;

    public PlanItem(@NonNull Schedule.Plan plan) {
        super(plan);
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_PLAN;
    }

    public List<CourseItem> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseItem> courses) {
        this.courses = courses;
    }

    public Integer getDoDays() {
        // A null cache means not yet read; a missing model value is stored as 0.
        if(doDays == null) {
           if(getModel().getDoDays() == null){
               doDays = 0;
           }else {
                doDays = getModel().getDoDays();
            }
        }

        return doDays;
    }

    public Integer getAllDays() {
        if(allDays == null) {
            // A missing total defaults to 1, not 0.
            if(getModel().getAllday() == null){
                allDays = 1;
            }else {
                allDays = getModel().getAllday();
            }
        }

        return allDays;
    }

    public Boolean isExpired() {
        if(expired == null) {
            // Only a null status or a status of 1 counts as not expired; any other value, such as
            // 2, marks the plan expired.
            expired = getModel().getStatus() == null || getModel().getStatus() == 1 ? false : true;
        }
        return expired;
    }

    public Boolean isFinished() {
        if(finished == null) {
            // Finished only when done equals 1; null or any other value gives false.
            finished = getModel().getDone() == null || getModel().getDone() != 1 ? false : true;
        }
        return finished;
    }

    public Boolean isRestToday() {
        if(restToday == null) {
            // A null or zero today count marks today as a rest day.
            restToday = getModel().getTodaynum() == null || getModel().getTodaynum() == 0 ? true : false;
        }
        return restToday;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }

    public void setRestToday(Boolean restToday) {
        this.restToday = restToday;
    }
}
