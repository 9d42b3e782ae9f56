package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a project's commission policies for the commission calculator.
 */
public class CommissionPolicyBean extends BaseBean {
    private List<PolicyBean> policy;

    public List<PolicyBean> getPolicy() {
        return policy;
    }

    public void setPolicy(List<PolicyBean> policy) {
        this.policy = policy;
    }

    /**
     * A commission policy, one per business type (业态).
     */
    public static class PolicyBean implements Serializable {
        /** 计算方式, 1 means the policy price is the result without a server calculation */
        private int commissionType;
        /** 计算方式名称 */
        private String commissionName;
        /** 佣金, text */
        private String commissionPrice;
        /** 业态 */
        private int format;
        /** 业态名称 */
        private String formatName;

        public int getCommissionType() {
            return commissionType;
        }

        public void setCommissionType(int commissionType) {
            this.commissionType = commissionType;
        }

        public String getCommissionName() {
            return commissionName;
        }

        public void setCommissionName(String commissionName) {
            this.commissionName = commissionName;
        }

        public String getCommissionPrice() {
            return commissionPrice;
        }

        public void setCommissionPrice(String commissionPrice) {
            this.commissionPrice = commissionPrice;
        }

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
    }
}
