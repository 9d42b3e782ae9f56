/*
 * Holds one page of settlement orders: the BaseBean envelope plus a data object with the
 * server-wide total and this page's rows. Callers read getData(), then getTotal() and getList().
 * Each ListBean row gives one settlement order's number, project, contact, creation time, order
 * count and payment and invoice states. The classes only store values and never check or convert
 * what is set.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of settlement orders.
 */
public class SettlementOrderListBean extends BaseBean {
    /**
     * Null until set, and getData() returns it unchanged, so a reply without data yields null
     * here.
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
         * Holds the rows of this page only; the setter stores the given list reference as is, and
         * the field is null until set.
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
         * A settlement order.
         */
        public static class ListBean implements Serializable {
            /** 结算单ID */
            private int id;
            /** 结算单编号 */
            private String settlementNo;
            /** 楼盘名称 */
            private String projectName;
            /** 对接人 */
            private String dockerName;
            /** 对接人电话 */
            private String dockerPhone;
            /** 创建时间 */
            private String createTime;
            /** 订单数 */
            private int totalOrders;
            /** 收款状态, 0 未收款 */
            private int receiveMoneyState;
            /** 开票状态, 0 未开票 */
            private int invoiceState;

            /**
             * The id is an int, so an id that was never set reads 0 rather than null.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSettlementNo() {
                return settlementNo;
            }

            public void setSettlementNo(String settlementNo) {
                this.settlementNo = settlementNo;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getDockerName() {
                return dockerName;
            }

            public void setDockerName(String dockerName) {
                this.dockerName = dockerName;
            }

            public String getDockerPhone() {
                return dockerPhone;
            }

            public void setDockerPhone(String dockerPhone) {
                this.dockerPhone = dockerPhone;
            }

            /**
             * The creation time is kept as the string it was given; nothing here parses or formats
             * it.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Stored per settlement order; nothing here ties it to the size of any list.
             */
            public int getTotalOrders() {
                return totalOrders;
            }

            public void setTotalOrders(int totalOrders) {
                this.totalOrders = totalOrders;
            }

            /**
             * A state that was never set reads 0, the same value that marks 未收款, so a missing
             * state cannot be told apart from an unpaid one.
             */
            public int getReceiveMoneyState() {
                return receiveMoneyState;
            }

            public void setReceiveMoneyState(int receiveMoneyState) {
                this.receiveMoneyState = receiveMoneyState;
            }

            /**
             * As with receiveMoneyState, 0 both marks 未开票 and is the default when nothing was set.
             */
            public int getInvoiceState() {
                return invoiceState;
            }

            public void setInvoiceState(int invoiceState) {
                this.invoiceState = invoiceState;
            }
        }
    }
}
