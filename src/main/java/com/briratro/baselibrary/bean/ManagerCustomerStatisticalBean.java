/*
 * Models a three-level statistics result: the outer object holds one DataBean, which holds a list
 * of per-store ListBean entries, each holding its own list of per-broker BrokerStaticListBean
 * entries. Every level only stores and returns what its setters were given. Store counts and
 * broker counts are separate fields, and nothing here sums the broker entries into the store
 * figures, so the two can disagree. All three nested types are inner (non-static) classes, so each
 * instance keeps a reference to an enclosing instance and must be created from one, for example
 * outerBean.new DataBean().
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class ManagerCustomerStatisticalBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Because DataBean is not static, code outside this class cannot write new DataBean() on its
     * own; it needs an existing ManagerCustomerStatisticalBean to create it.
     */
    public class DataBean {
        private List<ListBean> list;

        /**
         * Returns the stored list reference without copying, so adding or removing entries through
         * the result changes this bean; it is null until setList is called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * ListBean is also an inner class, of DataBean, so creating one needs a DataBean instance,
         * as in dataBean.new ListBean().
         */
        public class ListBean {

            private String brokerStoreId;
            private String brokerStoreName;
            /**
             * The three store counts are primitive ints, so an unset count reads as 0; for example
             * a store whose two brokers report 3 and 4 customers still reads 0 here unless
             * setReportCustomerCount(7) is called.
             */
            private int registrationCustomerCount;
            private int reportCustomerCount;
            private int visitCustomerCount;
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

            public int getRegistrationCustomerCount() {
                return registrationCustomerCount;
            }

            public void setRegistrationCustomerCount(int registrationCustomerCount) {
                this.registrationCustomerCount = registrationCustomerCount;
            }

            public int getReportCustomerCount() {
                return reportCustomerCount;
            }

            public void setReportCustomerCount(int reportCustomerCount) {
                this.reportCustomerCount = reportCustomerCount;
            }

            public int getVisitCustomerCount() {
                return visitCustomerCount;
            }

            public void setVisitCustomerCount(int visitCustomerCount) {
                this.visitCustomerCount = visitCustomerCount;
            }

            public List<BrokerStaticListBean> getBrokerStatisList() {
                return brokerStatisList;
            }

            public void setBrokerStatisList(List<BrokerStaticListBean> brokerStatisList) {
                this.brokerStatisList = brokerStatisList;
            }

            /**
             * Broker entries sit one level below the store and are reached through
             * getBrokerStatisList; creating one needs a ListBean instance because the class is not
             * static.
             */
            public class BrokerStaticListBean {
                /**
                 * brokerId
                 * 经纪人ID
                 */
                private String brokerId;
                /**
                 * brokerName
                 * 经纪人名称
                 */
                private String brokerName;
                /**
                 * registrationCustomerCount
                 * 注册客户数量
                 */
                private int registrationCustomerCount;
                /**
                 * reportCustomerCount
                 * 报备客户数量
                 */
                private int reportCustomerCount;
                /**
                 * visitCustomerCount
                 * 到访客户数量
                 */
                private int visitCustomerCount;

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

                public int getRegistrationCustomerCount() {
                    return registrationCustomerCount;
                }

                public void setRegistrationCustomerCount(int registrationCustomerCount) {
                    this.registrationCustomerCount = registrationCustomerCount;
                }

                public int getReportCustomerCount() {
                    return reportCustomerCount;
                }

                public void setReportCustomerCount(int reportCustomerCount) {
                    this.reportCustomerCount = reportCustomerCount;
                }

                public int getVisitCustomerCount() {
                    return visitCustomerCount;
                }

                public void setVisitCustomerCount(int visitCustomerCount) {
                    this.visitCustomerCount = visitCustomerCount;
                }
            }
        }
    }
}
