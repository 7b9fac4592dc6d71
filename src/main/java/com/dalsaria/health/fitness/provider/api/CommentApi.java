/*
 * Loads one page of comments for a post id. getComments sends a GET to /v13/comment with pid and
 * page and parses the reply as CommentResponse. After the inherited succeedOrThrow step it returns
 * the comment list from the data section.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.provider.rx.RequestHelper;
import com.dalsaria.health.fitness.provider.dal.net.http.request.RequestFactory;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CommentInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.response.CommentResponse;
import com.dalsaria.health.fitness.provider.dal.net.http.url.ApiPaths;
import com.dalsaria.health.fitness.provider.rxcompat.RxTransforms;

import d.a.y;

import java.util.List;

import javax.inject.Inject;

public class CommentApi extends RequestHelper implements com.dalsaria.health.fitness.provider.remote.api.CommentApi {
    @Inject
    RequestFactory http;

    public CommentApi() {
        getStorage().inject(this);
    }

    @Override
    public y<List<CommentInfo.CommentBean>> getComments(String pid, int page) {
        // page is passed unchanged, so whether numbering starts at 0 or 1 is up to the server;
        // getData() is dereferenced directly, so a reply without a data section throws inside this
        // chain.
        return http.createRequest(ApiPaths.buildDefaultUrl("/v13/comment"))
                .get()
                .addParameter("pid", pid)
                .addParameter("page", page)
                .execute(CommentResponse.class)
                .c(RxTransforms.ioScheduler())
                .a(succeedOrThrow())
                .o(response -> response.getData().getComment());

    }
}
