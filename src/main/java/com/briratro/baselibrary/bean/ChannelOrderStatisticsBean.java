/*
 * Models one page of the order ranking. The envelope wraps data, whose total counts every ranked
 * entry on the server and whose list holds only this page's rows. One row class serves agent,
 * company and shop rankings alike. A row therefore carries the broker, company and shop name
 * fields together, plus five integer counts for the deal stages from 认筹 to 签约. Nothing in these
 * classes sorts or ranks the rows, so their order is the list order as received.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the order ranking, by agent, company or shop.
 */
public class ChannelOrderStatisticsBean extends BaseBean {
    /**
     * Stays null if never set. Rows are reached through getData().getList(), so both levels may be
     * null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The total spans all pages while the list holds one page, so total can exceed the list's
     * size; for example, a total of 45 with a 20-row page leaves 25 rows unloaded.
     */
    public static class DataBean implements Serializable {
        /** Total number of ranked companies, shops or agents. */
        private int total;
        private List<ListBean> list;

        /**
         * An int that is never set stays 0, which reads the same as an empty ranking.
         */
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
         * A ranked agent, company or shop.
         */
        public static class ListBean implements Serializable {
            /** 经纪人姓名 */
            private String brokerName;
            /** 经纪人头像 */
            private String brokerHeadImg;
            /** 公司名称 */
            private String brokerCompanyName;
            /** 门店名称 */
            private String brokerStoreName;
            /** 认筹数 */
            private int confirmHouseTimes;
            /** 定金数 */
            private int earnestTimes;
            /** 团购数 */
            private int groupbyTimes;
            /** 认购数 */
            private int subscriptionTimes;
            /** 签约数 */
            private int signingTimes;

            /**
             * The name fields are text as sent. Any of them may be null when never set, so display
             * code should not assume all are filled.
             */
            public String getBrokerName() {
                return brokerName;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }

            /**
             * The head image address is kept as received, with no check that it is present.
             */
            public String getBrokerHeadImg() {
                return brokerHeadImg;
            }

            public void setBrokerHeadImg(String brokerHeadImg) {
                this.brokerHeadImg = brokerHeadImg;
            }

            public String getBrokerCompanyName() {
                return brokerCompanyName;
            }

            public void setBrokerCompanyName(String brokerCompanyName) {
                this.brokerCompanyName = brokerCompanyName;
            }

            public String getBrokerStoreName() {
                return brokerStoreName;
            }

            public void setBrokerStoreName(String brokerStoreName) {
                this.brokerStoreName = brokerStoreName;
            }

            /**
             * Each of the five counts is an int that defaults to 0, so a row with no recorded
             * stages reads all zeros rather than null.
             */
            public int getConfirmHouseTimes() {
                return confirmHouseTimes;
            }

            public void setConfirmHouseTimes(int confirmHouseTimes) {
                this.confirmHouseTimes = confirmHouseTimes;
            }

            public int getEarnestTimes() {
                return earnestTimes;
            }

            public void setEarnestTimes(int earnestTimes) {
                this.earnestTimes = earnestTimes;
            }

            public int getGroupbyTimes() {
                return groupbyTimes;
            }

            public void setGroupbyTimes(int groupbyTimes) {
                this.groupbyTimes = groupbyTimes;
            }

            public int getSubscriptionTimes() {
                return subscriptionTimes;
            }

            public void setSubscriptionTimes(int subscriptionTimes) {
                this.subscriptionTimes = subscriptionTimes;
            }

            /**
             * The signing count is the last stage kept here. The counts are stored side by side,
             * and nothing in this bean sums them or checks that later stages are lower.
             */
            public int getSigningTimes() {
                return signingTimes;
            }

            public void setSigningTimes(int signingTimes) {
                this.signingTimes = signingTimes;
            }
        }
    }
}
