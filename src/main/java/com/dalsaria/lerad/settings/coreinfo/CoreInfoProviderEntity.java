/*
 * Serializable holder of eight nullable String fields with plain accessors, two of them yes/no
 * flags kept as text, plus the text constants TRUE_VALUE and FALSE_VALUE. toString prints every
 * field in single quotes, so an unset one appears as 'null'.
 */
package com.dalsaria.lerad.settings.coreinfo;

import java.io.Serializable;

public class CoreInfoProviderEntity implements Serializable {

    /**
     * No method in this class reads these constants; the flag getters hand back the stored text
     * unchanged.
     */
    public static final String TRUE_VALUE = "true";
    public static final String FALSE_VALUE = "false";

    private String id;

    // 是否忽略
    private String isHotIgnore;

    // 是否需要更新
    private String isNeedUpdate;
    // 云端 版本号
    private String roomOnlineCode;
    // 版本描述
    private String updateDes;

    // 云端 版本名称
    private String roomOnlineVersionName;
    // 云端 app大小
    private String roomOnlineSize;
    // 本地 版本名称
    private String roomLocalVersionName;

    /**
     * Boolean-style name but a String result: it may be null, "true", "false" or any other text,
     * so callers compare text rather than test a boolean.
     */
    public String isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setIsNeedUpdate(String isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }

    /**
     * Stored as text, so comparing two codes needs parsing first: as strings "10" sorts before
     * "9".
     */
    public String getRoomOnlineCode() {
        return roomOnlineCode;
    }

    public void setRoomOnlineCode(String roomOnlineCode) {
        this.roomOnlineCode = roomOnlineCode;
    }

    public String getUpdateDes() {
        return updateDes;
    }

    public void setUpdateDes(String updateDes) {
        this.updateDes = updateDes;
    }

    public String getRoomOnlineSize() {
        return roomOnlineSize;
    }

    public void setRoomOnlineSize(String roomOnlineSize) {
        this.roomOnlineSize = roomOnlineSize;
    }

    public String getRoomOnlineVersionName() {
        return roomOnlineVersionName;
    }

    public void setRoomOnlineVersionName(String roomOnlineVersionName) {
        this.roomOnlineVersionName = roomOnlineVersionName;
    }

    public String getRoomLocalVersionName() {
        return roomLocalVersionName;
    }

    public void setRoomLocalVersionName(String roomLocalVersionName) {
        this.roomLocalVersionName = roomLocalVersionName;
    }

    /**
     * Same String-returning pattern as isNeedUpdate, with setIsHotIgnore as its setter.
     */
    public String isHotIgnore() {
        return isHotIgnore;
    }

    public void setIsHotIgnore(String isHotIgnore) {
        this.isHotIgnore = isHotIgnore;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "CoreInfoProviderEntity{" + "id='" + id + '\'' + ", isNeedUpdate='" + isNeedUpdate + '\'' + ", roomOnlineCode='" + roomOnlineCode + '\'' + ", updateDes='" + updateDes + '\'' + ", roomOnlineSize='" + roomOnlineSize + '\'' + ", roomOnlineVersionName='" + roomOnlineVersionName + '\'' + ", roomLocalVersionName='" + roomLocalVersionName + '\'' + ", isHotIgnore='" + isHotIgnore + '\'' + '}';
    }
}
