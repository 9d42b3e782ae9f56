/*
 * Serializable user profile: identity and location fields, profit figures as doubles, counters,
 * auth flags, and label and focus community lists.
 */
package com.dorvovia.model;

import java.io.Serializable;
import java.util.List;

/**
 * desc : 用户信息封装
 */

public class UserModel implements Serializable{

    public String id;
    public String phone;

    /**
     * sex and keyNos are plain ints, and no value range is enforced here.
     */
    public int sex;
    public int keyNos;

    public String name;
    public String post;
    public String cityId;
    /**
     * City, area and store each come as an id and a name, and relationCityId is a separate field.
     */
    public String areaId;
    public String storeId;
    public String cityName;
    public String areaName;
    public String storeName;
    public String companyId;
    public String companyName;
    public String relationCityId;
    public String contactAddress;
    public String personalSignature;

    // 当日收益
    public double todayProfit;
    // 历史总收益
    public double historyProfit;
    // 可用收益
    public double useableProfit;

    // 委托楼盘数量
    public int totalHouse;

    // 未读的消息数量
    public int unreadMsgNum;

    // 头像资源地址
    public String headImgUrl;

    // 是否进行了业务授权
    public boolean businessAuthStatus;
    // 是否记录业务信息
    public boolean keepRecordStatus;

    public String wechatNumber;

    /**
     * Both lists start out null, because no field has an initializer.
     */
    public List<LabelModel> labelList;

    public List<UserMainCommunityFocusModel> mainCommunityList;

    // 论坛消息数
    public int totalMsgs;

}
