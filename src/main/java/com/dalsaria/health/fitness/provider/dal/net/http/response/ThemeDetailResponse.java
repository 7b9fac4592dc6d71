/*
 * Maps the JSON key data onto themeDetailInfo through @SerializedName, with the status code and
 * msg supplied by BaseHttpResponse.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.ThemeDetailInfo;
import com.google.gson.annotations.SerializedName;

public class ThemeDetailResponse extends BaseHttpResponse {

    @SerializedName("data")
    private ThemeDetailInfo themeDetailInfo;

    public ThemeDetailInfo getThemeDetailInfo() {
        return themeDetailInfo;
    }

    public void setThemeDetailInfo(ThemeDetailInfo themeDetailInfo) {
        this.themeDetailInfo = themeDetailInfo;
    }
}
