/*
 * Two-level Serializable holder: Course keeps a list of CourseInfo entries, and each CourseInfo
 * pairs an optional date with a list of CourseBeanInfo items. Both list fields carry a c_2
 * annotation whose a value ("course", "plan") differs from the field name.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import com.google.gson.a.c_2;

import java.io.Serializable;
import java.util.List;

public class Course implements Serializable {

    @c_2(a = "course")
    private List<CourseInfo> courseInfoList;


    public List<CourseInfo> getCourseInfoList() {
        return courseInfoList;
    }

    public void setCourseInfoList(List<CourseInfo> courseInfoList) {
        this.courseInfoList = courseInfoList;
    }

    public static class CourseInfo implements Serializable {

        /**
         * Boxed so an absent value stays null, which getDateTime checks before choosing its
         * fallback.
         */
        private Long date;

        public Long getDate() {
            return date;
        }

        // date is scaled by 1000; falls back to deValue when absent
        public long getDateTime(long deValue) {
            // Example: date 5 gives 5000 and date null with fallback -1 gives -1; the product is
            // taken in long after unboxing.
            return date != null ? date * 1000 : deValue;
        }

        public void setDate(Long date) {
            this.date = date;
        }

        @c_2(a = "plan")
        private List<CourseBeanInfo> courseBeanInfos;

        public List<CourseBeanInfo> getCourseBeanInfos() {
            return courseBeanInfos;
        }

        public void setCourseBeanInfos(List<CourseBeanInfo> courseBeanInfos) {
            this.courseBeanInfos = courseBeanInfos;
        }
    }
}
