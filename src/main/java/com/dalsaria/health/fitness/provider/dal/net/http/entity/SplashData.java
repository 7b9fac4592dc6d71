/*
 * Plain serializable holder for two strings and one nullable Integer; each getter returns its
 * field as stored and each setter overwrites it with no checks, so all three start null until set.
 */
package com.dalsaria.health.fitness.provider.dal.net.http.entity;

import java.io.Serializable;

public class SplashData implements Serializable {

    private String apkurl;
    private String apkmd5;
    private Integer myproject;

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public String getApkmd5() {
        return apkmd5;
    }

    public void setApkmd5(String apkmd5) {
        this.apkmd5 = apkmd5;
    }

    public Integer getMyproject() {
        return myproject;
    }

    public void setMyproject(Integer myproject) {
        this.myproject = myproject;
    }
}
