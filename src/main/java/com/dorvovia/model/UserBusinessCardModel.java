/*
 * Business card data for a user account: identity, post, city, store and company fields, display
 * text, label, focus community and visitor lists, and integer counters.
 */
package com.dorvovia.model;

import com.briratro.baselibrary.bean.VisitorModel;

import java.util.List;

/**
 * desc : 用户账户的名片信息
 */

public class UserBusinessCardModel {

    public String id;
    public String name;
    public String phone;

    /**
     * City, store and company each appear as an id and name pair.
     */
    public String post;
    public String cityId;
    public String cityName;
    public String storeId;
    public String storeName;
    public String companyId;
    public String companyName;

    public String contactAddress;  // 名片显示地址
    public String personalSignature;  // 个性签名

    public String headImgUrl;
    public String eshopLogo;   // 个人头像

    /**
     * None of these lists has an initializer, so each stays null until it is filled in.
     */
    public List<UserMainCommunityFocusModel> mainCommunityList;

    public List<LabelModel> labelList;

    public List<VisitorModel> visitorList;

    // 微信号码
    public String wechatNumber;

    // 论坛点赞人数
    public int totalLikes;

    // 论坛评论人数
    public int totalMsgs;

    // 论坛参与话题的次数
    public int totalContact;

    // 新房预约的数量
    public int totalNewproAppointment;

    // 看自己小区房源的数量
    public int totalTakesee;

    // 名片分享次数
    public int totalShare;

    // 看自己的人数
    public int totalVisitors;

    // 是否开通 E店（0：不开通，1：开通）
    public int eshopState;
}
