/*
 * A Serializable holder for one scene launch: project id, background music URL and flag, load
 * mode, a numeric type and a room type. It can be built empty and filled through setters, or
 * filled at once by the six-argument constructor, which assigns each parameter to the field of the
 * same name.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;

public class Unity3DBean implements Serializable {

    private String proId;//工程号
    private String bgmUrl;
    /**
     * An int flag rather than a boolean, and nothing here ties it to bgmUrl, so a URL may be
     * present while hasBgm is 0.
     */
    private int hasBgm;
    private  String loadMode;
    private int unityType;
    private String roomType;

    public Unity3DBean() {
    }

    public Unity3DBean(String proId, String bgmUrl, int hasBgm, String loadMode, int unityType,String roomType) {
        this.proId = proId;
        this.bgmUrl = bgmUrl;
        this.hasBgm = hasBgm;
        this.loadMode = loadMode;
        this.unityType = unityType;
        this.roomType=roomType;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getBgmUrl() {
        return bgmUrl;
    }

    public void setBgmUrl(String bgmUrl) {
        this.bgmUrl = bgmUrl;
    }

    public int getHasBgm() {
        return hasBgm;
    }

    public void setHasBgm(int hasBgm) {
        this.hasBgm = hasBgm;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    public int getUnityType() {
        return unityType;
    }

    public void setUnityType(int unityType) {
        this.unityType = unityType;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
