/*
 * Carries a list of activity customer records with total, from and to counters, all set and read
 * through plain accessors with no checks. The counters are stored exactly as given, so nothing
 * here ties total, from or to to the length of the data list. An unset list is null and unset
 * counters are zero. Each element is the nested Data type, whose fields mirror
 * ActivityClientDetailRouteBean.ActiveCustomInfo except for the type of parentId.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

/**
 * Extends BaseBean, so members declared there are inherited alongside these four fields.
 */
public class ActivityClientsBean extends BaseBean {

    private int total;
    private int from;
    private int to;
    private List<Data> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    /**
     * Returns the stored list itself, so edits through the returned reference change this bean,
     * and callers must handle null when no list was set.
     */
    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One customer record in the list. Every property is a plain field with a matching getter and
     * setter, and none is validated on set.
     */
    public static class Data {

        private int activeCustomId;
        private String customOpenId;
        private String customNickName;
        private String customFaceImg;
        private int customSex;
        /**
         * parentId is an int here, so an unset value reads as 0 rather than null, unlike the
         * String field of the same name in ActiveCustomInfo.
         */
        private int parentId;
        private String accountId;
        private String createTime;
        private int shareNum;
        private int lookoverNumTotal;
        private String customMobilphone;
        private String updateTime;
        private int shareStage;
        private int lookoverStage;
        private String projectId;
        private int estateOrganiezeId;

        /**
         * Its accessors come first in the class, but it behaves like the other int fields: 0 until
         * set, and any value accepted.
         */
        private int reachFlag;

        public int getReachFlag() {
            return reachFlag;
        }

        public void setReachFlag(int reachFlag) {
            this.reachFlag = reachFlag;
        }

        public int getActiveCustomId() {
            return activeCustomId;
        }

        public void setActiveCustomId(int activeCustomId) {
            this.activeCustomId = activeCustomId;
        }

        public String getCustomOpenId() {
            return customOpenId;
        }

        public void setCustomOpenId(String customOpenId) {
            this.customOpenId = customOpenId;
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

        public int getCustomSex() {
            return customSex;
        }

        public void setCustomSex(int customSex) {
            this.customSex = customSex;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * The counts are plain ints that the setters store as given; negative values are not
         * rejected, and nothing here increments them.
         */
        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public int getLookoverNumTotal() {
            return lookoverNumTotal;
        }

        public void setLookoverNumTotal(int lookoverNumTotal) {
            this.lookoverNumTotal = lookoverNumTotal;
        }

        public String getCustomMobilphone() {
            return customMobilphone;
        }

        public void setCustomMobilphone(String customMobilphone) {
            this.customMobilphone = customMobilphone;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Stage values are stored unchecked; which numbers are meaningful is not defined in this
         * class.
         */
        public int getShareStage() {
            return shareStage;
        }

        public void setShareStage(int shareStage) {
            this.shareStage = shareStage;
        }

        public int getLookoverStage() {
            return lookoverStage;
        }

        public void setLookoverStage(int lookoverStage) {
            this.lookoverStage = lookoverStage;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public int getEstateOrganiezeId() {
            return estateOrganiezeId;
        }

        public void setEstateOrganiezeId(int estateOrganiezeId) {
            this.estateOrganiezeId = estateOrganiezeId;
        }
    }
}
