/*
 * Carries a detail response about activity customers in two shapes: a single customer record, and
 * a paged wrapper whose list holds records of that same type. Both are nested static classes with
 * plain getters and setters and no checks, so unset references stay null and unset numbers stay
 * zero. The outer class only holds and hands back the two references, and nothing here fills one
 * from the other. Either, both or neither may be present, depending on what the caller set.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

/**
 * Extends BaseBean, so any members declared there come along with the two fields below.
 */
public class ActivityClientDetailRouteBean extends BaseBean {
    private ActiveCustomInfo activeCustomInfo;
    private ActiveCustomInfos activeCustomInfos;

    public ActiveCustomInfo getActiveCustomInfo() {
        return activeCustomInfo;
    }

    public void setActiveCustomInfo(ActiveCustomInfo activeCustomInfo) {
        this.activeCustomInfo = activeCustomInfo;
    }

    public ActiveCustomInfos getActiveCustomInfos() {
        return activeCustomInfos;
    }

    public void setActiveCustomInfos(ActiveCustomInfos activeCustomInfos) {
        this.activeCustomInfos = activeCustomInfos;
    }

    /**
     * Holds one page of customer records together with its paging counters. The five ints are
     * stored as given, so nothing here keeps size equal to the list's length, or pages consistent
     * with total and pageSize.
     */
    public static class ActiveCustomInfos {

        private int pageNum;
        private int pageSize;
        private int size;
        private int total;
        private int pages;
        private List<ActiveCustomInfo> list;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Returns the held list itself rather than a copy, so changes a caller makes to it show in
         * this object; it is null until setList is called.
         */
        public List<ActiveCustomInfo> getList() {
            return list;
        }

        public void setList(List<ActiveCustomInfo> list) {
            this.list = list;
        }


    }

    /**
     * One customer record. Its fields match ActivityClientsBean.Data name for name, except that
     * parentId here is a String while there it is an int, so values cannot be passed between the
     * two without conversion.
     */
    public static class ActiveCustomInfo {

        private int activeCustomId;
        private String customOpenId;
        private String customNickName;
        private String customFaceImg;
        private int customSex;
        private String parentId;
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
         * Declared apart from the other fields, with its accessors placed first, but like them it
         * is a plain int that reads 0 until set.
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

        /**
         * customSex is a bare int with no range check; any value passed to the setter is stored.
         */
        public int getCustomSex() {
            return customSex;
        }

        public void setCustomSex(int customSex) {
            this.customSex = customSex;
        }

        /**
         * parentId is kept as text here, so an unset value reads as null, not zero.
         */
        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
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

        /**
         * The getter and setter keep the field's spelling, so any code that refers to this
         * property by name must use estateOrganiezeId.
         */
        public int getEstateOrganiezeId() {
            return estateOrganiezeId;
        }

        public void setEstateOrganiezeId(int estateOrganiezeId) {
            this.estateOrganiezeId = estateOrganiezeId;
        }
    }
}
