package com.briratro.baselibrary.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the clients who came in through the agent (registered online or pushed).
 */
public class MyGetGuestBean extends BaseBean {
    private DataPageBean dataPage;

    public DataPageBean getDataPage() {
        return dataPage;
    }

    public void setDataPage(DataPageBean dataPage) {
        this.dataPage = dataPage;
    }

    public static class DataPageBean implements Serializable {
        /**
         * Total number of records on the server, not the size of this page; list screens keep
         * loading pages while they hold fewer rows than this.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A client record. itemType is not sent by the server: MyGetGuestData sets it from state
         * or the requested type (1 register row, 2 push row) so MyGetGuestAdapter can pick the
         * layout.
         */
        public static class ListBean implements Serializable, MultiItemEntity {
            /** 客户记录ID */
            private String customRecordId;
            private String projectName;
            private String customName;
            private String customMobilephone;
            /** 记录时间 */
            private String recordTime;
            /** 状态, "1" is a register row when all records are listed */
            private String state;
            /** Row layout, set locally */
            private int itemType;

            public String getCustomRecordId() {
                return customRecordId;
            }

            public void setCustomRecordId(String customRecordId) {
                this.customRecordId = customRecordId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getCustomName() {
                return customName;
            }

            public void setCustomName(String customName) {
                this.customName = customName;
            }

            public String getCustomMobilephone() {
                return customMobilephone;
            }

            public void setCustomMobilephone(String customMobilephone) {
                this.customMobilephone = customMobilephone;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public void setRecordTime(String recordTime) {
                this.recordTime = recordTime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
