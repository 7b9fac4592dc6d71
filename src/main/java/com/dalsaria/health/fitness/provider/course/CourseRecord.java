/*
 * Plain record of one course session. It holds optional health metrics, a title, progress against
 * a total, a start and end time, a finished flag, a score and a remark, along with int constants
 * for a time dimension and a goal mode. Nothing here checks or ties the values together; callers
 * keep them consistent.
 */
package com.dalsaria.health.fitness.provider.course;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CourseRecord {

    /**
     * 时间维度。
     * 日。
     * 周。
     * 月。
     */
    public static final int TYPE_DAILY = 1;
    public static final int TYPE_WEEKLY = 2;
    public static final int TYPE_MONTHLY = 3;

    /**
     * 目标维度。
     * 完成度。
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DEFAULT = 1;

    /**
     * 以下为可选字段。
     */
    private Integer calories;
    /**
     * Like calories and steps, this is boxed so that null can mean "not recorded". The primitive
     * fields below default to 0 instead, so on them 0 cannot be told apart from unset.
     */
    private Integer heartRate;
    private Integer steps;

    private String title;

    /**
     * No check ties progress to total, so a value above total or below 0 is stored unchanged.
     */
    private int progress;
    private int total;
    /**
     * Both times are longs with no check that endTime comes after startTime.
     */
    private long startTime;
    private long endTime;
    /**
     * Stored as an int, not a boolean, so any int value is accepted.
     */
    private int finished;
    private int score;
    private String remark;

    public Integer getCalories() {
        return calories;
    }

    public void setCalories(Integer calories) {
        this.calories = calories;
    }

    public Integer getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    public Integer getSteps() {
        return steps;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Marker annotation with no members and SOURCE retention. The compiler drops it and it limits
     * no value by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {}

    /**
     * Same as StateDef: a memberless, source-only marker that performs no check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeDef {}
}
