/*
 * Carries one page of the agent's own clients as plain data: the outer object wraps a DataBean,
 * which holds the server total and a list of ListBean rows, one per client. Nothing here fetches,
 * checks or converts values; each setter stores its argument and each getter returns it.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the agent's own clients.
 */
public class MyClientBean extends BaseBean {
    /**
     * Stays null until setData is called, so callers must check it before reading total or list.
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
         * May be null rather than empty when never set, so loops over it need a null check.
         */
        private List<ListBean> list;

        /**
         * Example: with total 25 and 20 rows already shown, another page is loaded, and once 25
         * are held loading stops. Defaults to 0 when never set.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through it
         * changes this page.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A client of the agent.
         */
        public static class ListBean implements Serializable {
            /** 客户ID */
            private int customId;
            /** 客户姓名 */
            private String customName;
            /** 客户电话 */
            private String customMobilephone;
            /** 性别, 1 男 */
            private int customSex;
            /** 客户来源 */
            private int customSource;
            /** 录入时间 */
            private String entryTime;
            /** 最近报备时间 */
            private String reportingTime;

            /**
             * Defaults to 0 if never set, so an id of 0 can't be told from a missing one.
             */
            public int getCustomId() {
                return customId;
            }

            public void setCustomId(int customId) {
                this.customId = customId;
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

            public int getCustomSex() {
                return customSex;
            }

            public void setCustomSex(int customSex) {
                this.customSex = customSex;
            }

            public int getCustomSource() {
                return customSource;
            }

            public void setCustomSource(int customSource) {
                this.customSource = customSource;
            }

            /**
             * Time strings are stored as given; no parsing or format check happens here.
             */
            public String getEntryTime() {
                return entryTime;
            }

            public void setEntryTime(String entryTime) {
                this.entryTime = entryTime;
            }

            public String getReportingTime() {
                return reportingTime;
            }

            public void setReportingTime(String reportingTime) {
                this.reportingTime = reportingTime;
            }
        }
    }
}
