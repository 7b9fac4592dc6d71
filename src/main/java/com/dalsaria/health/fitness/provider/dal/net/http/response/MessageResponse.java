/*
 * Carries a MemberMessageInfo in a field named data, next to the status code and msg it inherits.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.MemberMessageInfo;

public class MessageResponse extends BaseHttpResponse {

    private MemberMessageInfo data;

    public MemberMessageInfo getData() {
        return data;
    }

    public void setData(MemberMessageInfo data) {
        this.data = data;
    }
}
