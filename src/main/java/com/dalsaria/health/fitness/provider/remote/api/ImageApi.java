/*
 * Declares image calls: a user lookup by type, a URL builder taking three strings, and two calls
 * that each yield a Bitmap through y.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import android.graphics.Bitmap;

import com.dalsaria.health.fitness.provider.course.CourseDetail;
import com.dalsaria.health.fitness.provider.dal.db.model.User;

import d.a.y;

public interface ImageApi {

    y<User> getUser(String type);

    String buildImageUrl(String imageUrl, String baseUrl, String param);

    y<Bitmap> createPoster(String rootView, String imgUrl, String icon, int original_width, int original_height);

    y<Bitmap> runAction(CourseDetail courseDetail);

}
