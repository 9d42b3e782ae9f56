/*
 * Represents a paged list result: the outer object holds one DataPageBean, which carries paging
 * numbers and a list of ListBean rows, each row a customer record tied to a project, a broker and
 * a docker account. Both nested classes are static, so they can be created on their own, e.g. new
 * ManagerSaleListBean.DataPageBean(), with no outer instance. Every getter returns exactly what
 * its setter stored and no field is derived from another, so the paging numbers and the list agree
 * only as far as whoever set them made them agree. Unset ints read 0; unset Strings and the list
 * read null.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class ManagerSaleListBean extends BaseBean {

    private DataPageBean dataPage;

    public DataPageBean getDataPage() {
        return dataPage;
    }

    public void setDataPage(DataPageBean dataPage) {
        this.dataPage = dataPage;
    }

    /**
     * The paging numbers are independent fields: with total 45 and pageSize 10, pages stays 0
     * unless setPages(5) is called, and size does not follow list.size() by itself.
     */
    public static class DataPageBean {

        private int total;
        /**
         * No range is enforced for pageNum, pageSize or pages; zero or negative values are stored
         * as given.
         */
        private int pageNum;
        private int pageSize;
        private int pages;
        private int size;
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

        /**
         * Returns the same list object that was stored, not a copy, so appending rows to the
         * result changes this bean's list directly.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row per record; identifiers such as customRecordId, customOrderId and projectId are
         * Strings while customId is an int, so an unset customId reads 0 and cannot be told from a
         * real id of 0.
         */
        public static class ListBean {

            private String dockerAccountId;
            private String dockerName;
            private String dockerMobilephone;
            /**
             * Both times are plain text with no date parsing or ordering check, so a
             * reportConfirmTime earlier than recordTime is stored as is.
             */
            private String recordTime;
            private String reportConfirmTime;
            /**
             * isIdependent is a String rather than a boolean, so any test on it is a string
             * comparison against whatever value the setter received.
             */
            private String isIdependent;
            private String remaindTimes;
            private String stageType;
            private String customRecordId;
            private String customOrderId;
            private String customOrderNo;
            private String brokerAccountId;
            private int customId;
            private String brokerMobilephone;
            /**
             * state and customSex are ints with no range check; any int, negative ones included,
             * is stored and returned unchanged.
             */
            private int state;
            private int customSex;
            private String brokerName;
            private String projectId;
            /**
             * projectId and projectName are set separately, so nothing here keeps a name matching
             * its id.
             */
            private String projectName;
            private String customMobilephone;
            private String customName;

            public String getDockerAccountId() {
                return dockerAccountId;
            }

            public void setDockerAccountId(String dockerAccountId) {
                this.dockerAccountId = dockerAccountId;
            }

            public String getDockerName() {
                return dockerName;
            }

            public void setDockerName(String dockerName) {
                this.dockerName = dockerName;
            }

            public String getDockerMobilephone() {
                return dockerMobilephone;
            }

            public void setDockerMobilephone(String dockerMobilephone) {
                this.dockerMobilephone = dockerMobilephone;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public void setRecordTime(String recordTime) {
                this.recordTime = recordTime;
            }

            public String getReportConfirmTime() {
                return reportConfirmTime;
            }

            public void setReportConfirmTime(String reportConfirmTime) {
                this.reportConfirmTime = reportConfirmTime;
            }

            public String getIsIdependent() {
                return isIdependent;
            }

            public void setIsIdependent(String isIdependent) {
                this.isIdependent = isIdependent;
            }

            public String getRemaindTimes() {
                return remaindTimes;
            }

            public void setRemaindTimes(String remaindTimes) {
                this.remaindTimes = remaindTimes;
            }

            public String getStageType() {
                return stageType;
            }

            public void setStageType(String stageType) {
                this.stageType = stageType;
            }

            public String getCustomRecordId() {
                return customRecordId;
            }

            public void setCustomRecordId(String customRecordId) {
                this.customRecordId = customRecordId;
            }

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

            public String getBrokerAccountId() {
                return brokerAccountId;
            }

            public void setBrokerAccountId(String brokerAccountId) {
                this.brokerAccountId = brokerAccountId;
            }

            public int getCustomId() {
                return customId;
            }

            public void setCustomId(int customId) {
                this.customId = customId;
            }

            public String getBrokerMobilephone() {
                return brokerMobilephone;
            }

            public void setBrokerMobilephone(String brokerMobilephone) {
                this.brokerMobilephone = brokerMobilephone;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getCustomSex() {
                return customSex;
            }

            public void setCustomSex(int customSex) {
                this.customSex = customSex;
            }

            public String getBrokerName() {
                return brokerName;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getCustomMobilephone() {
                return customMobilephone;
            }

            public void setCustomMobilephone(String customMobilephone) {
                this.customMobilephone = customMobilephone;
            }

            public String getCustomName() {
                return customName;
            }

            public void setCustomName(String customName) {
                this.customName = customName;
            }
        }
    }
}
