/*
 * Holds one customer report in three parts: the reported customer and the people attached to it,
 * the customer's stated intention, and a list of process entries, each of which may name the
 * account that carried it out. None of the types has logic. Each getter hands back exactly the
 * value or reference last passed to its setter, so nested objects and lists are shared with
 * whoever set them. Nothing is validated or defaulted beyond Java's own defaults: null for objects
 * and 0 for ints.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The three parts are independent and any of them may be null, so a read such as
 * getReportCustomer().getCustomName() must check the part first.
 */
public class ReportDetailBean extends BaseBean {

    /**
     * Stays null until setReportCustomer is called, because no accessor creates it on demand.
     */
    private ReportCustomerBean reportCustomer;
    private CustomIntentionBean customIntention;
    /**
     * The list is stored as given, not copied, so adding to or clearing the list returned by
     * getProcessInfoList changes this bean too. It is null, not empty, until set.
     */
    private List<ProcessInfoListBean> processInfoList;

    public ReportCustomerBean getReportCustomer() {
        return reportCustomer;
    }

    public void setReportCustomer(ReportCustomerBean reportCustomer) {
        this.reportCustomer = reportCustomer;
    }

    public CustomIntentionBean getCustomIntention() {
        return customIntention;
    }

    public void setCustomIntention(CustomIntentionBean customIntention) {
        this.customIntention = customIntention;
    }

    public List<ProcessInfoListBean> getProcessInfoList() {
        return processInfoList;
    }

    public void setProcessInfoList(List<ProcessInfoListBean> processInfoList) {
        this.processInfoList = processInfoList;
    }

    /**
     * The reported customer plus three related roles (docker, broker and independent), each kept
     * as a name, a mobile phone string and an account id. Unlike CustomIntentionBean below, this
     * nested class does not implement Serializable.
     */
    public static class ReportCustomerBean {

        private String customId;
        private String customName;
        /**
         * Phone numbers are plain strings, so a leading zero or plus sign is kept as given and no
         * format check is made.
         */
        private String customMobilephone;
        /**
         * customSex is a String here, whereas ReportDraftBean.DataBean and ReportResultBean's
         * ListBean hold it as an int, so values moved between them need converting.
         */
        private String customSex;
        private String projectId;
        private String projectName;
        private String dockerName;
        private String dockerMobilephone;
        /**
         * dockerAccountId is a String while brokerAccountId and idependentAccountId are ints, so
         * comparing ids across roles needs a conversion. For example, Integer.parseInt on the
         * docker id throws NumberFormatException for a non-numeric value.
         */
        private String dockerAccountId;
        /**
         * An int id reads 0 when never set, so 0 cannot be told apart from an id that was never
         * supplied.
         */
        private int brokerAccountId;
        private String brokerName;
        private String brokerMobilephone;
        /**
         * The field and its accessors are spelled idependentAccountId while the matching name and
         * phone fields use independent. Any mapping by property name has to use this exact
         * spelling.
         */
        private int idependentAccountId;
        private String independentName;
        private String independentMobilephone;
        /**
         * A plain int code with no constants or range check here: any int is accepted, and an
         * unset state reads 0.
         */
        private int state;
        private String remarks;
        /**
         * expectedVisitTime and overtime are raw strings, so no date parsing, format check or
         * timezone handling happens in this class.
         */
        private String expectedVisitTime;
        private String overtime;

        public String getExpectedVisitTime() {
            return expectedVisitTime;
        }

        public void setExpectedVisitTime(String expectedVisitTime) {
            this.expectedVisitTime = expectedVisitTime;
        }

        public int getBrokerAccountId() {
            return brokerAccountId;
        }

        public void setBrokerAccountId(int brokerAccountId) {
            this.brokerAccountId = brokerAccountId;
        }

        public String getCustomId() {
            return customId;
        }

        public void setCustomId(String customId) {
            this.customId = customId;
        }

        public String getBrokerMobilephone() {
            return brokerMobilephone;
        }

        public void setBrokerMobilephone(String brokerMobilephone) {
            this.brokerMobilephone = brokerMobilephone;
        }

        public String getCustomSex() {
            return customSex;
        }

