/*
 * One row of a dated schedule list. Its type is one of the short codes below, it may carry course
 * or active info, and it has a selection flag. The main constructor derives the display strings
 * once from the date: a weekday label, replaced by "今日" when the date falls on the current day,
 * and a month-day string. Later setters change fields one at a time and never recompute those
 * derived values.
 */
package com.dalsaria.health.fitness.provider.course;

import android.support.annotation.NonNull;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.ActiveInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CourseBeanInfo;
import com.dalsaria.health.fitness.provider.archive.DateUtils;

import java.util.Date;

public class ScheduleItem {

    /**
     * Row kinds stored in the type field as shorts. TYPE_NONE is -1 and the others run from 1 to
     * 4.
     */
    public static final short TYPE_NONE = -1;
    public static final short TYPE_ACTIVE = 1;
    public static final short TYPE_COURSE = 2;
    public static final short TYPE_REST = 3;
    public static final short TYPE_SUMMARY = 4;

    private String formattedDate;
    private String dateLabel;
    private Date date;
    private short type;
    private CourseBeanInfo courseInfo;
    private ActiveInfo activeInfo;
    private int courseNum;
    private boolean selected;

    public ActiveInfo getActiveInfo() {
        return activeInfo;
    }

    public void setActiveInfo(ActiveInfo activeInfo) {
        this.activeInfo = activeInfo;
    }

    /**
     * Leaves every field at its default: type 0 matches none of the constants above, and the date
     * and both labels stay null.
     */
    public ScheduleItem() {
    }

    /**
     * Computes the labels from the date passed in and the clock at construction time. If the item
     * is built before midnight and shown after it, it still reads "今日" for the previous day.
     */
    public ScheduleItem(@NonNull Date date, short type, CourseBeanInfo courseInfo) {
        this.date = date;
        this.dateLabel = DateUtils.getChineseWeekday(date);
        // Overwrites the weekday label computed on the previous line only when the date is on the
        // same day as now.
        this.dateLabel = DateUtils.isSameDay(date.getTime(), new Date().getTime()) ? "今日" : this.dateLabel;
        this.formattedDate = DateUtils.getMonthDayFormat().format(date);
        this.type = type;
        this.courseInfo = courseInfo;
        // With a null courseInfo, courseNum stays 0. The value is copied here only, so a later
        // setCourseInfo does not change courseNum.
        if (this.courseInfo != null) {
            this.courseNum = this.courseInfo.getNum();
        }
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Replaces only the date; dateLabel and formattedDate keep the values derived from the old
     * date.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public CourseBeanInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseBeanInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
