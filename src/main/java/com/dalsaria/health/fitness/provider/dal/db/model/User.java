/*
 * Signed-in user record, used both for the parsed reply and as a table row. isLogin and isMember
 * derive the login and membership state from token and expire. The guest state is the shared
 * USER_NOT_LOGIN instance, which sets only the guest token. Every other field of it is null, so
 * isMember is always false for it.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as sent by the user reply; the same fields are the columns of the User table
 * (token is stored as u_token). All values are strings except planCount.
 */
public class User implements Serializable {

    /**
     * Token every logged-out user shares; it also names the guest database.
     */
    private static final String NOT_LOGIN_TOKEN = "not_login_token";

    /**
     * Identity sentinel for "nobody is signed in"; compare with ==, not equals.
     */
    public static final User USER_NOT_LOGIN = new User(NOT_LOGIN_TOKEN);

    /**
     * Null or empty means no session, just like the guest token; see isLogin.
     */
    String token;
    String id;
    String name;
    String logo;
    String sex;
    String city;
    String province;
    String country;
    String regtime;
    String logintime;
    String authid;
    String uptime;
    String status;
    /**
     * VIP kind, "1" to "10"; empty when the user never had a membership.
     */
    String vtype;
    String vname;
    /**
     * Start and end of the membership, unix seconds.
     */
    String vbtime;
    String vetime;
    /**
     * Training minutes in total.
     */
    String allmins;
    String alldays;
    String ctdays;
    String allact;
    String allpower;
    /**
     * "0" while the membership runs, "1" once it has ended or was never bought.
     */
    String expire;
    /**
     * Boxed, so it stays null when the reply or the row has no value. getPlanCount can therefore
     * return null, and callers must check before unboxing.
     */
    Integer planCount;

    /**
     * Not a column: the last courses come with the user reply only.
     */
    @SerializedName("lastcourse")
    private List<Course> lastCourse;

    public User() {
    }

    /**
     * Sets only token; this is how USER_NOT_LOGIN is built.
     */
    public User(String token) {
        this.token = token;
    }

    /**
     * Signed in means a real token: neither missing nor the shared guest token.
     */
    public boolean isLogin() {
        // Examples: null, "" and "not_login_token" give false; any other string, such as "abc",
        // gives true.
        return !TextUtils.isEmpty(token) && !NOT_LOGIN_TOKEN.equals(token);
    }

    /**
     * A member is a signed-in user whose membership has not expired.
     */
    public boolean isMember() {
        // Example: a logged-in user with expire "0" is a member. expire "1", null or any other
        // value is not a member. A guest is never a member, even if its expire were "0".
        return isLogin() && "0".equals(expire);
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAuthid() {
        return authid;
    }

    public String getVtype() {
        return vtype;
    }

    public String getVname() {
        return vname;
    }

    public String getVetime() {
        return vetime;
    }

    public String getAllmins() {
        return allmins;
    }

    public String getCtdays() {
        return ctdays;
    }

    public String getAllpower() {
        return allpower;
    }

    public String getExpire() {
        return expire;
    }

    public Integer getPlanCount() {
        return planCount;
    }

    public List<Course> getLastCourse() {
        return lastCourse;
    }

    public void setLastCourse(List<Course> lastCourse) {
        this.lastCourse = lastCourse;
    }
}
