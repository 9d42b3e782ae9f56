package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One account of the logged-in user. UserHelper stores the whole list of accounts as Gson JSON in
 * SharedPreferences and reads it back on every call, so every field must survive a Gson round
 * trip.
 */
public class LoginDataBean implements Serializable {
    /** 账号ID, also the Tencent IM user id and the JPush alias suffix */
    private String accountId;
    /** 登录账号 */
    private String accountNo;
    /** 手机号, a password login counts as done only when it is present */
    private String mobilephone;
    /** 昵称 */
    private String nickName;
    /** 头像地址 */
    private String headImg;
    /** 组织机构ID, used as the group id and as a JPush tag */
    private String organizeId;
    /** 组织机构名称 */
    private String organizeName;
    /** 组织机构类型, also a JPush tag */
    private int organizeType;
    /** 所属公司ID */
    private String companyId;
    /** 岗位信息. Only the first entry is used: it decides the role the app logs in with. */
    private ArrayList<StationInfoBean> stationInfo;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public void setOrganizeName(String organizeName) {
        this.organizeName = organizeName;
    }

    public int getOrganizeType() {
        return organizeType;
    }

    public void setOrganizeType(int organizeType) {
        this.organizeType = organizeType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public ArrayList<StationInfoBean> getStationInfo() {
        return stationInfo;
    }

    public void setStationInfo(ArrayList<StationInfoBean> stationInfo) {
        this.stationInfo = stationInfo;
    }

    /**
     * A post held by the account.
     */
    public static class StationInfoBean implements Serializable {
        /** 岗位ID */
        private String stationId;
        /** 角色类型: 1 经纪人, 2 异业经纪人, 3 经纪公司管理员, 4 城市公司管理员, 101 对接人, 108 渠道专员 */
        private int roleType;
        /** 数据权限范围, sent along with every request by AddCookiesInterceptor */
        private String scope;

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }
    }
}
