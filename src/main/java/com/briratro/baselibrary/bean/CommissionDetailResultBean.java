/*
 * Holds the commission detail response as a BaseBean subclass wrapping one CommissionDetailBean.
 * That bean carries the commission order's type, policy and amount fields, the linked viewing
 * record, customer and broker contacts, the payout status and a list of GrantInfosBean payout
 * records. Reads go from getCommissionDetail down to the nested getters. No method computes,
 * converts or validates, so every value comes back exactly as it was set. Most amounts and codes
 * are Strings, while format, grantStatus and the payout record's id, state and amount are numbers,
 * so callers convert before comparing or adding.
 */
package com.briratro.baselibrary.bean;

import java.util.List;

/**
 * 佣金详情
 */
public class CommissionDetailResultBean extends BaseBean {

    /**
     * Null until setCommissionDetail runs, so check it before reaching any nested field.
     */
    private CommissionDetailBean commissionDetail;

    public CommissionDetailBean getCommissionDetail() {
        return commissionDetail;
    }

    /**
     * Replaces the whole nested detail object; fields are not merged with a previous one.
     */
    public void setCommissionDetail(CommissionDetailBean commissionDetail) {
        this.commissionDetail = commissionDetail;
    }

    /**
     * Each getter returns its field unchanged and each setter overwrites it without checks, so
     * null, empty or out-of-range codes pass straight through to whoever displays them.
     */
    public static class CommissionDetailBean {

        /**
         * Being an int, an unset format reads 0, which is none of the codes 1 to 4 listed beside
         * it, so a switch over it needs a default branch.
         */
        private int format;                     //佣金类型（1：独家独佣；2：独家带押；3：形式赠押；4：独家结佣）
        private String formatName;              //佣金类型名称
        private String applyPolicyContent;      //申请政策佣金
        /**
         * One field stands for both amounts named beside it, and nothing here records which one an
         * order holds. As text it must be parsed, for example with new BigDecimal(fixedAmount),
         * before any arithmetic, and that call throws on null.
         */
        private String fixedAmount;             //固定金额,独家金额
        /**
         * Same two-meaning, text-only handling as fixedAmount; parse it before applying it to an
         * amount.
         */
        private String policyProportion;        //政策提成比例,自持提成比例
        private String commissionOrderNo;       //佣金单号
        private String commissionConfirTime;    //佣金确认时间
        /**
         * A text total that is null when unset, so check it before parsing it into a number.
         */
        private String commissionPrice;         //佣金总金额
        /**
         * Unlike format, this code is a String, so test it with "1".equals(commissionPolicyType)
         * rather than against an int; putting the literal first also avoids a NullPointerException
         * when it is unset.
         */
        private String commissionPolicyType;    //佣金政策类型（1：独家提成佣金；2：独家递增金额；3：固定金额）
        private String commissionPolicyName;    //佣金政策名称
        private String commissionPolicyValue;   //佣金政策值
        /**
         * A count held as text; Integer.parseInt is needed before using it as a number, and it
         * throws NumberFormatException on null or non-digit text.
         */
        private String caculationNum;           //计算次数
        private String recordCode;              //带看编号
        private String projectName;             //项目名称
        private String confirmBasisOrderNo;     //确认依据单号
        private String comfirmBasisOrderPrice;  //确认金额
        private String customName;              //客户姓名
        private String customMobilePhone;       //客户手机号
        private String brokerName;              //带看经纪人
        private String brokerMobilePhone;       //带看经纪人手机号
        /**
         * Kept alongside brokerName and brokerMobilePhone; the class stores both pairs and does
         * not choose which one applies.
         */
        private String independentBrokerName;   //（独立）带看经纪人
        private String independentBrokerMobilePhone;//（独立）带看经纪人手机
        /**
         * Stored independently of confirmBasisOrderNo, so nothing here guarantees the id and the
         * number refer to the same order.
         */
        private String confirmBasisOrderId;

