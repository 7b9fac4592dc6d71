/*
 * Push event that adds a signal code, a show flag and timing fields to the inherited id, type and
 * payload; the Or getters return a caller-supplied fallback when a timing field was never set.
 */
package com.dalsaria.lerad.event.push;

import com.dalsaria.lerad.event.SignalEvent;

import java.io.Serializable;

public class PushEvent extends SignalEvent implements Serializable {//它强任性的直接继承的SignalEvent，没有包装一层

    private Integer signalCode;
    /**
     * Starts false, but setShow(null) can clear it; isShow reads null as false.
     */
    private Boolean show = false;
    private Long timeMillis;///< 时间
    private Long durationMillis;///< 时长
    private long currentTime;

    public Integer getSignalCode() {
        return signalCode;
    }

    public void setSignalCode(Integer signalCode) {
        this.signalCode = signalCode;
    }

    public boolean isShow() {
        return show != null && show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public long getTimeMillisOr(long optInt) {
        return (null != timeMillis) ? timeMillis : optInt;
    }

    public Long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(Long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * The int fallback widens to long: an unset duration with fallback 5000 returns 5000L, while a
     * stored value wins even when it is 0.
     */
    public long getDurationMillisOr(int optInt) {
        return (null == durationMillis) ? optInt : durationMillis;
    }

    public void setDurationMillis(Long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * Unboxes into a primitive field, so the argument must be non-null; if never set, currentTime
     * reads 0.
     */
    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    @Override
    public String toString() {
        return "PushEvent{" + "isShow=" + show + ", signalCode=" + signalCode + ", currentTime=" + currentTime + ", id=" + id + ", type=" + type + ", items=" + item + '}';
    }
}
