/*
 * Follows the same shape as the customer statistics class for later sales stages: one DataBean
 * holds per-store ListBean entries, each with its own list of per-broker BrokerStaticListBean
 * entries carrying deposit, recognition, subscribe and sign-contract counts. All values pass
 * through setters and getters untouched, and store counts are separate fields that are never
 * computed from the broker list. The nested types are inner (non-static) classes, so each must be
 * created from an enclosing instance, for example bean.new DataBean(), and keeps a reference to
 * that instance.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class ManagerSaleStatisticalBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Creating a DataBean outside this class needs an existing ManagerSaleStatisticalBean, as in
     * statBean.new DataBean(), because the class is not static.
     */
    public class DataBean {
        private List<ListBean> list;

        /**
         * Returns the stored list itself, null until set; changes made through it are seen by this
         * bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public class ListBean {

            private String brokerStoreId;
            private String brokerStoreName;
            /**
             * Store counts are primitive ints that default to 0; e.g. brokers with 2 and 3
             * deposits leave depositCustomerCount at 0 until setDepositCustomerCount(5) is called,
             * since nothing adds them up.
             */
            private int depositCustomerCount;
            private int recognitionCustomerCount;
            private int subscribeCustomerCount;
            /**
             * ManagerSaleBean keeps signcontractoCustomerCount as a String while this class holds
             * it as an int, so values moving between the two need parsing or conversion.
             */
            private int signcontractoCustomerCount;
            private List<BrokerStaticListBean> brokerStatisList;

            public String getBrokerStoreId() {
                return brokerStoreId;
            }

            public void setBrokerStoreId(String brokerStoreId) {
                this.brokerStoreId = brokerStoreId;
            }

            public String getBrokerStoreName() {
                return brokerStoreName;
            }

            public void setBrokerStoreName(String brokerStoreName) {
                this.brokerStoreName = brokerStoreName;
            }

            public int getDepositCustomerCount() {
                return depositCustomerCount;
            }

            public void setDepositCustomerCount(int depositCustomerCount) {
                this.depositCustomerCount = depositCustomerCount;
            }

            public int getRecognitionCustomerCount() {
                return recognitionCustomerCount;
            }

            public void setRecognitionCustomerCount(int recognitionCustomerCount) {
                this.recognitionCustomerCount = recognitionCustomerCount;
            }

            public int getSubscribeCustomerCount() {
                return subscribeCustomerCount;
            }

            public void setSubscribeCustomerCount(int subscribeCustomerCount) {
                this.subscribeCustomerCount = subscribeCustomerCount;
            }

            public int getSigncontractoCustomerCount() {
                return signcontractoCustomerCount;
            }

            public void setSigncontractoCustomerCount(int signcontractoCustomerCount) {
                this.signcontractoCustomerCount = signcontractoCustomerCount;
            }

            public List<BrokerStaticListBean> getBrokerStatisList() {
                return brokerStatisList;
            }

            public void setBrokerStatisList(List<BrokerStaticListBean> brokerStatisList) {
                this.brokerStatisList = brokerStatisList;
            }

            /**
             * Broker entries are reached through getBrokerStatisList; creating one needs a
             * ListBean instance, e.g. listBean.new BrokerStaticListBean(), because the class is
             * not static.
             */
            public class BrokerStaticListBean {

                private String brokerId;
                private String brokerName;
                /**
                 * Broker counts are ints with no range check, so negative values are stored as
                 * given and nothing caps them by the store totals.
                 */
                private int depositCustomerCount;
                private int recognitionCustomerCount;
                private int subscribeCustomerCount;
                private int signcontractoCustomerCount;

                public String getBrokerId() {
                    return brokerId;
                }

                public void setBrokerId(String brokerId) {
                    this.brokerId = brokerId;
                }

                public String getBrokerName() {
                    return brokerName;
                }

                public void setBrokerName(String brokerName) {
                    this.brokerName = brokerName;
                }

                public int getDepositCustomerCount() {
                    return depositCustomerCount;
                }

                public void setDepositCustomerCount(int depositCustomerCount) {
                    this.depositCustomerCount = depositCustomerCount;
                }

                public int getRecognitionCustomerCount() {
                    return recognitionCustomerCount;
                }

                public void setRecognitionCustomerCount(int recognitionCustomerCount) {
                    this.recognitionCustomerCount = recognitionCustomerCount;
                }

                public int getSubscribeCustomerCount() {
                    return subscribeCustomerCount;
                }

                public void setSubscribeCustomerCount(int subscribeCustomerCount) {
                    this.subscribeCustomerCount = subscribeCustomerCount;
                }

                public int getSigncontractoCustomerCount() {
                    return signcontractoCustomerCount;
                }

                public void setSigncontractoCustomerCount(int signcontractoCustomerCount) {
                    this.signcontractoCustomerCount = signcontractoCustomerCount;
                }
            }
        }
    }
}
