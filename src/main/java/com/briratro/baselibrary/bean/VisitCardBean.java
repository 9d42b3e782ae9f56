/*
 * Models a visit card response. VisitCardBean extends BaseBean and carries one DataBean with the
 * account's id, name, head image and browse count, plus three lists of customer entries. customNew
 * holds CustomNewBean entries with typed fields, customHead holds CustomHeadBean entries whose
 * fields are mostly Object, and customDyn holds entries of the separate VisitCardCustomDynBean
 * class. All four fields stay null until set, and each setter stores the given reference itself,
 * so a list passed in stays shared with the caller.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class VisitCardBean extends BaseBean {

    /**
     * A single account summary object, not a list like the other three fields.
     */
    private DataBean data;
    private List<CustomNewBean> customNew;
    private List<CustomHeadBean> customHead;
    /**
     * Uses the top-level VisitCardCustomDynBean rather than a nested class, so that type can also
     * be built and used outside VisitCardBean.
     */
    private List<VisitCardCustomDynBean> customDyn;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<CustomNewBean> getCustomNew() {
        return customNew;
    }

    public void setCustomNew(List<CustomNewBean> customNew) {
        this.customNew = customNew;
    }

    public List<CustomHeadBean> getCustomHead() {
        return customHead;
    }

    public void setCustomHead(List<CustomHeadBean> customHead) {
        this.customHead = customHead;
    }

    public List<VisitCardCustomDynBean> getCustomDyn() {
        return customDyn;
    }

    public void setCustomDyn(List<VisitCardCustomDynBean> customDyn) {
        this.customDyn = customDyn;
    }

    public static class DataBean {

        private String accountId;
        private String accountName;
        private String accountHeadImg;
        /**
         * browseSum is an int set from outside; nothing here increments it.
         */
        private int browseSum;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountHeadImg() {
            return accountHeadImg;
        }

        public void setAccountHeadImg(String accountHeadImg) {
            this.accountHeadImg = accountHeadImg;
        }

        public int getBrowseSum() {
            return browseSum;
        }

        public void setBrowseSum(int browseSum) {
            this.browseSum = browseSum;
        }
    }

    /**
     * The typed form of a customer entry: ids, counts, type, source and sex are ints and the text
     * fields are Strings, so an int value that was never set reads back as 0 rather than null.
     */
    public static class CustomNewBean {

        private int customBrowseId;
        private String customNickName;
        private String customFaceImg;
        private String customMobilePhone;
        private String customAddress;
        /**
         * The last visit time is a String; sorting entries by it only matches time order if every
         * value uses the same fixed, zero-padded format, so otherwise it must be parsed first.
         */
        private String customLatelyVisitTime;
        private String customOperateContent;
        /**
         * customOperateType and customOperateNum are separate ints; no method combines them or
         * checks their range.
         */
        private int customOperateType;
        private int customOperateNum;
        private int customSource;
        private int customSex;
        private String openId;
        private String unionId;
        /**
         * isRegister is a String, not a boolean, so callers compare its text.
         */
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

        public String getCustomMobilePhone() {
            return customMobilePhone;
        }

        public void setCustomMobilePhone(String customMobilePhone) {
            this.customMobilePhone = customMobilePhone;
        }

        public String getCustomAddress() {
            return customAddress;
        }

        public void setCustomAddress(String customAddress) {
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

        public int getCustomSource() {
            return customSource;
        }

        public void setCustomSource(int customSource) {
            this.customSource = customSource;
        }

        public int getCustomSex() {
            return customSex;
        }

        public void setCustomSex(int customSex) {
            this.customSex = customSex;
        }
    }

    /**
     * Uses the same customer field names as CustomNewBean, but most fields are Object, so each
     * stored value keeps whatever runtime type it was given and a reader must check it with
     * instanceof before casting. Only customFaceImg, openId and isRegister are Strings, and there
     * is no unionId field.
     */
    public static class CustomHeadBean {

        /**
         * An Object rather than an int, so this field can be null, unlike customBrowseId in
         * CustomNewBean, which defaults to 0.
         */
        private Object customBrowseId;
        private Object customNickName;
        private String customFaceImg;
        private Object customMobilePhone;
        private Object customAddress;
        private Object customLatelyVisitTime;
        private Object customOperateContent;
        private Object customOperateType;
        private Object customOperateNum;
        private Object customSource;
        private Object customSex;
        private String openId;

        private String isRegister;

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

        /**
         * Returns the raw Object: a value set as the Integer 7 comes back as that Integer, so
         * casting it to String would throw ClassCastException.
         */
        public Object getCustomBrowseId() {
            return customBrowseId;
        }

        public void setCustomBrowseId(Object customBrowseId) {
            this.customBrowseId = customBrowseId;
        }

        public Object getCustomNickName() {
            return customNickName;
        }

        public void setCustomNickName(Object customNickName) {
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

        public Object getCustomLatelyVisitTime() {
            return customLatelyVisitTime;
        }

        public void setCustomLatelyVisitTime(Object customLatelyVisitTime) {
            this.customLatelyVisitTime = customLatelyVisitTime;
        }

        public Object getCustomOperateContent() {
            return customOperateContent;
        }

        public void setCustomOperateContent(Object customOperateContent) {
            this.customOperateContent = customOperateContent;
        }

        public Object getCustomOperateType() {
            return customOperateType;
        }

        public void setCustomOperateType(Object customOperateType) {
            this.customOperateType = customOperateType;
        }

        public Object getCustomOperateNum() {
            return customOperateNum;
        }

        public void setCustomOperateNum(Object customOperateNum) {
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
}
