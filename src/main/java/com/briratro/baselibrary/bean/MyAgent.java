/*
 * Represents a paged list of broker accounts: the outer object holds one DataPageBean with paging
 * numbers and a list of ListBean rows, and each row carries account details, per-stage counts and
 * a list of label strings. Both nested classes are static, so they can be created without an outer
 * instance. ListBean implements Serializable but DataPageBean does not, so a single row can be
 * written with Java serialization on its own while a whole page cannot. Every getter returns what
 * its setter stored, with no derived values.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class MyAgent extends BaseBean {

    private DataPageBean dataPage;

    public DataPageBean getDataPage() {
        return dataPage;
    }

    public void setDataPage(DataPageBean dataPage) {
        this.dataPage = dataPage;
    }

    /**
     * The paging numbers are independent: with total 23 and pageSize 10, pages stays 0 until
     * setPages(3) is called, and size is not kept equal to list.size().
     */
    public static class DataPageBean {

        private int total;
        private int pageNum;
        private int pageSize;
        private int pages;
        private int size;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Returns the stored list itself, so callers that add rows change this page's list; it is
         * null until setList is called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializing a row also serializes independentBrokerLabels, so the List implementation
         * given to the setter must itself be Serializable or writing the row throws
         * NotSerializableException. With no serialVersionUID declared, the JVM computes one from
         * the class shape, so adding or removing a field makes rows serialized earlier fail to
         * read back.
         */
        public static class ListBean implements Serializable {

            /**
             * Every value on a row, counts and contributeScore included, is a String, so a caller
             * that ranks or sums rows must parse them and handle null.
             */
            private String acountNo;
            /**
             * state, displayBtn and loginState are independent Strings; setting one never changes
             * another.
             */
            private String state;
            private String displayBtn;
            private String loginState;
            private String contributeScore;
            private String depositCount;
            private String createTime;
            private String headImg;
            private String independentAccountId;
            private String recognitionCount;
            private String reportCount;
            private String independentMobilephone;
            private String subscribeCount;
            private String vistCount;
            private String signCount;
            private String independentName;
            private List<String> independentBrokerLabels;

            /**
             * The labels list is returned as stored, not copied, so editing it through the getter
             * edits the row.
             */
            public List<String> getIndependentBrokerLabels() {
                return independentBrokerLabels;
            }

            public void setIndependentBrokerLabels(List<String> independentBrokerLabels) {
                this.independentBrokerLabels = independentBrokerLabels;
            }

            public String getAcountNo() {
                return acountNo;
            }

            public void setAcountNo(String acountNo) {
                this.acountNo = acountNo;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getDisplayBtn() {
                return displayBtn;
            }

            public void setDisplayBtn(String displayBtn) {
                this.displayBtn = displayBtn;
            }

            public String getLoginState() {
                return loginState;
            }

            public void setLoginState(String loginState) {
                this.loginState = loginState;
            }

            public String getContributeScore() {
                return contributeScore;
            }

            public void setContributeScore(String contributeScore) {
                this.contributeScore = contributeScore;
            }

            public String getDepositCount() {
                return depositCount;
            }

            public void setDepositCount(String depositCount) {
                this.depositCount = depositCount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getIndependentAccountId() {
                return independentAccountId;
            }

            public void setIndependentAccountId(String independentAccountId) {
                this.independentAccountId = independentAccountId;
            }

            public String getRecognitionCount() {
                return recognitionCount;
            }

            public void setRecognitionCount(String recognitionCount) {
                this.recognitionCount = recognitionCount;
            }

            public String getReportCount() {
                return reportCount;
            }

            public void setReportCount(String reportCount) {
                this.reportCount = reportCount;
            }

            public String getIndependentMobilephone() {
                return independentMobilephone;
            }

            public void setIndependentMobilephone(String independentMobilephone) {
                this.independentMobilephone = independentMobilephone;
            }

            public String getSubscribeCount() {
                return subscribeCount;
            }

            public void setSubscribeCount(String subscribeCount) {
                this.subscribeCount = subscribeCount;
            }

            public String getVistCount() {
                return vistCount;
            }

            public void setVistCount(String vistCount) {
                this.vistCount = vistCount;
            }

            public String getSignCount() {
                return signCount;
            }

            public void setSignCount(String signCount) {
                this.signCount = signCount;
            }

            public String getIndependentName() {
                return independentName;
            }

            public void setIndependentName(String independentName) {
                this.independentName = independentName;
            }
        }
    }
}
