/*
 * Carries a CommentInfo in a field named data, beside the inherited code and msg.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.CommentInfo;

public class CommentResponse extends BaseHttpResponse {

    private CommentInfo data;

    public CommentInfo getData() {
        return data;
    }

    public void setData(CommentInfo data) {
        this.data = data;
    }
}
