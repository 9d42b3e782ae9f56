/*
 * Holds one page of agent record rows as plain mutable objects. The outer bean carries an error
 * text and a DataPageBean, which in turn carries paging counters and a list of ListBean rows.
 * Nothing here computes, validates or copies anything: each getter returns the field as it was
 * last set. Callers read the rows by going from the outer bean to getDataPage() and then
 * getList(). The int fields start at 0 and the reference fields at null until set, so dataPage and
 * list must be null-checked before walking the rows.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class AllAgentRecordBean extends BaseBean {

    /**
     * Null until setDataPage is called. The getter hands back the same reference, so changes made
     * through it are seen by every holder of this bean.
     */
    private DataPageBean dataPage;
    /**
     * Stored and returned as given, with no check against dataPage, so both may be set at once or
     * both left null.
     */
    private String errorInfo;

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public DataPageBean getDataPage() {
        return dataPage;
    }

    public void setDataPage(DataPageBean dataPage) {
        this.dataPage = dataPage;
    }

    /**
     * The paging counters are independent fields with no link between them. Setting total to 25
     * and pageSize to 10 leaves pages at 0, or at whatever was last set, rather than 3. Likewise
     * size need not equal list.size().
     */
    public static class DataPageBean {

        private int total;
        private int pageNum;
        private int pageSize;
        private int pages;
        private int size;
        /**
         * Kept by reference and returned as is, not copied. An empty list and a null list are both
         * possible and are distinct cases for a caller.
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
         * One row of the record list, with every value held as set and no derived fields.
         */
        public static class ListBean {

            private String customRecordId;
            private String customOrderId;
            private String customOrderNo;
            private String brokerAccountId;
            /**
             * customId and customSex are int, so an absent value reads as 0, while String
             * identifiers such as customRecordId read as null. For these int fields a reader
             * cannot tell 0 from missing.
             */
            private int customId;
            private String dockerAccountId;
            private String dockerMobilephone;
            private String dockerName;
            private String brokerMobilephone;
            private int customSex;
            private String brokerName;
            private String projectId;
            private String projectName;
            private String customMobilephone;
            private String customName;
            /**
             * remaindTimes, stageType, state and isIdependent are all held as text. Any comparison
             * against numbers must parse them first and handle null.
             */
            private String remaindTimes;
            private String stageType;
            private String state;
            private String isIdependent;
            /**
             * Both times are plain strings with no parsing here, so their format is whatever the
             * setter received.
             */
            private String recordTime;
            private String reportConfirmTime;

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

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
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
