/*
 * Holds three counts under a single data object, reached through getData(); no totals or checks
 * are computed here.
 */
package com.briratro.baselibrary.bean;

public class ChannelSummaryStatisticsBean extends BaseBean {

    /**
     * data : {"companyQuantity":3,"storeQuantity":1,"brokerQuantity":1}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The three counts are int, so any count left unset reads 0, the same as a real zero. The data
     * reference itself stays null until setData runs, so callers must null-check it first.
     */
    public static class DataBean {
        /**
         * companyQuantity : 3
         * storeQuantity : 1
         * brokerQuantity : 1
         */

        private int companyQuantity;
        private int storeQuantity;
        private int brokerQuantity;

        public int getCompanyQuantity() {
            return companyQuantity;
        }

        public void setCompanyQuantity(int companyQuantity) {
            this.companyQuantity = companyQuantity;
        }

        public int getStoreQuantity() {
            return storeQuantity;
        }

        public void setStoreQuantity(int storeQuantity) {
            this.storeQuantity = storeQuantity;
        }

        public int getBrokerQuantity() {
            return brokerQuantity;
        }

        public void setBrokerQuantity(int brokerQuantity) {
            this.brokerQuantity = brokerQuantity;
        }
    }
}
