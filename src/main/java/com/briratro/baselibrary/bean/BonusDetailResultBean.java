/*
 * Carries the detail of one commission. The outer bean wraps a single CommissionDetailBean, which
 * holds order, policy, project, customer and broker fields plus a list of GrantInfosBean entries.
 * All three classes are plain holders with no logic, so every amount and count is stored exactly
 * as set and nothing is summed or checked across them. Callers go through getCommissionDetail()
 * and then getGrantInfos(), null-checking at each step, because each reference stays null until
 * its setter runs.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

public class BonusDetailResultBean extends BaseBean{

    /**
     * Null until setCommissionDetail runs. The getter returns the same object, so edits made
     * through it affect this bean.
     */
    private CommissionDetailBean commissionDetail;

    public CommissionDetailBean getCommissionDetail() {
        return commissionDetail;
    }

    public void setCommissionDetail(CommissionDetailBean commissionDetail) {
        this.commissionDetail = commissionDetail;
    }

    /**
     * Most values here, money included, are strings, so any arithmetic needs parsing and a null
     * check. Only grantStatus is numeric.
     */
    public static class CommissionDetailBean {

        private String commissionOrderNo;
        private String commissionConfirTime; // 预计佣金确认时间
        /**
         * commissionPrice, grantPrice and stayGrantPrice are independent strings. Nothing here
         * makes grantPrice plus stayGrantPrice equal commissionPrice: values of 100, 40 and 50
         * would all be accepted together.
         */
        private String commissionPrice;
        private String commissionPolicyType;
        private String commissionPolicyName;
        private String commissionPolicyValue;
        /**
         * caculationNum is text rather than a number, so "3" and "03" are different values to any
         * string comparison.
         */
        private String caculationNum;

        private String recordCode;
        private String projectName;

        /**
         * confirmBasisOrderNo, comfirmBasisOrderPrice and confirmBasisOrderId have separate
         * setters, so one can be filled while the others stay null.
         */
        private String confirmBasisOrderNo;
        private String comfirmBasisOrderPrice;

        private String customName;
        private String customMobilePhone;
        private String brokerName;
        private String brokerMobilePhone;
        /**
         * The independent broker pair sits beside the broker pair. Both pairs can be filled, or
         * both null, at once, because no code here chooses between them.
         */
        private String independentBrokerName;
        private String independentBrokerMobilePhone;

        /**
         * At this level grantPrice is a String, while GrantInfosBean.grantPrice is a double, so
         * moving a value between the two needs an explicit conversion.
         */
        private String grantPrice;
        private String stayGrantPrice;

        /**
         * These accessors are declared before their field. Java allows members in any order, so
         * they read and write the grantStatus field declared below.
         */
        public int getGrantStatus() {
            return grantStatus;
        }

        public void setGrantStatus(int grantStatus) {
            this.grantStatus = grantStatus;
        }

        /**
         * An int that reads 0 when never set, which cannot be told apart from a real 0.
         */
        private int grantStatus;
        private String confirmBasisOrderId;

        public String getCommissionOrderNo() {
            return commissionOrderNo;
        }

        public void setCommissionOrderNo(String commissionOrderNo) {
            this.commissionOrderNo = commissionOrderNo;
        }

        public String getCommissionConfirTime() {
            return commissionConfirTime;
        }

        public void setCommissionConfirTime(String commissionConfirTime) {
            this.commissionConfirTime = commissionConfirTime;
        }

        public String getCommissionPrice() {
            return commissionPrice;
        }

        public void setCommissionPrice(String commissionPrice) {
            this.commissionPrice = commissionPrice;
        }

        public String getCommissionPolicyType() {
            return commissionPolicyType;
        }

        public void setCommissionPolicyType(String commissionPolicyType) {
            this.commissionPolicyType = commissionPolicyType;
        }

        public String getCommissionPolicyName() {
            return commissionPolicyName;
        }

        public void setCommissionPolicyName(String commissionPolicyName) {
            this.commissionPolicyName = commissionPolicyName;
        }

        public String getCommissionPolicyValue() {
            return commissionPolicyValue;
        }

        public void setCommissionPolicyValue(String commissionPolicyValue) {
            this.commissionPolicyValue = commissionPolicyValue;
        }

        public String getCaculationNum() {
            return caculationNum;
        }

        public void setCaculationNum(String caculationNum) {
            this.caculationNum = caculationNum;
        }

        public String getRecordCode() {
            return recordCode;
        }

        public void setRecordCode(String recordCode) {
            this.recordCode = recordCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getConfirmBasisOrderNo() {
            return confirmBasisOrderNo;
        }

        public void setConfirmBasisOrderNo(String confirmBasisOrderNo) {
            this.confirmBasisOrderNo = confirmBasisOrderNo;
        }

        public String getComfirmBasisOrderPrice() {
            return comfirmBasisOrderPrice;
        }

        public void setComfirmBasisOrderPrice(String comfirmBasisOrderPrice) {
            this.comfirmBasisOrderPrice = comfirmBasisOrderPrice;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getCustomMobilePhone() {
            return customMobilePhone;
        }

        public void setCustomMobilePhone(String customMobilePhone) {
            this.customMobilePhone = customMobilePhone;
        }

        public String getBrokerName() {
            return brokerName;
        }

        public void setBrokerName(String brokerName) {
            this.brokerName = brokerName;
        }

        public String getBrokerMobilePhone() {
            return brokerMobilePhone;
        }

        public void setBrokerMobilePhone(String brokerMobilePhone) {
            this.brokerMobilePhone = brokerMobilePhone;
        }

        public String getIndependentBrokerName() {
            return independentBrokerName;
        }

        public void setIndependentBrokerName(String independentBrokerName) {
            this.independentBrokerName = independentBrokerName;
        }

        public String getIndependentBrokerMobilePhone() {
            return independentBrokerMobilePhone;
        }

        public void setIndependentBrokerMobilePhone(String independentBrokerMobilePhone) {
            this.independentBrokerMobilePhone = independentBrokerMobilePhone;
        }

        public String getConfirmBasisOrderId() {
            return confirmBasisOrderId;
        }

        public void setConfirmBasisOrderId(String confirmBasisOrderId) {
            this.confirmBasisOrderId = confirmBasisOrderId;
        }


        public String getGrantPrice() {
            return grantPrice;
        }

        public void setGrantPrice(String grantPrice) {
            this.grantPrice = grantPrice;
        }

        public String getStayGrantPrice() {
            return stayGrantPrice;
        }

        public void setStayGrantPrice(String stayGrantPrice) {
            this.stayGrantPrice = stayGrantPrice;
        }

        /**
         * Held by reference and returned unchanged, and may be null or empty. Nothing here checks
         * that its entries add up to grantPrice or stayGrantPrice.
         */
        private List<GrantInfosBean> grantInfos;

        public List<GrantInfosBean> getGrantInfos() {
            return grantInfos;
        }

        public void setGrantInfos(List<GrantInfosBean> grantInfos) {
            this.grantInfos = grantInfos;
        }

        /**
         * One grant record. The amount is a double, so decimal values such as 0.1 are held in
         * binary floating point, and sums of several grants can pick up small rounding error.
         */
        public static class GrantInfosBean {

            /**
             * id and commissionChildId are int and read 0 when absent.
             */
            private int id;
            private String grantOrderNo;
            private double grantPrice;
            private String grantTime; // 发放时间
            private String grantOperAccountId;// 发放操作人
            private String grantReceiveAccountId; // 发放对象 ID
            private String grantReceiveAccountName; // 发放对象 名称
            private String grantReceiveAccountMobilephone; // 发放对象 手机号
            private int state; // 结算状态 0 已结算 1 部分结算
            private int commissionChildId; // 佣金子订单ID

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGrantOrderNo() {
                return grantOrderNo;
            }

            public void setGrantOrderNo(String grantOrderNo) {
                this.grantOrderNo = grantOrderNo;
            }

            /**
             * Returns the primitive, so a missing amount reads as 0.0 rather than null.
             */
            public double getGrantPrice() {
                return grantPrice;
            }

            public void setGrantPrice(double grantPrice) {
                this.grantPrice = grantPrice;
            }

            public String getGrantTime() {
                return grantTime;
            }

            public void setGrantTime(String grantTime) {
                this.grantTime = grantTime;
            }

            public String getGrantOperAccountId() {
                return grantOperAccountId;
            }

            public void setGrantOperAccountId(String grantOperAccountId) {
                this.grantOperAccountId = grantOperAccountId;
            }

            public String getGrantReceiveAccountId() {
                return grantReceiveAccountId;
            }

            public void setGrantReceiveAccountId(String grantReceiveAccountId) {
                this.grantReceiveAccountId = grantReceiveAccountId;
            }

            public String getGrantReceiveAccountName() {
                return grantReceiveAccountName;
            }

            public void setGrantReceiveAccountName(String grantReceiveAccountName) {
                this.grantReceiveAccountName = grantReceiveAccountName;
            }

            public String getGrantReceiveAccountMobilephone() {
                return grantReceiveAccountMobilephone;
            }

            public void setGrantReceiveAccountMobilephone(String grantReceiveAccountMobilephone) {
                this.grantReceiveAccountMobilephone = grantReceiveAccountMobilephone;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getCommissionChildId() {
                return commissionChildId;
            }

            public void setCommissionChildId(int commissionChildId) {
                this.commissionChildId = commissionChildId;
            }
        }
    }
}
