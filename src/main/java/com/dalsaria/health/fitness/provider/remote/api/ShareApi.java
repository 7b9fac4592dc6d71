/*
 * Declares one call taking a CourseRecord and returning y<Void>.
 */
package com.dalsaria.health.fitness.provider.remote.api;

import com.dalsaria.health.fitness.provider.course.CourseRecord;

import d.a.y;

public interface ShareApi {

    y<Void> runWithTimeout(CourseRecord courseRecord);

}
