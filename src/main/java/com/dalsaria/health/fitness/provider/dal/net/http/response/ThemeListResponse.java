/*
 * Read-only model of the theme list reply: data wraps DataBean, whose theme list is set only when
 * the reply is read and stays null when the key is missing.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply whose JSON "data" object lists the themes under "theme".
 */
public class ThemeListResponse extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<ThemeInfo> theme;

        public List<ThemeInfo> getTheme() {
            return theme;
        }
    }
}
