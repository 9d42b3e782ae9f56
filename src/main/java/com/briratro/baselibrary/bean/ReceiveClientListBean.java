/*
 * Carries one page of clients waiting for the receptionist: the outer object wraps a DataBean with
 * the server total and a list of ListBean rows. Besides the client and agent fields, each row
 * carries isSelect, a display and batch-selection mode, and brokerCustomProtect, which governs
 * phone masking. The setters store any value without checking it.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the clients waiting for the receptionist (待接客户 / 待确认到访).
 */
public class ReceiveClientListBean extends BaseBean {
    /**
     * Null until setData is called; read total and list only after checking it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Total number of records on the server, not the size of this page; list screens keep
         * loading pages while they hold fewer rows than this.
         */
        private int total;
        /**
         * Example: total 30 with 30 rows held means every waiting client is loaded and no further
         * page is asked for.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so changing isSelect on its rows changes the rows this
         * page holds.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A client waiting to be received.
         */
        public static class ListBean implements Serializable {
            /** 客户记录ID */
            private int customRecordId;
            /** 客户姓名 */
            private String customName;
            /** 客户电话 */
            private String customMobilephone;
            /** 经纪人姓名 */
            private String brokerAccountName;
            /** 经纪人公司 */
            private String brokerOrganizeName;
            /** 提交时间 */
            private String stageTime;
            /** 预计到访时间 */
            private String expectedVisitTime;
            /** 0 shows the action buttons, 1 unchecked and 2 checked in batch selection */
            private int isSelect;
            /** 2 when the agent protects the client, the phone is then masked */
            private int brokerCustomProtect;

            /**
             * Stored as an int here, while ReceiveTransactionBean keeps customRecordId as a
             * String, so ids passed between the two lists need converting.
             */
            public int getCustomRecordId() {
                return customRecordId;
            }

            public void setCustomRecordId(int customRecordId) {
                this.customRecordId = customRecordId;
            }

            public String getCustomName() {
                return customName;
            }

            public void setCustomName(String customName) {
                this.customName = customName;
            }

            /**
             * Returns the stored number whatever brokerCustomProtect holds; masking is left to
             * whoever displays it.
             */
            public String getCustomMobilephone() {
                return customMobilephone;
            }

            public void setCustomMobilephone(String customMobilephone) {
                this.customMobilephone = customMobilephone;
            }

            public String getBrokerAccountName() {
                return brokerAccountName;
            }

            public void setBrokerAccountName(String brokerAccountName) {
                this.brokerAccountName = brokerAccountName;
            }

            public String getBrokerOrganizeName() {
                return brokerOrganizeName;
            }

            public void setBrokerOrganizeName(String brokerOrganizeName) {
                this.brokerOrganizeName = brokerOrganizeName;
            }

            public String getStageTime() {
                return stageTime;
            }

            public void setStageTime(String stageTime) {
                this.stageTime = stageTime;
            }

            public String getExpectedVisitTime() {
                return expectedVisitTime;
            }

            public void setExpectedVisitTime(String expectedVisitTime) {
                this.expectedVisitTime = expectedVisitTime;
            }

            public int getIsSelect() {
                return isSelect;
            }

            /**
             * Accepts any int; the 0, 1 and 2 meanings hold only if callers keep to them. Example:
             * ticking an unchecked row in batch selection moves it from 1 to 2, and unticking
             * moves it back from 2 to 1.
             */
            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public int getBrokerCustomProtect() {
                return brokerCustomProtect;
            }

            public void setBrokerCustomProtect(int brokerCustomProtect) {
                this.brokerCustomProtect = brokerCustomProtect;
            }
        }
    }
}
