/*
 * Models an order detail built from the same five sections as OrderDetailDJ: docker info, room
 * source, customer order info, broker info and independent broker info. Its customer section
 * carries signing fields in place of deposit fields. The outer class extends BaseBean and only
 * stores and returns section references. Each nested class is a plain holder of Strings and ints
 * with getters and setters. These nested classes are separate types from OrderDetailDJ's
 * same-named ones even where the fields match, so a section cannot move between the two order
 * types without field-by-field copying. Every section starts null and must be checked before
 * reading into it.
 */
package com.briratro.baselibrary.bean;

/**
 * 订单详情-客单-签约
 */
public class OrderDetailQY extends BaseBean {


    /**
     * roomSource : {"buildingNo":"12","buildArea":"12","houseNo":"12","customSignTotalPrice":"12","customSignUnitPrice":"12","payType":1,"downPaymentScale":"12","payTypeName":"12","discount":"12","oldTotalPrice":"12","unitNo":"12","buyCount":12,"houseArea":"12","oldUnitPrice":"12"}
     * customerProOrderInfo : {"customSource":1,"customIdentityId":"11","signId":11,"commissionPrice":"1","customMobilephone":"12","customName":"12","projectName":"12","subscribeAmount":"12","customSignTime":"12","customSignNo":"12"}
     * dockerInfo : {"dockerName":"张三"}
     * brokerInfo : {"brokerGroupName":"12","brokerName":"12"}
     * independentBrokerInfo : {"independentMobilephone":"188888","independentName":"1"}
     */
    private DockerInfoBean dockerInfo;
    /**
     * All five section fields match keys in the sample above, and each stays null until its setter
     * runs.
     */
    private RoomSourceBean roomSource;
    private CustomerProOrderInfoBean customerProOrderInfo;
    private BrokerInfoBean brokerInfo;
    private IndependentBrokerInfoBean independentBrokerInfo;

    /**
     * Returns the held reference, not a copy. A null here means the docker section was never set.
     */
    public DockerInfoBean getDockerInfo() {
        return dockerInfo;
    }

    public void setDockerInfo(DockerInfoBean dockerInfo) {
        this.dockerInfo = dockerInfo;
    }

    public RoomSourceBean getRoomSource() {
        return roomSource;
    }

    /**
     * Stores the given reference as is, so passing null clears the room section.
     */
    public void setRoomSource(RoomSourceBean roomSource) {
        this.roomSource = roomSource;
    }

    public CustomerProOrderInfoBean getCustomerProOrderInfo() {
        return customerProOrderInfo;
    }

    public void setCustomerProOrderInfo(CustomerProOrderInfoBean customerProOrderInfo) {
        this.customerProOrderInfo = customerProOrderInfo;
    }

    public BrokerInfoBean getBrokerInfo() {
        return brokerInfo;
    }

    public void setBrokerInfo(BrokerInfoBean brokerInfo) {
        this.brokerInfo = brokerInfo;
    }

    /**
     * Returns null when the order has no independent broker section set.
     */
    public IndependentBrokerInfoBean getIndependentBrokerInfo() {
        return independentBrokerInfo;
    }

    public void setIndependentBrokerInfo(IndependentBrokerInfoBean independentBrokerInfo) {
        this.independentBrokerInfo = independentBrokerInfo;
    }

    /**
     * Has the same fields and types as OrderDetailDJ.RoomSourceBean but is a different class.
     * Prices, areas, discount and downPaymentScale are Strings that callers must parse before
     * doing any arithmetic.
     */
    public static class RoomSourceBean {
        /**
         * buildingNo : 12
         * buildArea : 12
         * houseNo : 12
         * customSignTotalPrice : 12
         * customSignUnitPrice : 12
         * payType : 1
         * downPaymentScale : 12
         * payTypeName : 12
         * discount : 12
         * oldTotalPrice : 12
         * unitNo : 12
         * buyCount : 12
         * houseArea : 12
         * oldUnitPrice : 12
         */

        private String buildingNo;
        private String buildArea;
        private String houseNo;
        private String customSignTotalPrice;
        private String customSignUnitPrice;
        /**
         * payType is an int held apart from the payTypeName String, and changing one leaves the
         * other as it was.
         */
        private int payType;
        private String downPaymentScale;
        private String payTypeName;
        private String discount;
        private String oldTotalPrice;
        private String unitNo;
        /**
         * buyCount is a primitive int, so an absent count reads as 0, not null.
         */
        private int buyCount;
        private String houseArea;
        private String oldUnitPrice;

        public String getCustomSignUnitPrice() {
            return customSignUnitPrice;
        }

        public void setCustomSignUnitPrice(String customSignUnitPrice) {
            this.customSignUnitPrice = customSignUnitPrice;
        }

        public String getCustomSignTotalPrice() {
            return customSignTotalPrice;
        }

