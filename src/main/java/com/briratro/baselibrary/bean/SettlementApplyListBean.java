package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the signed orders that can be put into a settlement.
 */
public class SettlementApplyListBean extends BaseBean {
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
         * A signed order. Also stored as Gson JSON to pass the chosen orders to the settlement
         * form.
         */
        public static class ListBean implements Serializable {
            /** 签约订单ID */
            private String signOrderId;
            /** 签约订单编号 */
            private String signOrderNo;
            /** 客户姓名 */
            private String customerName;
            /** 客户电话 */
            private String customerPhone;
            /** 经纪人姓名 */
            private String brokerName;
            /** 经纪人电话 */
            private String brokerPhone;
            /** 上游佣金 */
            private int upCommissionPrice;
            /** 修改后的上游佣金, 0 or less means unchanged and upCommissionPrice applies */
            private int upCommissionPriceModified;

            public String getSignOrderId() {
                return signOrderId;
            }

            public void setSignOrderId(String signOrderId) {
                this.signOrderId = signOrderId;
            }

            public String getSignOrderNo() {
                return signOrderNo;
            }

            public void setSignOrderNo(String signOrderNo) {
                this.signOrderNo = signOrderNo;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
            }

            public String getBrokerName() {
                return brokerName;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }

            public String getBrokerPhone() {
                return brokerPhone;
            }

            public void setBrokerPhone(String brokerPhone) {
                this.brokerPhone = brokerPhone;
            }

            public int getUpCommissionPrice() {
                return upCommissionPrice;
            }

            public void setUpCommissionPrice(int upCommissionPrice) {
                this.upCommissionPrice = upCommissionPrice;
            }

            public int getUpCommissionPriceModified() {
                return upCommissionPriceModified;
            }

            public void setUpCommissionPriceModified(int upCommissionPriceModified) {
                this.upCommissionPriceModified = upCommissionPriceModified;
            }
        }
    }
}
