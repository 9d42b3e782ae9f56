/*
 * Wraps one page of a ranking reply in three nested layers: the outer bean holds data, data holds
 * a total and the rows, and each row holds a person's name, portrait, company name, shop name and
 * two counts. Every member is a plain field with a getter and setter, so nothing here sorts,
 * checks or pages the rows. The list keeps whatever order it was set in. Both inner classes
 * implement Serializable.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the report ranking, by agent, company or shop.
 */
public class ChannelReportStatisticsBean extends BaseBean {
    /**
     * Null until set, so a caller reaching the rows must check this and then getList() before
     * reading them.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /** Total number of ranked companies, shops or agents. */
        private int total;
        private List<ListBean> list;

        /**
         * Counts rows across all pages, so it can be larger than getList().size(). It is 0 both
         * when nothing ranks and when the field was never set.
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
            /** 报备数 */
            private int preparationTimes;
            /** 到访数 */
            private int visitTimes;

            public String getBrokerName() {
                return brokerName;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }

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
             * Both counts are ints that default to 0, so a row with no reports looks the same as a
             * row whose count was never set.
             */
            public int getPreparationTimes() {
                return preparationTimes;
            }

            public void setPreparationTimes(int preparationTimes) {
                this.preparationTimes = preparationTimes;
            }

            public int getVisitTimes() {
                return visitTimes;
            }

            public void setVisitTimes(int visitTimes) {
                this.visitTimes = visitTimes;
            }
        }
    }
}
