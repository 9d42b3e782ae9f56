/*
 * Holds a flat set of sales figures, each a String written through a setter and returned unchanged
 * by its getter. Counts and ratios alike are text, so no arithmetic happens here: a caller that
 * compares or sums them must parse each value first, and Integer.parseInt throws
 * NumberFormatException on null or non-numeric text. Unlike the list and statistics classes, there
 * is no nested data or page wrapper; the figures sit directly on this subclass of BaseBean.
 */
package com.briratro.baselibrary.bean;

public class ManagerSaleBean extends BaseBean {

    /**
     * Every field starts as null, not "0", so display code that shows a value directly must handle
     * null.
     */
    private String reportCustomerCount;
    private String visitCustomerCount;
    private String registrationCustomerCount;
    private String signcontractoCustomerCount;
    /**
     * The conversion ratios are stored as given and are never computed from the counts beside
     * them; for example, setting reportCustomerCount to "10" and visitCustomerCount to "5" leaves
     * reportConversionRatio unchanged, still null if never set.
     */
    private String reportConversionRatio;
    private String allOrderCount;
    private String bargainOrderCount;
    private String visitConversionRatio;
    private String subscribeCustomerCount;
    private String registrationConversionRatio;
    private String recognitionCustomerCount;
    private String depositCustomerCount;

    public String getReportCustomerCount() {
        return reportCustomerCount;
    }

    public void setReportCustomerCount(String reportCustomerCount) {
        this.reportCustomerCount = reportCustomerCount;
    }

    public String getVisitCustomerCount() {
        return visitCustomerCount;
    }

    public void setVisitCustomerCount(String visitCustomerCount) {
        this.visitCustomerCount = visitCustomerCount;
    }

    public String getRegistrationCustomerCount() {
        return registrationCustomerCount;
    }

    public void setRegistrationCustomerCount(String registrationCustomerCount) {
        this.registrationCustomerCount = registrationCustomerCount;
    }

    public String getSigncontractoCustomerCount() {
        return signcontractoCustomerCount;
    }

    public void setSigncontractoCustomerCount(String signcontractoCustomerCount) {
        this.signcontractoCustomerCount = signcontractoCustomerCount;
    }

    public String getReportConversionRatio() {
        return reportConversionRatio;
    }

    public void setReportConversionRatio(String reportConversionRatio) {
        this.reportConversionRatio = reportConversionRatio;
    }

    public String getAllOrderCount() {
        return allOrderCount;
    }

    public void setAllOrderCount(String allOrderCount) {
        this.allOrderCount = allOrderCount;
    }

    public String getBargainOrderCount() {
        return bargainOrderCount;
    }

    public void setBargainOrderCount(String bargainOrderCount) {
        this.bargainOrderCount = bargainOrderCount;
    }

    public String getVisitConversionRatio() {
        return visitConversionRatio;
    }

    public void setVisitConversionRatio(String visitConversionRatio) {
        this.visitConversionRatio = visitConversionRatio;
    }

    public String getSubscribeCustomerCount() {
        return subscribeCustomerCount;
    }

    public void setSubscribeCustomerCount(String subscribeCustomerCount) {
        this.subscribeCustomerCount = subscribeCustomerCount;
    }

    public String getRegistrationConversionRatio() {
        return registrationConversionRatio;
    }

    public void setRegistrationConversionRatio(String registrationConversionRatio) {
        this.registrationConversionRatio = registrationConversionRatio;
    }

    public String getRecognitionCustomerCount() {
        return recognitionCustomerCount;
    }

    public void setRecognitionCustomerCount(String recognitionCustomerCount) {
        this.recognitionCustomerCount = recognitionCustomerCount;
    }

    public String getDepositCustomerCount() {
        return depositCustomerCount;
    }

    public void setDepositCustomerCount(String depositCustomerCount) {
        this.depositCustomerCount = depositCustomerCount;
    }
}
