/*
 * Carries one client record as a three-level tree. The outer BaseBean subclass holds a DataBean
 * with client, broker and requirement fields plus a list of process entries, and each entry may
 * hold one ProcessCarryInfoBean of processCarry account fields. There is no logic here: callers
 * walk the tree through getters, and every level can be null, so each step down needs a null
 * check. Nested objects and the list are returned as the stored references, so changes made
 * through them alter this bean.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class ReceiveClientDetailBean extends BaseBean {

    /**
     * Null until setData is called; getData then returns that same DataBean instance.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Client-level fields. Times such as expectedVisitTime and overtime stay Strings, so any
     * parsing or comparison happens outside this class.
     */
    public static class DataBean {

        /**
         * Declared int here but String in ProcessInfoListBean, so matching an entry to this record
         * means converting one side. For example, Integer.parseInt on the entry's String does that
         * and throws on empty text.
         */
        private int customRecordId;
        private String projectName;
        /**
         * Client name and mobile phone are stored unchecked; the phone string is not matched
         * against any format.
         */
        private String customName;
        private String expectedVisitTime;
        private String customMobilephone;
        /**
         * Primitive int that reads 0 when not set; this class assigns no meaning to its values.
         */
        private int sex;
        /**
         * Broker organisation, account name and account mobile phone are three unlinked Strings.
         */
        private String brokerOrganizeName;
        private String brokerAccountName;
        private String brokerAccountMobilephone;
        /**
         * Budget, model type, project type and model area are free Strings with no unit or range
         * checks.
         */
        private String customBudget;
        private String modelType;
        private String projectType;
        private String modelArea;
        private String note;
        /**
         * recordCode also appears on each ProcessInfoListBean; the two are set independently, and
         * nothing here keeps them equal.
         */
        private String recordCode;
        private String overtime;
        /**
         * Null until set. An empty list and a null list are distinct, so code that iterates it
         * must handle both.
         */
        private List<ProcessInfoListBean> processInfoList;
        /**
         * Primitive int, so when unset it reads as 0, just like an explicit 0.
         */
        private int brokerCustomProtect;

        public String getExpectedVisitTime() {
            return expectedVisitTime;
        }

        public void setExpectedVisitTime(String expectedVisitTime) {
            this.expectedVisitTime = expectedVisitTime;
        }

        public List<ProcessInfoListBean> getProcessInfoList() {
            return processInfoList;
        }

        public void setProcessInfoList(List<ProcessInfoListBean> processInfoList) {
            this.processInfoList = processInfoList;
        }

        public int getBrokerCustomProtect() {
            return brokerCustomProtect;
        }

        public void setBrokerCustomProtect(int brokerCustomProtect) {
            this.brokerCustomProtect = brokerCustomProtect;
        }

        public int getCustomRecordId() {
            return customRecordId;
        }

        public void setCustomRecordId(int customRecordId) {
            this.customRecordId = customRecordId;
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

        public String getCustomMobilephone() {
            return customMobilephone;
        }

        public void setCustomMobilephone(String customMobilephone) {
            this.customMobilephone = customMobilephone;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBrokerOrganizeName() {
            return brokerOrganizeName;
        }

        public void setBrokerOrganizeName(String brokerOrganizeName) {
            this.brokerOrganizeName = brokerOrganizeName;
        }

        public String getBrokerAccountName() {
            return brokerAccountName;
        }

        public void setBrokerAccountName(String brokerAccountName) {
            this.brokerAccountName = brokerAccountName;
        }

        public String getBrokerAccountMobilephone() {
            return brokerAccountMobilephone;
        }

        public void setBrokerAccountMobilephone(String brokerAccountMobilephone) {
            this.brokerAccountMobilephone = brokerAccountMobilephone;
        }

        public String getCustomBudget() {
            return customBudget;
        }

        public void setCustomBudget(String customBudget) {
            this.customBudget = customBudget;
        }

        public String getModelType() {
            return modelType;
        }

        public void setModelType(String modelType) {
            this.modelType = modelType;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public String getModelArea() {
            return modelArea;
        }

        public void setModelArea(String modelArea) {
            this.modelArea = modelArea;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getRecordCode() {
            return recordCode;
        }

        public void setRecordCode(String recordCode) {
            this.recordCode = recordCode;
        }

        public String getOvertime() {
            return overtime;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }


        /**
         * One step in the record's process list, static at each level so entries can be
         * constructed without an outer DataBean. Every id here, including customOrderId and
         * customRecordLogId, is a String, and operateTime is kept as text, so ordering entries by
         * time needs the caller to parse it.
         */
        public static class ProcessInfoListBean {

            private String customOrderId;
            private String recordCode;
            private String customRecordId;
            private String recordName;
            private String operateTime;
            private String customRecordLogId;
            /**
             * May be null for an entry, so readers must check it before reading the processCarry
             * fields.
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
             * The processCarry account's id, name and mobile phone, plus its account type both as
             * a code string and as a name. The code and the name are set separately, and this
             * class does not keep them in step.
             */
            public static class ProcessCarryInfoBean {

                private String processCarryAccountId;
                private String processCarryAccountName;
                private String processCarryMobilphone;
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
}
