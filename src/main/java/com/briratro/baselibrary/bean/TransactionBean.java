/*
 * Models a paged list response. TransactionBean extends BaseBean and wraps one DataPageBean, which
 * carries the paging counters total, pageNum, pageSize, pages and size along with a list of
 * ListBean records. Each ListBean holds one customer record with ids, names, phone numbers,
 * project, creator and order fields as plain Strings or ints. Reading a record goes through
 * getDataPage, then getList, then an element, and dataPage and list both stay null until set, so
 * each step may need a null check. No method derives one counter from another, so the counters are
 * only as consistent as the values set into them.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class TransactionBean extends BaseBean {

    /**
     * Null until setDataPage is called.
     */
    private DataPageBean dataPage;

    public DataPageBean getDataPage() {
        return dataPage;
    }

    public void setDataPage(DataPageBean dataPage) {
        this.dataPage = dataPage;
    }

    /**
     * pages is not computed from total and pageSize here: if total 45 and pageSize 20 are
     * supplied, pages holds whatever value was set, not a derived 3.
     */
    public static class DataPageBean {

        private int total;
        private int pageNum;
        private int pageSize;
        private int pages;
        /**
         * size is stored apart from list, and nothing checks that it equals list.size().
         */
        private int size;
        /**
         * setList stores the caller's reference itself, so the list contents are shared with
         * whoever passed them in.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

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

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each field maps one to one onto a getter and setter pair. The ids mix types: customId is
         * an int, while customRecordId, projectId and dockerAccountId are Strings, so comparisons
         * must use the matching type.
         */
        public static class ListBean {

            private String customRecordId;
            private int customId;
            /**
             * The getter and setter repeat the name isIdependent exactly, so any mapping by
             * property name depends on that exact form.
             */
            private int isIdependent;
            /**
             * The creation time is held as a String, so ordering or date arithmetic requires the
             * caller to parse it first.
             */
            private String customCreateTime;
            private int customSex;
            private String customCreateOrg;
            private String projectId;
            private String customMobilephone;
            /**
             * An int count named remaindTimes; nothing here decrements or bounds it.
             */
            private int remaindTimes;
            private String dockerName;
            private String customCreateAccount;
            private String dockerAccountId;
            private String batchNumber;
            private String customName;
            private String projectName;
            private String dockerMobilephone;
            /**
             * customOrderId, customOrderNo and stageType are declared next to their accessors
             * rather than with the other fields, and field position has no effect on how the
             * getters and setters work.
             */
            private String customOrderId;

            public String getCustomOrderId() {
                return customOrderId;
            }

            public void setCustomOrderId(String customOrderId) {
                this.customOrderId = customOrderId;
            }

            public String getCustomOrderNo() {
                return customOrderNo;
            }

            public void setCustomOrderNo(String customOrderNo) {
                this.customOrderNo = customOrderNo;
            }

            /**
             * Declared after the methods that use it, which Java allows for fields.
             */
            private String customOrderNo;

            public String getStageType() {
                return stageType;
            }

            public void setStageType(String stageType) {
                this.stageType = stageType;
            }

            private String stageType;

            public String getCustomRecordId() {
                return customRecordId;
            }

            public void setCustomRecordId(String customRecordId) {
                this.customRecordId = customRecordId;
            }

            public int getCustomId() {
                return customId;
            }

            public void setCustomId(int customId) {
                this.customId = customId;
            }

            public int getIsIdependent() {
                return isIdependent;
            }

            public void setIsIdependent(int isIdependent) {
                this.isIdependent = isIdependent;
            }

            public String getCustomCreateTime() {
                return customCreateTime;
            }

            public void setCustomCreateTime(String customCreateTime) {
                this.customCreateTime = customCreateTime;
            }

            public int getCustomSex() {
                return customSex;
            }

            public void setCustomSex(int customSex) {
                this.customSex = customSex;
            }

            public String getCustomCreateOrg() {
                return customCreateOrg;
            }

            public void setCustomCreateOrg(String customCreateOrg) {
                this.customCreateOrg = customCreateOrg;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getCustomMobilephone() {
                return customMobilephone;
            }

            public void setCustomMobilephone(String customMobilephone) {
                this.customMobilephone = customMobilephone;
            }

            public int getRemaindTimes() {
                return remaindTimes;
            }

            public void setRemaindTimes(int remaindTimes) {
                this.remaindTimes = remaindTimes;
            }

            public String getDockerName() {
                return dockerName;
            }

            public void setDockerName(String dockerName) {
                this.dockerName = dockerName;
            }

            public String getCustomCreateAccount() {
                return customCreateAccount;
            }

            public void setCustomCreateAccount(String customCreateAccount) {
                this.customCreateAccount = customCreateAccount;
            }

            public String getDockerAccountId() {
                return dockerAccountId;
            }

            public void setDockerAccountId(String dockerAccountId) {
                this.dockerAccountId = dockerAccountId;
            }

            public String getBatchNumber() {
                return batchNumber;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public String getCustomName() {
                return customName;
            }

            public void setCustomName(String customName) {
                this.customName = customName;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getDockerMobilephone() {
                return dockerMobilephone;
            }

            public void setDockerMobilephone(String dockerMobilephone) {
                this.dockerMobilephone = dockerMobilephone;
            }
        }
    }
}
