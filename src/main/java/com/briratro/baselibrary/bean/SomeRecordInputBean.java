/*
 * Carries a reply envelope whose data object holds four text values for a client record: ID
 * number, building, unit and house number. Each value is stored and returned exactly as set, with
 * no checks or formatting.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;

/**
 * Reply with the values already entered for a client record, used to prefill the order forms.
 */
public class SomeRecordInputBean extends BaseBean {
    /**
     * Null until set, and getData() returns it unchanged, so a reply without data yields null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String, so a value that was never set reads null.
     */
    public static class DataBean implements Serializable {
        /** 身份证号 */
        private String customerIdentityId;
        /** 楼栋号 */
        private String buildingNo;
        /** 单元号 */
        private String unitNo;
        /** 房号 */
        private String houseNo;

        public String getCustomerIdentityId() {
            return customerIdentityId;
        }

        public void setCustomerIdentityId(String customerIdentityId) {
            this.customerIdentityId = customerIdentityId;
        }

        public String getBuildingNo() {
            return buildingNo;
        }

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public String getUnitNo() {
            return unitNo;
        }

        public void setUnitNo(String unitNo) {
            this.unitNo = unitNo;
        }

        public String getHouseNo() {
            return houseNo;
        }

        public void setHouseNo(String houseNo) {
            this.houseNo = houseNo;
        }
    }
}
