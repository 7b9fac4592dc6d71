/*
 * Wraps a schedule course with a view type that starts as VIEW_TYPE_COURSE and can be switched
 * through setViewType to the today or done constant, which getViewType then reports.
 */
package com.dalsaria.health.fitness.ui.schedule.vm;

import android.support.annotation.NonNull;

import com.dalsaria.health.fitness.provider.wrapper.ModelWrapper;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.Schedule;

public class CourseItem extends ModelWrapper<Schedule.Plan.Course> {

    public static final int VIEW_TYPE_COURSE_TODAY = 87 * 8;
    public static final int VIEW_TYPE_COURSE = 0x146;
    public static final int VIEW_TYPE_COURSE_DONE = 98 * 8;
    private int viewType;

    public CourseItem(@NonNull Schedule.Plan.Course course) {
        super(course);
        viewType = VIEW_TYPE_COURSE;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
