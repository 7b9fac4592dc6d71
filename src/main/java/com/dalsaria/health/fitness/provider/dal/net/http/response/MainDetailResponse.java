/*
 * Reads the array under the JSON data key into mainDetailItemList via @SerializedName, and the
 * list is null, not empty, when the key is missing.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainDetailItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainDetailResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<MainDetailItem> mainDetailItemList;

    public List<MainDetailItem> getMainDetailItemList() {
        return mainDetailItemList;
    }

    public void setMainDetailItemList(List<MainDetailItem> mainDetailItemList) {
        this.mainDetailItemList = mainDetailItemList;
    }
}
