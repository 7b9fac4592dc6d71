/*
 * Reads the array under the JSON data key into tabInfoList via @SerializedName, and a missing key
 * leaves the list null rather than empty.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.TabInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabListResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<TabInfo> tabInfoList;

    public List<TabInfo> getTabInfoList() {
        return tabInfoList;
    }

    public void setTabInfoList(List<TabInfo> tabInfoList) {
        this.tabInfoList = tabInfoList;
    }

}
