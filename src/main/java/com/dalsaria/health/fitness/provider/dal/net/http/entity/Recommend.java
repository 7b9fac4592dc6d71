/*
 * Gson-mapped recommendation list: a title and the "type12" array parsed as ThemeCourse cards.
 * Both are read-only and null when absent.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended courses of a theme (/v2/themeinfo with ctyp=2): a title over the list of course
 * cards under "type12", the same shape as the theme info reply.
 */
public class Recommend implements Serializable {

    private String title;
    private List<ThemeCourse> type12;

    public String getTitle() {
        return title;
    }

    public List<ThemeCourse> getType12() {
        return type12;
    }
}
