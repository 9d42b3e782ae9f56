/*
 * Carries the outcome of submitting customer reports as two lists under data, successList and
 * failureList, which hold the same ListBean type. A ListBean describes one customer row with its
 * project, source and creation time, and reason holds text for that row. Nothing here decides
 * which list a row goes into or fills in reason.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ReportResultBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean and ListBean both implement Serializable. A DataBean can therefore go through Java
     * object serialization, as long as the List implementations it is given are serializable too.
     */
    public static class DataBean implements Serializable {
        /**
         * Either list is null until set, so to callers a missing list looks different from an
         * empty one.
         */
        private List<ListBean> successList;
        private List<ListBean> failureList;

        public List<ListBean> getFailureList() {
            return failureList;
        }

        public void setFailureList(List<ListBean> failureList) {
            this.failureList = failureList;
        }

        public List<ListBean> getSuccessList() {
            return successList;
        }

        public void setSuccessList(List<ListBean> successList) {
            this.successList = successList;
        }

        public static class ListBean implements Serializable {
            private String customSource;
            private int customSex;
            private String projectName;

            private String customCreateTime;
            /**
             * Named customerName here, while the other report beans use customName, so mapping by
             * property name must use this spelling.
             */
            private String customerName;
            private String customMobilephone;
            private String reason;

            public String getCustomSource() {
                return customSource;
            }

            public void setCustomSource(String customSource) {
                this.customSource = customSource;
            }

            public int getCustomSex() {
                return customSex;
            }

            public void setCustomSex(int customSex) {
                this.customSex = customSex;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getCustomCreateTime() {
                return customCreateTime;
            }

            public void setCustomCreateTime(String customCreateTime) {
                this.customCreateTime = customCreateTime;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getCustomMobilephone() {
                return customMobilephone;
            }

            public void setCustomMobilephone(String customMobilephone) {
                this.customMobilephone = customMobilephone;
            }
        }
    }
}
