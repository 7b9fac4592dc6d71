/*
 * Declares one call taking a type string and an item count, returning a y of CommentBean lists.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.CommentInfo;

import d.a.y;

import java.util.List;

public interface CommentApi {
    y<List<CommentInfo.CommentBean>> getComments(String type, int itemCount);
}
