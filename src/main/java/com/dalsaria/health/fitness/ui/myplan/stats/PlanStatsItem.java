/*
 * Wraps a ScheduleItem for a plan-detail list and adds a selection flag owned by the list. Both
 * display strings are built from the wrapped item on every call. Nothing is cached, so a change to
 * the item shows up on the next getter call.
 */
package com.dalsaria.health.fitness.ui.myplan.stats;

import android.support.annotation.NonNull;

import com.dalsaria.health.fitness.provider.course.ScheduleItem;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CourseBeanInfo;
import com.dalsaria.health.fitness.provider.wrapper.ModelWrapper;

/**
 * A day row of the plan detail with its selection state and the texts of its course. The texts
 * need the course info, so they are only asked for on course rows.
 */
public class PlanStatsItem extends ModelWrapper<ScheduleItem> {

    /**
     * Starts false and is never derived from the ScheduleItem; only setSelected changes it.
     */
    private boolean selected;

    public PlanStatsItem(@NonNull ScheduleItem item) {
        super(item);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Example: 12 actions gives "12组动作".
     */
    public String getActionNum() {
        // Precondition: the item has course info. getCourseInfo is used without a null check.
        CourseBeanInfo course = getModel().getCourseInfo();
        return course.getActnum() + "组动作";
    }

    /**
     * Counts above 10000 are shown in units of ten thousand, rounded down: 25300 gives
     * "2万+人参与".
     */
    public String getParticipantText() {
        int num = getModel().getCourseNum();
        // Exactly 10000 stays in digits as "10000人参与" because the test is strictly greater.
        // Integer division drops the remainder, so 19999 gives "1万+人参与".
        return (num > 10000 ? num / 10000 + "万+" : String.valueOf(num)) + "人参与";
    }
}
