/*
 * Holds a paged list of client visit rows: the BaseBean subclass wraps one DataPageBean of paging
 * counters and ListBean rows. The shape follows GetClientBean, with the same counters and row
 * fields minus batchNumber, stageType and reportConfirmTime. Rows likewise expose an itemType
 * through MultiItemEntity. Unlike there, DataPageBean and ListBean here do not implement
 * Serializable, so they cannot go where a Serializable value is required.
 */
package com.briratro.baselibrary.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class GuestVisitBean extends BaseBean {

    /**
     * Null until set; the rows live in the page object.
     */
    private DataPageBean dataPage;

    public DataPageBean getDataPage() {
        return dataPage;
    }

    public void setDataPage(DataPageBean dataPage) {
        this.dataPage = dataPage;
    }

    /**
     * Counters are stored as set, with no check that size matches list.size() or that pageNum
     * stays within pages. Because this class is not Serializable, writing an object graph that
     * reaches a non-null page with ObjectOutputStream throws NotSerializableException.
     */
    public static class DataPageBean {
        private int total;
        private int pageNum;
        private int pageSize;
        private int pages;
        /**
         * Null until set, not an empty list.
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
         * One visit row; getItemType lets a multi-type adapter pick a layout for it.
         */
        public static class ListBean implements MultiItemEntity{
            /**
             * UN_VISIT is 1, VISITED 2 and ALL 3, while GetClientBean uses 3 for REPORTED and 4
             * for ALL. A code taken from one set therefore means something else in the other, and
             * the two must not be mixed.
             */
            public static final int UN_VISIT = 1;//尚未到访
            public static final int VISITED = 2;//已到访
            public static final int ALL = 3;//全部


            private String dockerAccountId;
            private String dockerName;
            private String dockerMobilephone;
            private String projectName;
            private String customCreateTime;
            private String customName;
            private String customMobilephone;
            private String customCreateOrg;
            private String projectId;
            /**
             * An int id, 0 when unset, next to the String customRecordId.
             */
            private int customId;
            private int customSex;
            private String customCreateAccount;
            private String customRecordId;
            /**
             * A flag held as an int, not a boolean; 0 when unset.
             */
            private int isIdependent;
            /**
             * A count held as text; parse it before comparing numerically.
             */
            private String remaindTimes;
            /**
             * 0 when unset; nothing in this class ties it to the constants above.
             */
            private int state;
            /**
             * Returned by getItemType; the no-argument constructor leaves it 0, so a row built
             * that way reports type 0 until setItemType runs.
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

            /**
             * Satisfies MultiItemEntity by returning itemType unchanged.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }



            /**
             * SOURCE retention, so the compiler discards this annotation and it cannot be read by
             * reflection at run time.
             */
            @Retention(RetentionPolicy.SOURCE)
            public @interface VisitType {
            }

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
