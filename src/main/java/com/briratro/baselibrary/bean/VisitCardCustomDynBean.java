/*
 * Holds one customer activity entry, the element type of VisitCardBean's customDyn list, and mixes
 * typed and Object fields. Browse id, operate type and operate count are ints; nickname, image,
 * time, content and the ids are Strings; phone, address, source and sex are Object. Every field is
 * read and written through a plain getter and setter with no checks, so null Strings and Object
 * values of any runtime type pass through as given.
 */
package com.briratro.baselibrary.bean;

public class VisitCardCustomDynBean {

    /**
     * An int, so an unset value reads as 0 and cannot be told apart from a real id of 0.
     */
    private int customBrowseId;
    private String customNickName;
    private String customFaceImg;
    /**
     * Object fields such as this one hold whatever type was set, so a reader should test with
     * instanceof before casting, because a wrong cast throws ClassCastException.
     */
    private Object customMobilePhone;
    private Object customAddress;
    private String customLatelyVisitTime;
    private String customOperateContent;
    /**
     * No method relates customOperateType to customOperateNum or bounds either one.
     */
    private int customOperateType;
    private int customOperateNum;
    private Object customSource;
    private Object customSex;
    private String openId;
    private String unionId;
    private String isRegister;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getCustomBrowseId() {
        return customBrowseId;
    }

    public void setCustomBrowseId(int customBrowseId) {
        this.customBrowseId = customBrowseId;
    }

    public String getCustomNickName() {
        return customNickName;
    }

    public void setCustomNickName(String customNickName) {
        this.customNickName = customNickName;
    }

    public String getCustomFaceImg() {
        return customFaceImg;
    }

    public void setCustomFaceImg(String customFaceImg) {
        this.customFaceImg = customFaceImg;
    }

    public Object getCustomMobilePhone() {
        return customMobilePhone;
    }

    public void setCustomMobilePhone(Object customMobilePhone) {
        this.customMobilePhone = customMobilePhone;
    }

    public Object getCustomAddress() {
        return customAddress;
    }

    public void setCustomAddress(Object customAddress) {
        this.customAddress = customAddress;
    }

    public String getCustomLatelyVisitTime() {
        return customLatelyVisitTime;
    }

    public void setCustomLatelyVisitTime(String customLatelyVisitTime) {
        this.customLatelyVisitTime = customLatelyVisitTime;
    }

    public String getCustomOperateContent() {
        return customOperateContent;
    }

    public void setCustomOperateContent(String customOperateContent) {
        this.customOperateContent = customOperateContent;
    }

    public int getCustomOperateType() {
        return customOperateType;
    }

    public void setCustomOperateType(int customOperateType) {
        this.customOperateType = customOperateType;
    }

    public int getCustomOperateNum() {
        return customOperateNum;
    }

    public void setCustomOperateNum(int customOperateNum) {
        this.customOperateNum = customOperateNum;
    }

    public Object getCustomSource() {
        return customSource;
    }

    public void setCustomSource(Object customSource) {
        this.customSource = customSource;
    }

    public Object getCustomSex() {
        return customSex;
    }

    public void setCustomSex(Object customSex) {
        this.customSex = customSex;
    }
}