        /**
         * grantStatus : 1
         * grantPrice :
         * stayGrantPrice :
         * grantInfos : [{"id":1,"grantTime":"xxxx-xx-xx xx:xx:xx","grantOrderNo":"xxxxxxxxxxx","grantOperAccountId":xxxxx,"grantReceiveAccountId":xxxxx,"grantReceiveAccountName":"xxx","grantReceiveAccountMobilephone":"xxxxx","state":1}]
         */

        private int grantStatus;
        /**
         * Text, whereas GrantInfosBean.grantPrice is a double, so checking this against the sum of
         * the records needs one side converted first.
         */
        private String grantPrice;
        /**
         * Held beside grantPrice as given; no relation between the two amounts is computed here.
         */
        private String stayGrantPrice;
        /**
         * id : 1
         * grantTime : xxxx-xx-xx xx:xx:xx
         * grantOrderNo : xxxxxxxxxxx
         * grantOperAccountId : xxxxx
         * grantReceiveAccountId : xxxxx
         * grantReceiveAccountName : xxx
         * grantReceiveAccountMobilephone : xxxxx
         * state : 1
         */

        private List<GrantInfosBean> grantInfos;

        public int getFormat() {
            return format;
        }

        public void setFormat(int format) {
            this.format = format;
        }

        public String getFormatName() {
            return formatName;
        }

        public void setFormatName(String formatName) {
            this.formatName = formatName;
        }

        public String getApplyPolicyContent() {
            return applyPolicyContent;
        }

        public void setApplyPolicyContent(String applyPolicyContent) {
            this.applyPolicyContent = applyPolicyContent;
        }

        public String getFixedAmount() {
            return fixedAmount;
        }

        public void setFixedAmount(String fixedAmount) {
            this.fixedAmount = fixedAmount;
        }

        public String getPolicyProportion() {
            return policyProportion;
        }

        public void setPolicyProportion(String policyProportion) {
            this.policyProportion = policyProportion;
        }

        public String getCommissionOrderNo() {
            return commissionOrderNo;
        }

        public void setCommissionOrderNo(String commissionOrderNo) {
            this.commissionOrderNo = commissionOrderNo;
        }

        /**
         * Returns the time as text; ordering two times needs them parsed first, since text order
         * only matches time order when both share one fixed format.
         */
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

        public int getGrantStatus() {
            return grantStatus;
        }

        public void setGrantStatus(int grantStatus) {
            this.grantStatus = grantStatus;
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
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean; null when never set.
         */
        public List<GrantInfosBean> getGrantInfos() {
            return grantInfos;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list are visible here.
         */
        public void setGrantInfos(List<GrantInfosBean> grantInfos) {
            this.grantInfos = grantInfos;
        }

        /**
         * One payout record inside grantInfos; a plain holder like its parent, with no checks.
         */
        public static class GrantInfosBean {
            private int id;                                     //代放记录ID
            private String grantOrderNo;                        //放款单号
            /**
             * A double, unlike the parent's text amounts, so binary rounding applies: 0.1 plus 0.2
             * gives 0.30000000000000004. Round totals before showing them, or compare with a
             * tolerance.
             */
            private double grantPrice;                          //放款金额
            private String grantTime;                           //放款时间
            /**
             * Kept as a String while id and commissionChildId are ints, so it cannot be compared
             * with them without conversion.
             */
            private String grantOperAccountId;                  //放款操作人
            private String grantReceiveAccountId;               //放款接收方ID
            private String grantReceiveAccountName;             //放款接收方名（经纪人或业务员）
            private String grantReceiveAccountMobilephone;      //放款接收方手机号
            /**
             * A record whose state was never set reads 0, the code listed beside it as invalid, so
             * a check for state == 1 treats such a record as invalid.
             */
            private int state;                                  //记录状态（0：无效；1：有效）
            private int commissionChildId;                      //佣金子单ID(佣金子单不同阶段申请的金额)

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