        public void setCustomSex(String customSex) {
            this.customSex = customSex;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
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

        public String getDockerMobilephone() {
            return dockerMobilephone;
        }

        public void setDockerMobilephone(String dockerMobilephone) {
            this.dockerMobilephone = dockerMobilephone;
        }

        public String getDockerName() {
            return dockerName;
        }

        public void setDockerName(String dockerName) {
            this.dockerName = dockerName;
        }

        public String getDockerAccountId() {
            return dockerAccountId;
        }

        public void setDockerAccountId(String dockerAccountId) {
            this.dockerAccountId = dockerAccountId;
        }

        public String getIndependentName() {
            return independentName;
        }

        public void setIndependentName(String independentName) {
            this.independentName = independentName;
        }

        public String getIndependentMobilephone() {
            return independentMobilephone;
        }

        public void setIndependentMobilephone(String independentMobilephone) {
            this.independentMobilephone = independentMobilephone;
        }

        public int getIdependentAccountId() {
            return idependentAccountId;
        }

        public void setIdependentAccountId(int idependentAccountId) {
            this.idependentAccountId = idependentAccountId;
        }

        public String getBrokerName() {
            return brokerName;
        }

        public void setBrokerName(String brokerName) {
            this.brokerName = brokerName;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getOvertime() {
            return overtime;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }
    }

    /**
     * This is a different class from ReportDraftBean.DataBean.CustomIntentionBean, which adds
     * customId, customSource and constructors. Because they share no common type, values must be
     * copied field by field. All four fields are Strings, which are serializable, so an instance
     * can go through Java object serialization.
     */
    public static class CustomIntentionBean implements Serializable {
        private String modelType;
        private String modelArea;
        private String projectType;
        /**
         * customBudget is text rather than a number, so any arithmetic on it needs parsing first.
         */
        private String customBudget;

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

    /**
     * One entry of processInfoList: the ids of the order, record and log entry it belongs to, a
     * record code and name, the operation time, and optionally who carried it out.
     */
    public static class ProcessInfoListBean {

        private String customOrderId;
        private String recordCode;
        private String customRecordId;
        private String recordName;
        /**
         * operateTime is stored as raw text; entries are not sorted by it here, so list order is
         * only the order they were given in.
         */
        private String operateTime;
        private String customRecordLogId;
        /**
         * May be null. When present it is reached as
         * getProcessInfoList().get(i).getProcessCarryInfo().
         */
        private ProcessCarryInfoBean processCarryInfo;

        public String getCustomOrderId() {
            return customOrderId;
        }

        public void setCustomOrderId(String customOrderId) {
            this.customOrderId = customOrderId;
        }

        public String getRecordCode() {
            return recordCode;
        }

        public void setRecordCode(String recordCode) {
            this.recordCode = recordCode;
        }

        public String getCustomRecordId() {
            return customRecordId;
        }

        public void setCustomRecordId(String customRecordId) {
            this.customRecordId = customRecordId;
        }

        public String getRecordName() {
            return recordName;
        }

        public void setRecordName(String recordName) {
            this.recordName = recordName;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

        public String getCustomRecordLogId() {
            return customRecordLogId;
        }

        public void setCustomRecordLogId(String customRecordLogId) {
            this.customRecordLogId = customRecordLogId;
        }

        public ProcessCarryInfoBean getProcessCarryInfo() {
            return processCarryInfo;
        }

        public void setProcessCarryInfo(ProcessCarryInfoBean processCarryInfo) {
            this.processCarryInfo = processCarryInfo;
        }

        /**
         * Being a static nested class, it can be created without an enclosing entry, as new
         * ReportDetailBean.ProcessInfoListBean.ProcessCarryInfoBean().
         */
        public static class ProcessCarryInfoBean {

            private String processCarryAccountId;
            private String processCarryAccountName;
            /**
             * Spelled Mobilphone, unlike the Mobilephone fields of ReportCustomerBean, so
             * property-name based mapping must match this spelling.
             */
            private String processCarryMobilphone;
            /**
             * The account type and its display name are stored separately, and nothing keeps the
             * two consistent with each other.
             */
            private String processCarryAccountType;
            private String processCarryAccountTypeName;

            public String getProcessCarryAccountId() {
                return processCarryAccountId;
            }

            public void setProcessCarryAccountId(String processCarryAccountId) {
                this.processCarryAccountId = processCarryAccountId;
            }

            public String getProcessCarryAccountName() {
                return processCarryAccountName;
            }

            public void setProcessCarryAccountName(String processCarryAccountName) {
                this.processCarryAccountName = processCarryAccountName;
            }

            public String getProcessCarryMobilphone() {
                return processCarryMobilphone;
            }

            public void setProcessCarryMobilphone(String processCarryMobilphone) {
                this.processCarryMobilphone = processCarryMobilphone;
            }

            public String getProcessCarryAccountType() {
                return processCarryAccountType;
            }

            public void setProcessCarryAccountType(String processCarryAccountType) {
                this.processCarryAccountType = processCarryAccountType;
            }

            public String getProcessCarryAccountTypeName() {
                return processCarryAccountTypeName;
            }

            public void setProcessCarryAccountTypeName(String processCarryAccountTypeName) {
                this.processCarryAccountTypeName = processCarryAccountTypeName;
            }
        }
    }
}
