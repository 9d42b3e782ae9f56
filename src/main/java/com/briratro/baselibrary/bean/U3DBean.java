/*
 * A Serializable bundle of String settings for a scene launch, covering project, user, remote
 * mode, server addresses, picture-in-picture size and a debug flag. The no-argument constructor
 * leaves every field null except sceneLoadMode and debug, which start as "0". The three-argument
 * constructor fills project, remote flag and load mode, and also sets a fixed data server. The
 * six-argument constructor fills project, load mode, user and remote-user details, and also sets
 * fixed data and stream server addresses. All flags and sizes are Strings, so callers compare and
 * parse text.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;

public class U3DBean implements Serializable {
    private String sceneLoadMode = "0";//加载模式
    private String projectID;//工程号
    private String projectName;//工程名
    private String dataServer;//服务器地址
    private String mobileNetworkDownload;//是否允许移动网络下载
    private String userID;//用户id
    private String userType;//用户类型
    private String isRemote;//是否远程模式
    /**
     * Stays "0" after every constructor, since none of them assigns it; only setDebug changes it.
     */
    private String debug = "0";//默认不是debug模式
    private String remoteServer;//推流地址
    /**
     * Width and height are Strings that no constructor sets, so they are null until their setters
     * run, and a caller needing numbers must parse them and handle that null.
     */
    private String portraitWidth;//画中画宽
    private String portraitHeight;//画中画高
    //远程模式
    private String remoteUserID;
    //画中画
    private String remoteUserHeadUrl;//用户头像
    public U3DBean(){
    }
    /**
     * Leaves userID, userType and remoteServer null, so a caller using this form must set them if
     * they are needed.
     */
    public U3DBean(String projectID,String isRemote,String sceneLoadMode) {
        this.projectID = projectID;
        this.isRemote = isRemote;
        this.sceneLoadMode=sceneLoadMode;
        this.dataServer = "https://api.mapp.example/mfapp/";
    }

    /**
     * Does not set isRemote, so it stays null here, while remoteServer gets a fixed address that
     * the three-argument constructor never sets.
     */
    public U3DBean(String projectID, String sceneLoadMode, String userID,String remoteUserID,String remoteUserHeadUrl,String userType) {
        this.projectID = projectID;
        this.sceneLoadMode = sceneLoadMode;
        this.userID = userID;
        this.remoteUserID=remoteUserID;
        this.remoteUserHeadUrl=remoteUserHeadUrl;
        this.userType=userType;
        this.dataServer = "https://api.mapp.example/mfapp/";
        this.remoteServer = "203.0.113.12";//推流地址
    }
    public String getSceneLoadMode() {
        return sceneLoadMode;
    }

    public void setSceneLoadMode(String sceneLoadMode) {
        this.sceneLoadMode = sceneLoadMode;
    }
    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getDataServer() {
        return dataServer;
    }

    public void setDataServer(String dataServer) {
        this.dataServer = dataServer;
    }

    public String getMobileNetworkDownload() {
        return mobileNetworkDownload;
    }

    public void setMobileNetworkDownload(String mobileNetworkDownload) {
        this.mobileNetworkDownload = mobileNetworkDownload;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getRemoteUserID() {
        return remoteUserID;
    }

    public void setRemoteUserID(String remoteUserID) {
        this.remoteUserID = remoteUserID;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getIsRemote() {
        return isRemote;
    }

    public void setIsRemote(String isRemote) {
        this.isRemote = isRemote;
    }

    public String getRemoteServer() {
        return remoteServer;
    }

    public void setRemoteServer(String remoteServer) {
        this.remoteServer = remoteServer;
    }

    public String getPortraitWidth() {
        return portraitWidth;
    }

    public void setPortraitWidth(String portraitWidth) {
        this.portraitWidth = portraitWidth;
    }

    public String getPortraitHeight() {
        return portraitHeight;
    }

    public void setPortraitHeight(String portraitHeight) {
        this.portraitHeight = portraitHeight;
    }

    public String getDebug() {
        return debug;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }

    public String getRemoteUserHeadUrl() {
        return remoteUserHeadUrl;
    }

    public void setRemoteUserHeadUrl(String remoteUserHeadUrl) {
        this.remoteUserHeadUrl = remoteUserHeadUrl;
    }
}
