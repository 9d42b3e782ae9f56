package com.briratro.baselibrary.bean;

/**
 * 房源动态
 */
public class HouseDynamicBean{
    /**
     * Public fields with no accessors. createTime is a String, so parse it before comparing.
     */
    public String id;           //动态id
    public String content;      //动态内容
    public String createTime;   //动态时间
}
