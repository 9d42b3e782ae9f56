/*
 * Models an order detail as five nested sections: room source, customer order info, docker info,
 * broker info and independent broker info. The outer class, which extends BaseBean, only stores
 * and returns each section. Each section is a plain holder with getters and setters and no logic.
 * Every section reference starts null and stays null until its setter runs, so callers must check
 * it before reading inside it. The nested types share names and many fields with those in
 * OrderDetailQY but are distinct classes, so a section cannot be passed between the two without
 * copying it field by field.
 */
package com.briratro.baselibrary.bean;

/**
 * 订单详情-客单-交订
 */
public class OrderDetailDJ extends BaseBean {


    /**
     * roomSource : {"buildingNo":"楼栋号","buildArea":"12w213","houseNo":"房号","customSignTotalPrice":"12w21","customSignUnitPrice":"12w13","payType":1,"downPaymentScale":"首付比例","payTypeName":"付款方式","discount":"12","oldTotalPrice":"12w21","unitNo":"单元号","buyCount":12,"houseArea":"12w213","oldUnitPrice":"12w31"}
     * brokerInfo : {"brokerGroupName":"12","brokerName":"12"}
     */

    private RoomSourceBean roomSource;
    /**
     * These three sections are absent from the sample above but are held the same way, each null
     * until set.
     */
    private CustomerProOrderInfoBean customerProOrderInfo;
    private DockerInfoBean dockerInfo;
    private BrokerInfoBean brokerInfo;
    private IndependentBrokerInfoBean independentBrokerInfo;

    /**
     * Returns the stored section itself, so setters called on it change this order. Chaining such
     * as getRoomSource().getHouseNo() throws NullPointerException while roomSource is unset.
     */
    public RoomSourceBean getRoomSource() {
        return roomSource;
    }

    public void setRoomSource(RoomSourceBean roomSource) {
        this.roomSource = roomSource;
    }

    public CustomerProOrderInfoBean getCustomerProOrderInfo() {
        return customerProOrderInfo;
    }

    public void setCustomerProOrderInfo(CustomerProOrderInfoBean customerProOrderInfo) {
        this.customerProOrderInfo = customerProOrderInfo;
    }

    public DockerInfoBean getDockerInfo() {
        return dockerInfo;
    }

    public void setDockerInfo(DockerInfoBean dockerInfo) {
        this.dockerInfo = dockerInfo;
    }

    public BrokerInfoBean getBrokerInfo() {
        return brokerInfo;
    }

    public void setBrokerInfo(BrokerInfoBean brokerInfo) {
        this.brokerInfo = brokerInfo;
    }

    public IndependentBrokerInfoBean getIndependentBrokerInfo() {
        return independentBrokerInfo;
    }

    public void setIndependentBrokerInfo(IndependentBrokerInfoBean independentBrokerInfo) {
        this.independentBrokerInfo = independentBrokerInfo;
    }

    /**
     * Holds the room and price details of the order. Prices, areas, discount and downPaymentScale
     * are all Strings, so any arithmetic needs parsing by the caller. payType and buyCount are
     * ints and read 0 when never set.
     */
    public static class RoomSourceBean {
        /**
         * buildingNo : 楼栋号
         * buildArea : 12w213
         * houseNo : 房号
         * customSignTotalPrice : 12w21
         * customSignUnitPrice : 12w13
         * payType : 1
         * downPaymentScale : 首付比例
         * payTypeName : 付款方式
         * discount : 12
         * oldTotalPrice : 12w21
         * unitNo : 单元号
         * buyCount : 12
         * houseArea : 12w213
         * oldUnitPrice : 12w31
         */

        private String buildingNo;
        private String buildArea;
        private String houseNo;
        private String customSignTotalPrice;
        private String customSignUnitPrice;
        /**
         * payType and payTypeName are independent fields, and setting one does not change the
         * other, so update both together.
         */
        private int payType;
        private String downPaymentScale;
        private String payTypeName;
        private String discount;
        /**
         * oldTotalPrice and oldUnitPrice sit beside customSignTotalPrice and customSignUnitPrice
         * as separate Strings. No field here is computed from the others, and discount is not
         * derived from them either.
         */
        private String oldTotalPrice;
        private String unitNo;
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

        /**
         * buyCount is a primitive int and cannot signal absence, so an unset count reads 0.
         */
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
     * Holds the customer fields for this order. Unlike OrderDetailQY's class of the same name, it
     * carries reserveTime, depositAmount and depositId, all Strings, and has no signId.
     */
    public static class CustomerProOrderInfoBean {

        private String customIdentityId;
        /**
         * customSource is an int, the same type as in MyClientDetailBean.DataBean, so a missing
         * source reads 0.
         */
        private int customSource;
        private String customMobilephone;
        private String customName;
        private String projectName;
        private String reserveTime;
        /**
         * depositAmount is stored as a String, with no parsing or rounding in this class.
         */
        private String depositAmount;
        private String depositId;

        public String getReserveTime() {
            return reserveTime;
        }

        public void setReserveTime(String reserveTime) {
            this.reserveTime = reserveTime;
        }

        public String getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(String depositAmount) {
            this.depositAmount = depositAmount;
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

        public String getDepositId() {
            return depositId;
        }

        public void setDepositId(String depositId) {
            this.depositId = depositId;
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
    }

    /**
     * Holds dockerName and dockerMobilephone as two independent Strings, both null until set.
     */
    public static class DockerInfoBean {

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
     * Includes brokerMobilephone, although the sample above lists only brokerGroupName and
     * brokerName. Any field that is never set returns null.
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

        public String getBrokerName() {
            return brokerName;
        }

        public void setBrokerName(String brokerName) {
            this.brokerName = brokerName;
        }
    }

    /**
     * Kept separate from BrokerInfoBean, so an order can carry a broker section, an independent
     * broker section, both or neither. Each is null until its setter runs.
     */
    public static class IndependentBrokerInfoBean {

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

        /**
         * Stores the value as given, and passing null clears it.
         */
        public void setIndependentName(String independentName) {
            this.independentName = independentName;
        }
    }
}
