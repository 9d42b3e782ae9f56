/*
 * Describes one settlement. It holds the settlement number and creation time, the project, the
 * company's billing details (invoice title, tax number, bank and account, address, phone), the
 * docker contact, invoice and money-received states, the total amount and order count, and the
 * list of signed orders it covers. Each ListBean carries one signed order with its sign time,
 * total price, commission figures, expected settle time, and broker, docker and customer contacts.
 * The classes only store values: nothing recomputes totals from the list or checks that counts
 * agree.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class SettlementOrderInfoBean extends BaseBean {

    /**
     * Null until setData is called; every settlement field lives under it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String bankAccount;
        private String settlementNo;
        private String taxNumber;
        private String openingBank;
        /**
         * invoiceState and receiveMoneyState are plain ints with no constants here, and both read
         * 0 when never set.
         */
        private int invoiceState;
        /**
         * totalAmount is stored as given, not derived from signOrderList, so the bean never checks
         * it against the entries' prices.
         */
        private double totalAmount;
        private String createTime;
        private String companyPhone;
        private String dockerPhone;
        private String dockerName;
        private String companyAddress;
        private String projectName;
        private String invoiceTitle;
        private int receiveMoneyState;
        /**
         * id is a String, while each entry's upCommissionOrderId is an int.
         */
        private String id;
        /**
         * totalOrders is a separate count, not signOrderList.size(). For example, a list of 3
         * entries can sit beside totalOrders = 5 without any error here.
         */
        private int totalOrders;
        /**
         * Shared by reference and null until set. Its element type is this class's own nested
         * ListBean.
         */
        private List<ListBean> signOrderList;

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getSettlementNo() {
            return settlementNo;
        }

        public void setSettlementNo(String settlementNo) {
            this.settlementNo = settlementNo;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }

        public String getOpeningBank() {
            return openingBank;
        }

        public void setOpeningBank(String openingBank) {
            this.openingBank = openingBank;
        }

        public int getInvoiceState() {
            return invoiceState;
        }

        public void setInvoiceState(int invoiceState) {
            this.invoiceState = invoiceState;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public String getDockerPhone() {
            return dockerPhone;
        }

        public void setDockerPhone(String dockerPhone) {
            this.dockerPhone = dockerPhone;
        }

        public String getDockerName() {
            return dockerName;
        }

        public void setDockerName(String dockerName) {
            this.dockerName = dockerName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public int getReceiveMoneyState() {
            return receiveMoneyState;
        }

        public void setReceiveMoneyState(int receiveMoneyState) {
            this.receiveMoneyState = receiveMoneyState;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getTotalOrders() {
            return totalOrders;
        }

        public void setTotalOrders(int totalOrders) {
            this.totalOrders = totalOrders;
        }

        public List<ListBean> getSignOrderList() {
            return signOrderList;
        }

        public void setSignOrderList(List<ListBean> signOrderList) {
            this.signOrderList = signOrderList;
        }

        /**
         * One signed order. Its simple name matches other nested ListBean classes, such as
         * ReportResultBean.DataBean.ListBean, so code using several of them must qualify each one.
         */
        public static class ListBean {

            private String signOrderNo;
            /**
             * upCommissionPrice and upCommissionPriceModified are independent doubles. Setting the
             * modified value leaves the original untouched, and an unset modified price reads 0.0
             * rather than falling back to the original.
             */
            private double upCommissionPrice;
            private String signTime;
            private double upCommissionPriceModified;
            private String signOrderId;
            private double signTotalPrice;
            /**
             * signTime and preSettleTime are raw Strings, so no date parsing or format check
             * happens here.
             */
            private String preSettleTime;
            private String brokerPhone;
            private String brokerName;
            private String dockerPhone;
            private String dockerName;
            private String customerName;
            private String customerPhone;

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

            /**
             * Although declared among the accessors, it is an ordinary instance field like the
             * others. As an int, it reads 0 on an entry where it was never set.
             */
            private int upCommissionOrderId;

            public double getUpCommissionPrice() {
                return upCommissionPrice;
            }

            public void setUpCommissionPrice(double upCommissionPrice) {
                this.upCommissionPrice = upCommissionPrice;
            }

            public String getSignTime() {
                return signTime;
            }

            public void setSignTime(String signTime) {
                this.signTime = signTime;
            }

            public double getUpCommissionPriceModified() {
                return upCommissionPriceModified;
            }

            public void setUpCommissionPriceModified(double upCommissionPriceModified) {
                this.upCommissionPriceModified = upCommissionPriceModified;
            }

            public String getSignOrderId() {
                return signOrderId;
            }

            public void setSignOrderId(String signOrderId) {
                this.signOrderId = signOrderId;
            }

            public double getSignTotalPrice() {
                return signTotalPrice;
            }

            public void setSignTotalPrice(double signTotalPrice) {
                this.signTotalPrice = signTotalPrice;
            }

            public String getPreSettleTime() {
                return preSettleTime;
            }

            public void setPreSettleTime(String preSettleTime) {
                this.preSettleTime = preSettleTime;
            }

            public String getBrokerPhone() {
                return brokerPhone;
            }

            public void setBrokerPhone(String brokerPhone) {
                this.brokerPhone = brokerPhone;
            }

            public String getBrokerName() {
                return brokerName;
            }

            public void setBrokerName(String brokerName) {
                this.brokerName = brokerName;
            }

            public String getDockerPhone() {
                return dockerPhone;
            }

            public void setDockerPhone(String dockerPhone) {
                this.dockerPhone = dockerPhone;
            }

            public String getDockerName() {
                return dockerName;
            }

            public void setDockerName(String dockerName) {
                this.dockerName = dockerName;
            }

            public String getSignOrderNo() {
                return signOrderNo;
            }

            public void setSignOrderNo(String signOrderNo) {
                this.signOrderNo = signOrderNo;
            }

            public int getUpCommissionOrderId() {
                return upCommissionOrderId;
            }

            public void setUpCommissionOrderId(int upCommissionOrderId) {
                this.upCommissionOrderId = upCommissionOrderId;
            }
        }
    }
}
