/*
 * Carries diagnostic details about one download attempt. DownloadHelper.buildRequest builds it
 * from the entry and a message, and DownloadManager's listener logs it through toString and
 * forwards it to the global onDownloadError. It is a plain Serializable bean: each field has a
 * getter and setter with no validation.
 */
package com.dalsaria.health.fitness.provider.dal.net.download.core;

import java.io.Serializable;

public class DownloadReportMessage implements Serializable {
    //当前下载地址
    private String downloadUrl;
    //下载遇到的报错信息
    private String errorMessage;
    //下载次数
    private int downloadCount;
    //CDN服务器ip
    private String cdnIp;
    //当前文件长度
    private int totalLength;
    //计划id
    private String planId;
    //备注
    private String remark;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getCdnIp() {
        return cdnIp;
    }

    public void setCdnIp(String cdnIp) {
        this.cdnIp = cdnIp;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Leaves out remark, so the text DownloadManager logs in onReport does not show it.
        return "FitDownloadReportMessage{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", downloadCount=" + downloadCount +
                ", cdnIp='" + cdnIp + '\'' +
                ", totalLength=" + totalLength +
                ", planId='" + planId + '\'' +
                '}';
    }
}
