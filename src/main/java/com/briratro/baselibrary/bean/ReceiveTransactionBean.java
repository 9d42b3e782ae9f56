/*
 * Carries one page of the receptionist's orders for one stage: the outer object wraps a DataBean
 * under the name dataPage, which holds the server total and a list of ListBean orders. Each order
 * joins the client, the agent, the project and the order number and time, all held as strings.
 * Setters store their arguments as given and getters return them unchanged.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the receptionist's orders of one stage (认筹, 定金, 认购, 签约, 团购).
 */
public class ReceiveTransactionBean extends BaseBean {
    /**
     * Named dataPage rather than data as in the other receptionist lists, so getDataPage, not
     * getData, reads this page; it is null until set.
     */
    private DataBean dataPage;

    public DataBean getDataPage() {
        return dataPage;
    }

    public void setDataPage(DataBean dataPage) {
        this.dataPage = dataPage;
    }

    public static class DataBean implements Serializable {
        /**
         * Total number of records on the server, not the size of this page; list screens keep
         * loading pages while they hold fewer rows than this.
         */
        private int total;
        /**
         * Example: total 8 with 5 orders held leaves 3 to load on the next page. Null when never
         * set.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so edits through it change this page.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * An order.
         */
        public static class ListBean implements Serializable {
            /** 客户记录ID */
            private String customRecordId;
            /** 订单ID */
            private String orderId;
            /** 订单编号 */
            private String orderNo;
            /** 楼盘名称 */
            private String projectName;
            /** 客户姓名 */
            private String customName;
            /** 客户电话 */
            private String customMobilephone;
            /** 经纪人姓名 */
            private String brokerName;
            /** 经纪人电话 */
            private String brokerMobilephone;
            /** 下单时间 */
            private String reserveTime;

            /**
             * A String here, unlike the int customRecordId of ReceiveClientListBean and
             * ReceiveRecordListBean rows, so comparing ids across them needs a conversion.
             */
            public String getCustomRecordId() {
                return customRecordId;
            }

            public void setCustomRecordId(String customRecordId) {
                this.customRecordId = customRecordId;
            }

            /**
             * Separate from orderNo; both are Strings and are null, not empty, when never set.
             */
            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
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

            public String getBrokerName() {
                return brokerName;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }

            public String getBrokerMobilephone() {
                return brokerMobilephone;
            }

            public void setBrokerMobilephone(String brokerMobilephone) {
                this.brokerMobilephone = brokerMobilephone;
            }

            /**
             * A text time stored as given; nothing here parses or sorts it.
             */
            public String getReserveTime() {
                return reserveTime;
            }

            public void setReserveTime(String reserveTime) {
                this.reserveTime = reserveTime;
            }
        }
    }
}
