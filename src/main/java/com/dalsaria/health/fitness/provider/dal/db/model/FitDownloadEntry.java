/*
 * Holds one file download record: its URLs, checksum, length progress, paths, owning plan and
 * retry count, with plain getters and setters. Its fields carry a_2 annotations and the class a
 * c_2 annotation. Setting the URL also rewrites id from that URL's host and path, so id follows
 * the last setUrl call whose URL parsed.
 */
package com.dalsaria.health.fitness.provider.dal.db.model;

import com.dalsaria.health.fitness.provider.archive.StringUtils;
import com.wangjie.rapidorm.a.a.a_2;
import com.wangjie.rapidorm.a.a.c_2;

import java.io.Serializable;
import java.net.URL;

/**
 * 文件资源下载表
 */
@c_2
public class FitDownloadEntry implements Serializable {
    /**
     * The only field whose annotation sets b = true; setUrl overwrites it whenever the URL parses.
     */
    @a_2(b = true)
    String id;
    /**
     * Stored under the column name download_url rather than the field name; currentLength and
     * totalLength are likewise renamed to snake_case.
     */
    @a_2(a = "download_url")
    String url;
    @a_2
    String url2;
    @a_2
    String url3;

    @a_2
    String md5;
    @a_2(a = "current_length")
    int currentLength;
    @a_2(a = "total_length")
    int totalLength;
    @a_2
    int percent;
    @a_2
    String downloadPath;
    /**
     * New instances start with state and tryTimes at 1 rather than 0.
     */
    @a_2
    int state = 1;
    @a_2
    double fileSize;
    @a_2
    String tempPath;
    @a_2
    String planTitle;
    @a_2
    boolean isZip;

    @a_2(a = "planId")
    String planId;
    @a_2
    int position;
    @a_2
    int tryTimes = 1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    /**
     * If new URL throws, the Throwable is printed and swallowed, leaving id unchanged while url is
     * still stored. For a URL with host h, path /dir/f.zip and a query string, id becomes
     * h/dir/f.zip; scheme, port, query and fragment are dropped, so URLs differing only in those
     * share an id.
     */
    public void setUrl(String url) {

        try {
            URL url21 = new URL(url);
            id = url21.getHost() + url21.getPath();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        this.url = url;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(int currentLength) {
        this.currentLength = currentLength;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    /**
     * Returns "" in place of the stored path whenever StringUtils.isEmpty accepts it, so callers
     * never receive that stored value.
     */
    public String getDownloadPath() {
        return StringUtils.isEmpty(downloadPath) ? "" : downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isZip() {
        return isZip;
    }

    public void setZip(boolean zip) {
        isZip = zip;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public double getFileSize() {
        return fileSize;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    /**
     * Equals the column name declared on url's annotation.
     */
    public static final String DOWNLOAD_URL = "download_url";

    /**
     * Lists every field except id, and the text after the opening brace begins with a comma.
     */
    @Override
    public String toString() {
        return "FitDownloadEntry{" +
                ", url='" + url + '\'' +
                ", url2='" + url2 + '\'' +
                ", url3='" + url3 + '\'' +
                ", md5='" + md5 + '\'' +
                ", currentLength=" + currentLength +
                ", totalLength=" + totalLength +
                ", percent=" + percent +
                ", downloadPath='" + downloadPath + '\'' +
                ", state=" + state +
                ", fileSize=" + fileSize +
                ", tempPath='" + tempPath + '\'' +
                ", planTitle='" + planTitle + '\'' +
                ", isZip=" + isZip +
                ", planId='" + planId + '\'' +
                ", position=" + position +
                ", trytimes=" + tryTimes +
                '}';
    }
}
