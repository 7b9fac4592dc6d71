/*
 * Maps the JSON key data onto courseData via @SerializedName, next to the code and msg from
 * BaseHttpResponse.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.response;

import com.dalsaria.health.fitness.provider.dal.net.http.entity.Course;
import com.google.gson.annotations.SerializedName;

public class CourseResponse extends BaseHttpResponse {

    @SerializedName("data")
    private Course courseData;

    public Course getCourseData() {
        return courseData;
    }

    public void setCourseData(Course courseData) {
        this.courseData = courseData;
    }
}
