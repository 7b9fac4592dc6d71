/*
 * Describes one training as a tree of serializable holders: the outer object keeps a list of
 * Comment entries, one InfoBean, an int and a string, and the InfoBean keeps a list of Action
 * entries beside its many scalar fields. Every field has a getter and setter that store or return
 * the reference directly, so lists passed in or handed out are shared, not copied. Only getCtype
 * changes a value on the way out, replacing null with 0.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import com.google.gson.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes every object it references, which is why Comment,
 * InfoBean and Action all implement Serializable too; a List field only serializes if its runtime
 * implementation does, and a null field is written as null.
 */
public class TrainingInfo implements Serializable {

    /**
     * Carries c_2 with the string "comment", which differs from the field name; actionList,
     * dayOrWeekNo and countdownTime carry the same annotation with their own strings, so renaming
     * any of these Java fields leaves its annotated string as it was.
     */
    @c_2(a = "comment")
    private List<Comment> commentList;

    private InfoBean info;

    /**
     * Primitive int, so an object whose setIsadd was never called reports 0 rather than null; a
     * caller cannot tell a stored 0 from a value that was never set.
     */
    private int isadd;

    private String lxkfpic;


    /**
     * Returns the stored list itself, possibly null; adding or removing entries through it changes
     * this object's state directly.
     */
    public List<Comment> getCommentList() {
        return commentList;
    }

