/*
 * Gson-mapped page of comments. The reply's "comment" array fills a list of CommentBean, each with
 * author and content fields read through getters only. The list, and every field in it, stays null
 * when its key is missing from the reply.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments on a course.
 */
public class CommentInfo implements Serializable {

    private List<CommentBean> comment;

    public List<CommentBean> getComment() {
        return comment;
    }

    /**
     * One comment: the author (name, logo, VIP kind and name) and the text with optional pictures.
     */
    public static class CommentBean implements Serializable {

        private String name;
        private String logo;
        /**
         * VIP kind "1" to "10"; empty for authors without a membership.
         */
        private String vtype;
        private String vname;
        private String content;
        /**
         * Null when the comment has no "imagelist" key, so check it before iterating.
         */
        private List<String> imagelist;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getVtype() {
            return vtype;
        }

        public String getVname() {
            return vname;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImagelist() {
            return imagelist;
        }
    }
}
