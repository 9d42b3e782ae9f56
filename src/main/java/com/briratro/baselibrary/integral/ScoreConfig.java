/*
 * Holds string constants for the points feature: SCORE codes, each labelled by its comment with
 * the action it stands for, and keys whose values repeat their own names.
 */
package com.briratro.baselibrary.integral;

public class ScoreConfig {
    public static final String KEY_SCORE_NEW = "KEY_SCORE_NEW";
    /**
     * AI分享资讯
     */
    public static final String ShareAI = "SCORE0002";
    /**
     * 3D分享资讯
     */
    public static final String Share3D = "SCORE0003";
    /**
     * 分享动态
     */
    public static final String SharePost = "SCORE0004";
    /**
     * 分享视频
     */
    public static final String ShareVideo = "SCORE0005";
    /**
     * 说房
     */
    public static final String SpeakHouse = "SCORE0006";//SpeakHouse
    /**
     * 全景店分享资讯
     */
    public static final String ShareArticle = "SCORE0007";
    /**
     * 添加客户
     */
    public static final String AddClient = "SCORE0008";
    /**
     * 客户带看
     */
    public static final String RegisterClient = "SCORE0009";
    /**
     * 每日在线
     */
    public static final String OnLine = "SCORE0017";
    /**
     * 培训签到
     */
    public static final String CheckIn = "SCORE0012";
    /**
     * 自由经纪人
     */
    public static final String AddFreeAgent = "SCORE0011";
    /**
     * 转发活动
     */
    public static final String ShareActivities = "SCORE0019";
    /**
     * These two tip keys carry no description; their values equal their names.
     */
    public static final String FissionTip1 = "FissionTip1";
    public static final String FissionTip2 = "FissionTip2";
    //客户状态变更
    public static final String ReportStateTip = "ReportStateTip";
    //客户状态变更->无效
    public static final String ReportTip = "ReportTip";
}
