/*
 * Wraps one saved report draft in a data field. The draft holds the customer's identity and
 * contacts, the independent party's contact, the project, remarks, an intention sub-object and a
 * list of report requirements. Values pass through unchanged: each setter stores its argument and
 * the matching getter returns it, with the nested object and the list shared by reference. The
 * nested CustomIntentionBean is the only type in this file that implements Serializable, and the
 * only one with constructors of its own.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field lives under data, which is null until setData is called, so getData() must be
 * checked before reading anything.
 */
public class ReportDraftBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * brokerCustomProtect is a plain int with no range check here. Left unset it reads 0,
         * exactly like an explicit 0.
         */
        private int brokerCustomProtect;
        /**
         * recordId and customRecordId are ints while customId is a String, so a record id and a
         * customer id cannot be compared without converting one side.
         */
        private int recordId;
        private int customRecordId;
        private String customId;
        private String independentName;
        /**
         * customSex is an int here but a String in ReportDetailBean.ReportCustomerBean.
         */
        private int customSex;
        private String remarks;
        private String projectId;
        private String projectName;
        private String customMobilephone;
        /**
         * customSecrecyMobilephone is held apart from customMobilephone. Setting one never changes
         * the other, so code that shows a number has to choose which one it reads.
         */
        private String customSecrecyMobilephone;
        private CustomIntentionBean customIntention;
        private String independentMobilephone;
        /**
         * independentAccountId is a String here, while ReportDetailBean holds the same role as the
         * int idependentAccountId, so copying between them needs Integer.parseInt or
         * String.valueOf.
         */
        private String independentAccountId;
        private String customName;
        private String overtime;
        /**
         * Stored and returned by reference, not copied, and null until setReportRequire is called.
         */
        private List<ReportRequireBean> reportRequire;

        public String getCustomSecrecyMobilephone() {
            return customSecrecyMobilephone;
        }

        public void setCustomSecrecyMobilephone(String customSecrecyMobilephone) {
            this.customSecrecyMobilephone = customSecrecyMobilephone;
        }

        public int getCustomRecordId() {
            return customRecordId;
        }

        public void setCustomRecordId(int customRecordId) {
            this.customRecordId = customRecordId;
        }

        public int getBrokerCustomProtect() {
            return brokerCustomProtect;
        }

        public void setBrokerCustomProtect(int brokerCustomProtect) {
            this.brokerCustomProtect = brokerCustomProtect;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public String getCustomId() {
            return customId;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public String getIndependentName() {
            return independentName;
        }

        public void setIndependentName(String independentName) {
            this.independentName = independentName;
        }

        public int getCustomSex() {
            return customSex;
        }

        public void setCustomSex(int customSex) {
            this.customSex = customSex;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getCustomMobilephone() {
            return customMobilephone;
        }

        public void setCustomMobilephone(String customMobilephone) {
            this.customMobilephone = customMobilephone;
        }

        public CustomIntentionBean getCustomIntention() {
            return customIntention;
        }

        public void setCustomIntention(CustomIntentionBean customIntention) {
            this.customIntention = customIntention;
        }

        public String getIndependentMobilephone() {
            return independentMobilephone;
        }

        public void setIndependentMobilephone(String independentMobilephone) {
            this.independentMobilephone = independentMobilephone;
        }

        public String getIndependentAccountId() {
            return independentAccountId;
        }

        public void setIndependentAccountId(String independentAccountId) {
            this.independentAccountId = independentAccountId;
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

        public String getOvertime() {
            return overtime;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }

        public List<ReportRequireBean> getReportRequire() {
            return reportRequire;
        }

        public void setReportRequire(List<ReportRequireBean> reportRequire) {
            this.reportRequire = reportRequire;
        }

        /**
         * Its full name is ReportDraftBean.DataBean.CustomIntentionBean. Despite the shared simple
         * name it is a separate class from ReportDetailBean.CustomIntentionBean, so a file using
         * both must qualify at least one of them.
         */
        public static class CustomIntentionBean implements Serializable {

            private String customId;
            private String customSource;
            private String modelType;
            private String modelArea;
            private String projectType;
            private String customBudget;

            public String getCustomId() {
                return customId;
            }

            public void setCustomId(String customId) {
                this.customId = customId;
            }

            /**
             * Declaring the four-argument constructor stops Java from supplying a default one.
             * This explicit no-argument constructor is therefore what keeps new
             * CustomIntentionBean() and no-argument reflective creation working.
             */
            public CustomIntentionBean() {
            }

            /**
             * Fills only the four intention fields; customId and customSource stay null until
             * their setters are called.
             */
            public CustomIntentionBean(String modelType, String modelArea, String projectType, String customBudget) {
                this.modelType = modelType;
                this.modelArea = modelArea;
                this.projectType = projectType;
                this.customBudget = customBudget;
            }

            public String getCustomSource() {
                return customSource;
            }

            public void setCustomSource(String customSource) {
                this.customSource = customSource;
            }

            public String getModelType() {
                return modelType;
            }

            public void setModelType(String modelType) {
                this.modelType = modelType;
            }

            public String getModelArea() {
                return modelArea;
            }

            public void setModelArea(String modelArea) {
                this.modelArea = modelArea;
            }

            public String getProjectType() {
                return projectType;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
            }

            public String getCustomBudget() {
                return customBudget;
            }

            public void setCustomBudget(String customBudget) {
                this.customBudget = customBudget;
            }
        }
    }
}
