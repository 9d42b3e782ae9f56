/*
 * Holds a project's invoice details as four strings under data: title, tax number, bank account
 * and opening bank. Nothing here checks or formats them, so any field can be null or empty when
 * copied into a form.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;

/**
 * Reply of the invoice details of a project, used to prefill a settlement order.
 */
public class InvoiceInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /** 发票抬头 */
        private String invoiceTitle;
        /** 税号 */
        private String taxNumber;
        /** 银行账号 */
        private String bankAccount;
        /** 开户行 */
        private String openingBank;

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getTaxNumber() {
            return taxNumber;
        }

        public void setTaxNumber(String taxNumber) {
            this.taxNumber = taxNumber;
        }

        /**
         * Account and tax numbers are text, so leading zeros and digit runs longer than a long can
         * hold both survive. Do not convert them to numbers.
         */
        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public String getOpeningBank() {
            return openingBank;
        }

        public void setOpeningBank(String openingBank) {
            this.openingBank = openingBank;
        }
    }
}
