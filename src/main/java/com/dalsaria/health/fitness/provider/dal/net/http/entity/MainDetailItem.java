/*
 * Serializable holder combining five String descriptors (ctype, title, logo, teacher, desc) with
 * seven lists of entry types. Each list field carries a c_2 annotation whose a value, "type7"
 * through "type13", differs from the field name, so renaming a field leaves that value untouched.
 * Two of the lists, starThemeList and themeCourseList, share the ThemeCourse element type. No
 * getter substitutes anything: an unset list comes back as null rather than empty, so callers must
 * check before iterating.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import com.google.gson.a.c_2;

import java.io.Serializable;
import java.util.List;

public class MainDetailItem implements Serializable {

    private String ctype;
    private String title;
    private String logo;
    private String teacher;
    private String desc;

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    /**
     * The annotation on themeCourseList carries "type8" and the one on starThemeList "type7"; the
     * values don't follow declaration order, so match fields by annotation value rather than by
     * position.
     */
    @c_2(a = "type8")
    private List<ThemeCourse> themeCourseList;
    @c_2(a = "type7")
    private List<ThemeCourse> starThemeList;
    @c_2(a = "type9")
    private List<SinglePoster> singlePosterList;
    /**
     * DoublePoster, SinglePoster and RecommendPlan have identical String fields but no shared
     * type, so each of these lists needs its own handling.
     */
    @c_2(a = "type10")
    private List<DoublePoster> doublePosterList;
    @c_2(a = "type11")
    private List<TriplePoster> triplePosterList;
    @c_2(a = "type12")
    private List<FitnessType> fitnessTypeList;
    @c_2(a = "type13")
    private List<RecommendPlan> recommendPlanList;

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen through
     * this object.
     */
    public List<ThemeCourse> getThemeCourseList() {
        return themeCourseList;
    }

    public void setThemeCourseList(List<ThemeCourse> themeCourseList) {
        this.themeCourseList = themeCourseList;
    }

    public List<ThemeCourse> getStarThemeList() {
        return starThemeList;
    }

    public void setStarThemeList(List<ThemeCourse> starThemeList) {
        this.starThemeList = starThemeList;
    }

    public List<SinglePoster> getSinglePosterList() {
        return singlePosterList;
    }

    public void setSinglePosterList(List<SinglePoster> singlePosterList) {
        this.singlePosterList = singlePosterList;
    }

    public List<DoublePoster> getDoublePosterList() {
        return doublePosterList;
    }

    public void setDoublePosterList(List<DoublePoster> doublePosterList) {
        this.doublePosterList = doublePosterList;
    }

    public List<TriplePoster> getTriplePosterList() {
        return triplePosterList;
    }

    public void setTriplePosterList(List<TriplePoster> triplePosterList) {
        this.triplePosterList = triplePosterList;
    }

    public List<FitnessType> getFitnessTypeList() {
        return fitnessTypeList;
    }

    public void setFitnessTypeList(List<FitnessType> fitnessTypeList) {
        this.fitnessTypeList = fitnessTypeList;
    }

    public List<RecommendPlan> getRecommendPlanList() {
        return recommendPlanList;
    }

    public void setRecommendPlanList(List<RecommendPlan> recommendPlanList) {
        this.recommendPlanList = recommendPlanList;
    }
}
