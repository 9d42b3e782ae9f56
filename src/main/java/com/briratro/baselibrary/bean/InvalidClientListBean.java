/*
 * Carries one page of invalid clients. The outer data holds a server-wide total and the rows on
 * this page. Each row holds a record id, the client's name and phone, the agent's name and
 * company, an expected visit time and a code for why the client is invalid. All members are plain
 * fields with getters and setters, so paging and the reason text are left to callers.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the receptionist's invalid clients.
 */
public class InvalidClientListBean extends BaseBean {
    /**
     * Null until set, so check getData() before calling getList() or getTotal().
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
         * Holds only this page's rows. For example, with pages of 20 and a total of 45, the third
         * page brings 5 rows and the held count reaches 45, which ends the loading.
         */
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
         * An invalid client.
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
            /** 预计到访时间 */
            private String expectedVisitTime;
            /** 无效原因: 1 拒绝接收, 2 拒绝到访, otherwise expired */
            private int stageState;

            /**
             * The record id is an int, so 0 is both the default before any set and a possible real
             * id. Do not treat 0 as missing without other evidence.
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
             * The phone stays text, so leading zeros and separators are kept as received.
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

            /**
             * The visit time is plain text; no parsing or time zone is applied here.
             */
            public String getExpectedVisitTime() {
                return expectedVisitTime;
            }

            public void setExpectedVisitTime(String expectedVisitTime) {
                this.expectedVisitTime = expectedVisitTime;
            }

            /**
             * Any code other than 1 and 2 counts as expired, including 0. Because 0 is also what
             * an unset value reads as, a row whose reason was never set shows as expired.
             */
            public int getStageState() {
                return stageState;
            }

            public void setStageState(int stageState) {
                this.stageState = stageState;
            }
        }
    }
}