    /**
     * Keeps the caller's list reference as is, so later edits the caller makes to that list show
     * through getCommentList.
     */
    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }


    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public int getIsadd() {
        return isadd;
    }

    public void setIsadd(int isadd) {
        this.isadd = isadd;
    }

    public String getLxkfpic() {
        return lxkfpic;
    }

    public void setLxkfpic(String lxkfpic) {
        this.lxkfpic = lxkfpic;
    }

    /**
     * One entry of commentList holding three nullable values. Being static, an instance keeps no
     * hidden reference to a TrainingInfo, so it can be created, held or serialized on its own;
     * InfoBean and Action are static for the same reason.
     */
    public static class Comment implements Serializable {

        private String logo;
        /**
         * Boxed and nullable; unboxing a null into an int throws NullPointerException, and unlike
         * getCtype this getter supplies no default.
         */
        private Integer vtype;
        private String content;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }


        public Integer getVtype() {
            return vtype;
        }

        public void setVtype(Integer vtype) {
            this.vtype = vtype;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * The training's main body: descriptive strings, boxed Integer and Long values, a list of
     * strings and the ordered actionList. Nothing here keeps fields consistent with each other;
     * each is set and read on its own.
     */
    public static class InfoBean implements Serializable {

        private String id;
        private String title;
        private String description;
        private String coverpic;
        private String bgpic;
        private String tspic;
        private String aim;
        private String diff;
        private Long power;
        /**
         * String here while Action.trainnum is an Integer, so moving a value between the two needs
         * an explicit parse or toString.
         */
        private String trainnum;
        private String actnum;
        private Integer actaccess;
        /**
         * Long here while Action.duration is a String; a null Long unboxed into long throws
         * NullPointerException, and the String form needs parsing first.
         */
        private Long duration;
        /**
         * zipurl, zipurl1 and zipurl2 are three independent fields; no getter falls back from one
         * to another when a value is null.
         */
        private String zipurl;
        private String zipurl1;
        private String zipurl2;
        private String zipmd5;
        private String num;
        private String uptime;
        private String status;
        private Integer sex;
        private String videourl;

        /**
         * Read through getCtype, which never returns null even while this field is null.
         */
        private Integer ctype;
        private String teacher;
        private String logo;
        /**
         * A list kept apart from the single description string; neither is built from the other,
         * so both must be set separately.
         */
        private List<String> desc;

        /**
         * Annotated with "items"; holds the Action steps in the order they were stored, and
         * nothing here sorts them by dayOrWeekNo or any other field.
         */
        @c_2(a = "items")
        private List<Action> actionList;

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCoverpic() {
            return coverpic;
        }

        public void setCoverpic(String coverpic) {
            this.coverpic = coverpic;
        }

        public String getBgpic() {
            return bgpic;
        }

        public void setBgpic(String bgpic) {
            this.bgpic = bgpic;
        }

        public String getTspic() {
            return tspic;
        }

        public void setTspic(String tspic) {
            this.tspic = tspic;
        }

        public String getAim() {
            return aim;
        }

        public void setAim(String aim) {
            this.aim = aim;
        }

        public String getDiff() {
            return diff;
        }

        public void setDiff(String diff) {
            this.diff = diff;
        }

        public Long getPower() {
            return power;
        }

        public void setPower(Long power) {
            this.power = power;
        }

        public String getTrainnum() {
            return trainnum;
        }

        public void setTrainnum(String trainnum) {
            this.trainnum = trainnum;
        }

        public String getActnum() {
            return actnum;
        }

        public void setActnum(String actnum) {
            this.actnum = actnum;
        }

        public Integer getActaccess() {
            return actaccess;
        }

        public void setActaccess(Integer actaccess) {
            this.actaccess = actaccess;
        }

        public Long getDuration() {
            return duration;
        }

        public void setDuration(Long duration) {
            this.duration = duration;
        }

        public String getZipurl() {
            return zipurl;
        }

        public void setZipurl(String zipurl) {
            this.zipurl = zipurl;
        }

        public String getZipurl1() {
            return zipurl1;
        }

        public void setZipurl1(String zipurl1) {
            this.zipurl1 = zipurl1;
        }

        public String getZipurl2() {
            return zipurl2;
        }

        public void setZipurl2(String zipurl2) {
            this.zipurl2 = zipurl2;
        }

        public String getZipmd5() {
            return zipmd5;
        }

        public void setZipmd5(String zipmd5) {
            this.zipmd5 = zipmd5;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<Action> getActionList() {
            return actionList;
        }

        public void setActionList(List<Action> actionList) {
            this.actionList = actionList;
        }


        /**
         * Substitutes 0 for a missing value so callers can unbox or compare the result without a
         * null check: a stored null yields 0 and a stored 3 yields 3. A stored 0 and an absent
         * value therefore look the same to callers.
         */
        public Integer getCtype() {
            return ctype == null ? 0 : ctype;
        }

        /**
         * Stores null as given; the 0 default exists only in getCtype, so the field itself still
         * holds null afterwards.
         */
        public void setCtype(Integer ctype) {
            this.ctype = ctype;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<String> getDesc() {
            return desc;
        }

        public void setDesc(List<String> desc) {
            this.desc = desc;
        }


        /**
         * One step of actionList. Most values are boxed or String and stay null until set; isToday
         * and lastDuration are primitives that start at false and 0 instead.
         */
        public static class Action implements Serializable {


            private String id;
            private String title;
            private String description;

            private String breath;
            private String action;
            private String mistake;

            private String coverpic;
            private String bodypic;
            private String videourl;
            private String videomd5;

            private String aim;
            /**
             * A String, unlike the Long duration in InfoBean and the long lastDuration below.
             */
            private String duration;
            private String num;
            private String uptime;
            private String status;

            /**
             * Annotated with "sort"; nullable, and its getter returns it unchanged, so a missing
             * value comes back null rather than defaulting as getCtype does.
             */
            @c_2(a = "sort")
            private Integer dayOrWeekNo;

            @c_2(a = "actionbroadcast")
            private Integer countdownTime;

            /**
             * These five Integer fields each read back null when unset, so unboxing any of them
             * into int without a check throws NullPointerException.
             */
            private Integer actiontype;
            private Integer actionstarttime;

            private Integer actionperiod;
            private Integer trainnum;
            private Integer stay;

            /**
             * Primitive flag starting false. Its accessors are getToday and setToday, so
             * JavaBeans-style introspection sees a property named today, not isToday.
             */
            private boolean isToday;

            /**
             * Primitive long starting at 0, kept apart from the duration string; nothing here
             * updates one from the other.
             */
            private long lastDuration;

            public boolean getToday() {
                return isToday;
            }

            public void setToday(boolean today) {
                isToday = today;
            }

            public long getLastDuration() {
                return lastDuration;
            }

            public void setLastDuration(long lastDuration) {
                this.lastDuration = lastDuration;
            }

            public Integer getDayOrWeekNo() {
                return dayOrWeekNo;
            }

            public void setDayOrWeekNo(Integer dayOrWeekNo) {
                this.dayOrWeekNo = dayOrWeekNo;
            }

            public Integer getCountdownTime() {
                return countdownTime;
            }

            public void setCountdownTime(Integer countdownTime) {
                this.countdownTime = countdownTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getBreath() {
                return breath;
            }

            public void setBreath(String breath) {
                this.breath = breath;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getMistake() {
                return mistake;
            }

            public void setMistake(String mistake) {
                this.mistake = mistake;
            }

            public String getCoverpic() {
                return coverpic;
            }

            public void setCoverpic(String coverpic) {
                this.coverpic = coverpic;
            }

            public String getBodypic() {
                return bodypic;
            }

            public void setBodypic(String bodypic) {
                this.bodypic = bodypic;
            }

            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }

            public String getVideomd5() {
                return videomd5;
            }

            public void setVideomd5(String videomd5) {
                this.videomd5 = videomd5;
            }

            public String getAim() {
                return aim;
            }

            public void setAim(String aim) {
                this.aim = aim;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getUptime() {
                return uptime;
            }

            public void setUptime(String uptime) {
                this.uptime = uptime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }


            public Integer getActiontype() {
                return actiontype;
            }

            public void setActiontype(Integer actiontype) {
                this.actiontype = actiontype;
            }

            public Integer getActionstarttime() {
                return actionstarttime;
            }

            public void setActionstarttime(Integer actionstarttime) {
                this.actionstarttime = actionstarttime;
            }

            public Integer getActionperiod() {
                return actionperiod;
            }

            public void setActionperiod(Integer actionperiod) {
                this.actionperiod = actionperiod;
            }

            public Integer getTrainnum() {
                return trainnum;
            }

            public void setTrainnum(Integer trainnum) {
                this.trainnum = trainnum;
            }

            public Integer getStay() {
                return stay;
            }

            public void setStay(Integer stay) {
                this.stay = stay;
            }
        }


    }
}
