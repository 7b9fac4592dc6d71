/*
 * Read-only model of the theme course reply: data wraps DataBean, whose title and type12 list are
 * set only when the reply is read.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeCourse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply whose JSON "data" object is a titled list of theme courses under "type12".
 */
public class ThemeInfoListResponse extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String title;
        /**
         * No annotation renames this field, so its name must match the JSON key exactly.
         */
        private List<ThemeCourse> type12;

        public String getTitle() {
            return title;
        }

        public List<ThemeCourse> getType12() {
            return type12;
        }
    }
}
