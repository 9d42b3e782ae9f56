/*
 * Holds one activity's fields as plain properties, each read and written through a matching getter
 * and setter with no checks, so every field starts as null or zero until set. The class implements
 * Serializable and all its fields are Strings or ints, so whole instances can go through Java
 * serialization. Other beans in this package nest it: singly in ActivityLinkBean and as a list in
 * AgentMainScore.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or retyping a field changes it.
 */
public class ActivityBean implements Serializable {
    /**
     * 活动ID 详情用
     */
    private String activityId;
    /**
     * 活动title
     */
    private String activityTitle;
    /**
     * 活动开始时间
     */
    private String activityStartTime;
    /**
     * 活动封面
     */
    private String activityCover;
    /**
     * 已报名人数
     */
    private int signNum;
    /**
     * 活动地址
     */
    private String activityLink;
    /**
     * 展会类型
     */
    private int exhibitionType;
    /**
     * 展会类型活动连接
     */
    private String smallPdsActivityLink;
    /**
     * 活动类型
     */
    private int activityType;
    /**
     * 活动详情
     */
    private String activityDescribe;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityCover() {
        return activityCover;
    }

    public void setActivityCover(String activityCover) {
        this.activityCover = activityCover;
    }

    /**
     * Returns the stored int as its decimal text, so a count of 12 comes back as "12" and an unset
     * count as "0", while the setter takes an int; callers get a String they must parse to do
     * arithmetic.
     */
    public String getSignNum() {
        return signNum + "";
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public String getActivityLink() {
        return activityLink;
    }

    public void setActivityLink(String activityLink) {
        this.activityLink = activityLink;
    }

    public int getExhibitionType() {
        return exhibitionType;
    }

    public void setExhibitionType(int exhibitionType) {
        this.exhibitionType = exhibitionType;
    }

    public String getSmallPdsActivityLink() {
        return smallPdsActivityLink;
    }

    public void setSmallPdsActivityLink(String smallPdsActivityLink) {
        this.smallPdsActivityLink = smallPdsActivityLink;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityDescribe() {
        return activityDescribe;
    }

    public void setActivityDescribe(String activityDescribe) {
        this.activityDescribe = activityDescribe;
    }
}
