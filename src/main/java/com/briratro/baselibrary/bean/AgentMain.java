/*
 * Holds the counts for an agent's main screen, one per customer or order state named in the field
 * comments, each read and written through a matching getter and setter. Every count is kept as a
 * String rather than a number, so callers receive text and must parse it before comparing or
 * adding. An unset count is null rather than zero.
 */
package com.briratro.baselibrary.bean;

/**
 * Extends BaseBean, so members declared there are inherited alongside these counts.
 */
public class AgentMain extends BaseBean {
    /**我的客户数量*/
    private String myCustomersCount;
    /**认筹订单数量*/
    private String recognitionOrderCount;
    /**定金订单数量*/
    private String depositOrderCount;
    /**认购订单数量*/
    private String subscribeOrderCount;
    /**已到访客户数量*/
    private String alreadVistCustomerCount;
    /**已签约*/
    private String signContractOrderCount;
    /**待二次报备客户数量*/
    private String waitConfirmReportCustomerCount;
    /**中介人数*/
    private String middlePersonCount;
    /**待回访客户数量*/
    private String waitVistCustomerCount;
    /**待请打卡客户*/
    private String waitMakeMobileCustomerCount;
    /**待报备客户数量*/
    private String waitReportCustomerCount;

    /**
     * Returns the stored text unchanged. Nothing here checks that it holds digits, so a caller
     * parsing it must handle null or non-numeric values.
     */
    public String getMyCustomersCount() {
        return myCustomersCount;
    }

    public void setMyCustomersCount(String myCustomersCount) {
        this.myCustomersCount = myCustomersCount;
    }

    public String getRecognitionOrderCount() {
        return recognitionOrderCount;
    }

    public void setRecognitionOrderCount(String recognitionOrderCount) {
        this.recognitionOrderCount = recognitionOrderCount;
    }

    public String getDepositOrderCount() {
        return depositOrderCount;
    }

    public void setDepositOrderCount(String depositOrderCount) {
        this.depositOrderCount = depositOrderCount;
    }

    public String getSubscribeOrderCount() {
        return subscribeOrderCount;
    }

    public void setSubscribeOrderCount(String subscribeOrderCount) {
        this.subscribeOrderCount = subscribeOrderCount;
    }

    /**
     * The field and accessor names keep the spelling alreadVist, so any reference to this property
     * must use that exact form.
     */
    public String getAlreadVistCustomerCount() {
        return alreadVistCustomerCount;
    }

    public void setAlreadVistCustomerCount(String alreadVistCustomerCount) {
        this.alreadVistCustomerCount = alreadVistCustomerCount;
    }

    public String getSignContractOrderCount() {
        return signContractOrderCount;
    }

    public void setSignContractOrderCount(String signContractOrderCount) {
        this.signContractOrderCount = signContractOrderCount;
    }

    public String getWaitConfirmReportCustomerCount() {
        return waitConfirmReportCustomerCount;
    }

    public void setWaitConfirmReportCustomerCount(String waitConfirmReportCustomerCount) {
        this.waitConfirmReportCustomerCount = waitConfirmReportCustomerCount;
    }

    /**
     * This is a headcount of people rather than a customer or order count, yet it is held as text
     * like the rest.
     */
    public String getMiddlePersonCount() {
        return middlePersonCount;
    }

    public void setMiddlePersonCount(String middlePersonCount) {
        this.middlePersonCount = middlePersonCount;
    }

    public String getWaitVistCustomerCount() {
        return waitVistCustomerCount;
    }

    public void setWaitVistCustomerCount(String waitVistCustomerCount) {
        this.waitVistCustomerCount = waitVistCustomerCount;
    }

    public String getWaitMakeMobileCustomerCount() {
        return waitMakeMobileCustomerCount;
    }

    public void setWaitMakeMobileCustomerCount(String waitMakeMobileCustomerCount) {
        this.waitMakeMobileCustomerCount = waitMakeMobileCustomerCount;
    }

    public String getWaitReportCustomerCount() {
        return waitReportCustomerCount;
    }

    /**
     * Last of the eleven counts. A new count needs its own field, getter and setter, since none of
     * them is computed from the others.
     */
    public void setWaitReportCustomerCount(String waitReportCustomerCount) {
        this.waitReportCustomerCount = waitReportCustomerCount;
    }
}
