/*
 * Holds a paged client list: the BaseBean subclass wraps one DataPageBean whose paging counters
 * sit beside a list of ListBean rows. Each row carries the client's name, sex, phone and creation
 * details, the project, the docker fields, a state, batchNumber, stageType and reportConfirmTime.
 * Rows also report an itemType through the MultiItemEntity interface of the imported adapter
 * library, which a multi-type adapter reads to pick a layout. The page and each row implement
 * Serializable, so a whole page can be passed as one serializable value as long as the list
 * holding the rows is itself serializable.
 */
package com.briratro.baselibrary.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class GetClientBean extends BaseBean {

    /**
     * Null until set; the rows live in the page object, not in this outer bean.
     */
    private DataPageBean dataPage;

    public DataPageBean getDataPage() {
        return dataPage;
    }

    public void setDataPage(DataPageBean dataPage) {
        this.dataPage = dataPage;
    }

    /**
     * Counters are stored exactly as set; nothing checks that size equals list.size() or that
     * pageNum lies within pages. A page with pageNum 3 and pages 2 is held as given, so a
     * last-page test must be done by the caller.
     */
    public static class DataPageBean implements Serializable {
        private int total;
        private int pageNum;
        private int pageSize;
        private int pages;
        /**
         * Null until set, not an empty list, so iterate only after a null check.
         */
        private List<ListBean> list;
        private int size;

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
         * Serializable so a single row can also be passed on its own; every field here is a String
         * or an int, which serialize without further work.
         */
        public static class ListBean implements Serializable, MultiItemEntity {
            /**
             * Codes are declared out of numeric order (UN_REPORTED 1, UN_CONFIRM 2, REPORTED 3,
             * ALL 4, REQUESTING 5), so code comparing them must use the names or exact values,
             * never their declaration order.
             */
            public static final int UN_REPORTED = 1;//尚未报备
            public static final int REPORTED = 3;//已报备
            public static final int UN_CONFIRM = 2;//待确认
            public static final int REQUESTING = 5;//申请独家
            public static final int ALL = 4;//全部

            /**
             * SOURCE retention means the compiler discards this annotation, so it is never visible
             * through reflection at run time.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface CollectType {
            }

            /**
             * An int id, 0 when unset, while customRecordId is a String, so the two cannot be
             * compared directly.
             */
            private int customId;

            /**
             * 备注剩余次数
             */

            private String remaindTimes;
            /**
             * 最近剩余保护时长
             */
            private String reportConfirmTime;
            private String customRecordId;
            private int state;



            private String batchNumber;
            private String projectId;
            private String projectName;
            private String customCreateAccount;
            private String customCreateOrg;
            private String customCreateTime;
            private String customName;
            private int customSex;
            private String customMobilephone;
            /**
             * A flag stored as an int rather than a boolean; 0 when unset.
             */
            private int isIdependent;
            private String dockerAccountId;
            private String dockerName;
            private String dockerMobilephone;
            private String stageType;



            /**
             * Layout type returned by getItemType; the no-argument constructor leaves it 0, so
             * such a row reports type 0 until setItemType is called.
             */
            private int itemType;




            public ListBean() {
            }

            /**
             * Sets only the item type; every data field stays null or 0.
             */
            public ListBean(int itemType) {
                this.itemType = itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * Satisfies MultiItemEntity by returning the stored itemType unchanged.
             */
            @Override
            public int getItemType() {
                return itemType;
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

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getReportConfirmTime() {
                return reportConfirmTime;
            }

            public void setReportConfirmTime(String reportConfirmTime) {
                this.reportConfirmTime = reportConfirmTime;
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

            /**
             * A count held as text, so parse it before any numeric comparison.
             */
            public String getRemaindTimes() {
                return remaindTimes;
            }

            public void setRemaindTimes(String remaindTimes) {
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
