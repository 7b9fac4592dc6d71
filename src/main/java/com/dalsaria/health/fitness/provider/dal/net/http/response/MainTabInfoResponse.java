/*
 * Carries a MainTabInfo in a field named data, beside the inherited code and msg.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.MainTabInfo;

public class MainTabInfoResponse extends BaseHttpResponse {

    private MainTabInfo data;

    public MainTabInfo getData() {
        return data;
    }

    public void setData(MainTabInfo data) {
        this.data = data;
    }
}
