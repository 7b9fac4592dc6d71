/*
 * Serializable model for an app record, marked with rapidorm's c_2 annotation, with a_2 on each of
 * its six instance fields, and exposed through plain getters and setters. Five fields name their
 * column through a, and local_version_code and package_name also set b = true, while status
 * carries a bare a_2.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import com.wangjie.rapidorm.a.a.a_2;
import com.wangjie.rapidorm.a.a.c_2;

import java.io.Serializable;

@c_2
public class App implements Serializable {

    /**
     * Package-private int constants 0, 1 and 2, visible only to code in this package; status
     * itself is an Integer field.
     */
    static final int STATUS_INSTALLED = 0;
    static final int STATUS_UPDATE = 1;
    static final int STATUS_UNINSTALLED = 2;
    @a_2(a = "local_version_code", b = true)
    Long localVersionCode;
    @a_2(a = "server_version_code")
    Long serverVersionCode;
    @a_2(a = "latest_version_code")
    Long latestVersionCode;
    @a_2(a = "package_name", b = true)
    String packageName;
    @a_2(a = "update_time")
    String updateTime;
    /**
     * Bare a_2 with no a value, unlike the other five annotated fields.
     */
    @a_2
    Integer status;

    public Long getLocalVersionCode() {
        return localVersionCode;
    }

    public void setLocalVersionCode(Long localVersionCode) {
        this.localVersionCode = localVersionCode;
    }

    public Long getServerVersionCode() {
        return serverVersionCode;
    }

    public void setServerVersionCode(Long serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
    }

    public Long getLatestVersionCode() {
        return latestVersionCode;
    }

    public void setLatestVersionCode(Long latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints the label APP in capitals, quoting the two String fields and leaving the numeric
        // ones bare, for example APP{localVersionCode=3, serverVersionCode=null,
        // latestVersionCode=5, packageName='p', updateTime='t', status=0}; null values print as
        // null.
        return "APP{" +
                "localVersionCode=" + localVersionCode +
                ", serverVersionCode=" + serverVersionCode +
                ", latestVersionCode=" + latestVersionCode +
                ", packageName='" + packageName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", status=" + status +
                '}';
    }
}