        public void setCustomSignTotalPrice(String customSignTotalPrice) {
            this.customSignTotalPrice = customSignTotalPrice;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public String getOldTotalPrice() {
            return oldTotalPrice;
        }

        public void setOldTotalPrice(String oldTotalPrice) {
            this.oldTotalPrice = oldTotalPrice;
        }

        public String getHouseArea() {
            return houseArea;
        }

        public void setHouseArea(String houseArea) {
            this.houseArea = houseArea;
        }

        public String getOldUnitPrice() {
            return oldUnitPrice;
        }

        public void setOldUnitPrice(String oldUnitPrice) {
            this.oldUnitPrice = oldUnitPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getBuildingNo() {
            return buildingNo;
        }

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public String getHouseNo() {
            return houseNo;
        }

        public void setHouseNo(String houseNo) {
            this.houseNo = houseNo;
        }

        public String getBuildArea() {
            return buildArea;
        }

        public void setBuildArea(String buildArea) {
            this.buildArea = buildArea;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getDownPaymentScale() {
            return downPaymentScale;
        }

        public void setDownPaymentScale(String downPaymentScale) {
            this.downPaymentScale = downPaymentScale;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public String getUnitNo() {
            return unitNo;
        }

        public void setUnitNo(String unitNo) {
            this.unitNo = unitNo;
        }
    }

    /**
     * Holds signId, commissionPrice, subscribeAmount, customSignTime and customSignNo, where
     * OrderDetailDJ's version holds reserveTime and the deposit fields. The two classes share only
     * customSource, customIdentityId, customMobilephone, customName and projectName.
     */
    public static class CustomerProOrderInfoBean {
        /**
         * customSource : 1
         * customIdentityId : 11
         * signId : 11
         * commissionPrice : 1
         * customMobilephone : 12
         * customName : 12
         * projectName : 12
         * subscribeAmount : 12
         * customSignTime : 12
         * customSignNo : 12
         */

        private int customSource;
        /**
         * commissionPrice and subscribeAmount are Strings, so amounts pass through as given with
         * no numeric checks.
         */
        private String commissionPrice;
        private String customIdentityId;
        /**
         * signId is an int while customIdentityId and customSignNo are Strings. An unset signId
         * reads 0, which this class cannot tell apart from a real id of 0.
         */
        private int signId;
        private String customMobilephone;
        private String customName;
        private String projectName;
        private String subscribeAmount;
        /**
         * customSignTime is a String, stored with no date parsing or format check.
         */
        private String customSignTime;
        private String customSignNo;

        public String getCommissionPrice() {
            return commissionPrice;
        }

        public void setCommissionPrice(String commissionPrice) {
            this.commissionPrice = commissionPrice;
        }

        public int getCustomSource() {
            return customSource;
        }

        public void setCustomSource(int customSource) {
            this.customSource = customSource;
        }

        public String getCustomIdentityId() {
            return customIdentityId;
        }

        public void setCustomIdentityId(String customIdentityId) {
            this.customIdentityId = customIdentityId;
        }

        public int getSignId() {
            return signId;
        }

        /**
         * Accepts any int, including 0 and negatives, since no range check is done.
         */
        public void setSignId(int signId) {
            this.signId = signId;
        }

        public String getCustomSignTime() {
            return customSignTime;
        }

        public void setCustomSignTime(String customSignTime) {
            this.customSignTime = customSignTime;
        }

        public String getCustomSignNo() {
            return customSignNo;
        }

        public void setCustomSignNo(String customSignNo) {
            this.customSignNo = customSignNo;
        }

        public String getCustomMobilephone() {
            return customMobilephone;
        }

        public void setCustomMobilephone(String customMobilephone) {
            this.customMobilephone = customMobilephone;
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

        public String getSubscribeAmount() {
            return subscribeAmount;
        }

        public void setSubscribeAmount(String subscribeAmount) {
            this.subscribeAmount = subscribeAmount;
        }
    }

    /**
     * Holds the independent broker's name and phone as two Strings. This section is independent of
     * BrokerInfoBean, so either, both or neither may be present.
     */
    public static class IndependentBrokerInfoBean {
        /**
         * independentMobilephone : 188888
         * independentName : 1
         */

        private String independentMobilephone;
        private String independentName;

        public String getIndependentMobilephone() {
            return independentMobilephone;
        }

        public void setIndependentMobilephone(String independentMobilephone) {
            this.independentMobilephone = independentMobilephone;
        }

        public String getIndependentName() {
            return independentName;
        }

        public void setIndependentName(String independentName) {
            this.independentName = independentName;
        }
    }

    /**
     * Carries dockerMobilephone as well as dockerName, although the sample above shows only the
     * name. An unset phone returns null.
     */
    public static class DockerInfoBean {
        /**
         * dockerName : 张三
         */

        private String dockerName;
        private String dockerMobilephone;

        public String getDockerName() {
            return dockerName;
        }

        public void setDockerName(String dockerName) {
            this.dockerName = dockerName;
        }

        public String getDockerMobilephone() {
            return dockerMobilephone;
        }

        public void setDockerMobilephone(String dockerMobilephone) {
            this.dockerMobilephone = dockerMobilephone;
        }
    }

    /**
     * Has the same fields as OrderDetailDJ.BrokerInfoBean but is a distinct class.
     * brokerMobilephone is missing from the sample above and reads null when unset.
     */
    public static class BrokerInfoBean {
        /**
         * brokerGroupName : 12
         * brokerName : 12
         */

        private String brokerGroupName;
        private String brokerMobilephone;
        private String brokerName;

        public String getBrokerGroupName() {
            return brokerGroupName;
        }

        public void setBrokerGroupName(String brokerGroupName) {
            this.brokerGroupName = brokerGroupName;
        }

        public String getBrokerMobilephone() {
            return brokerMobilephone;
        }

        public void setBrokerMobilephone(String brokerMobilephone) {
            this.brokerMobilephone = brokerMobilephone;
        }

        /**
         * Returns null until setBrokerName runs.
         */
        public String getBrokerName() {
            return brokerName;
        }

        public void setBrokerName(String brokerName) {
            this.brokerName = brokerName;
        }
    }
}
