/*
 * Holds one order's detail in five sections, each its own static nested class: customer with
 * subscription record, room source, docker, broker and independent broker. The outer getters
 * return the stored section objects themselves, so edits made through a returned section show up
 * in later reads. Nothing is computed or checked: prices, areas and times stay as the Strings they
 * were set to, and an unset section reads back as null. Compared with OrderDetailRC, the room and
 * customer sections carry subscription prices and a subscription number and id in place of signed
 * prices and recognition fields.
 */
package com.briratro.baselibrary.bean;

/**
 * Its nested classes are distinct from OrderDetailRC's same-named ones, so a section built for one
 * class cannot be stored in the other without copying each field.
 */
public class OrderDetailRG extends BaseBean {

    /**
     * Fields are declared in a different order from their accessors, and that order carries no
     * meaning. Each field starts null until its setter runs.
     */
    private CustomerProOrderInfoBean customerProOrderInfo;
    private RoomSourceBean roomSource;
    private DockerInfoBean dockerInfo;
    private BrokerInfoBean brokerInfo;
    private IndependentBrokerInfoBean independentBrokerInfo;

    public DockerInfoBean getDockerInfo() {
        return dockerInfo;
    }

    public void setDockerInfo(DockerInfoBean dockerInfo) {
        this.dockerInfo = dockerInfo;
    }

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
     * Customer identity plus the subscription record's time, number, amount and id, along with the
     * project name.
     */
    public static class CustomerProOrderInfoBean {

        private String subscribeTime;
        private String customName;
        /**
         * Held as a String, separate from the numeric subscribeId; nothing here keeps the two
         * consistent.
         */
        private String subscribeNo;
        private String customMobilephone;
        /**
         * Amount and time are Strings, so any arithmetic or date handling is left to the caller
         * and fails on empty or malformed text.
         */
        private String subscribeAmount;
        private String customIdentityId;
        /**
         * Primitive int, so an id that was never set reads as 0, and callers cannot tell a missing
         * id from 0.
         */
        private int subscribeId;
        private String projectName;
        /**
         * Primitive int that reads 0 when never set.
         */
        private int customSource;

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

        public int getSubscribeId() {
            return subscribeId;
        }

        public void setSubscribeId(int subscribeId) {
            this.subscribeId = subscribeId;
        }

        public String getSubscribeTime() {
            return subscribeTime;
        }

        public void setSubscribeTime(String subscribeTime) {
            this.subscribeTime = subscribeTime;
        }


        public String getSubscribeNo() {
            return subscribeNo;
        }

        public void setSubscribeNo(String subscribeNo) {
            this.subscribeNo = subscribeNo;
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
     * Identifies the unit by building, unit and house numbers and carries areas, original and
     * subscription prices, discount and payment terms, all as independent fields.
     */
    public static class RoomSourceBean {

        private String houseNo;
        private String unitNo;
        private String buildingNo;
        private String buildArea;
        private String oldUnitPrice;
        /**
         * This label is stored separately from the int payType below; updating one leaves the
         * other as it was.
         */
        private String payTypeName;
        /**
         * The subscription prices take the place of OrderDetailRC's signed prices. Like the old
         * prices and the discount they are Strings, and none is derived from another here, so they
         * can disagree if set that way.
         */
        private String customSubscripTotalPrice;
        private String customSubscripUnitPrice;
        private String oldTotalPrice;
        private String discount;
        private String houseArea;
        /**
         * Kept as a String; any ratio arithmetic on it needs a parse by the caller.
         */
        private String downPaymentScale;
        /**
         * payType and buyCount are primitive ints that default to 0, so an unset value cannot be
         * told from an explicit 0.
         */
        private int payType;
        private int buyCount;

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

        public String getCustomSubscripTotalPrice() {
            return customSubscripTotalPrice;
        }

        public void setCustomSubscripTotalPrice(String customSubscripTotalPrice) {
            this.customSubscripTotalPrice = customSubscripTotalPrice;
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

        public String getCustomSubscripUnitPrice() {
            return customSubscripUnitPrice;
        }

        public void setCustomSubscripUnitPrice(String customSubscripUnitPrice) {
            this.customSubscripUnitPrice = customSubscripUnitPrice;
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
     * Docker name and mobile phone as plain Strings, read back exactly as set.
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
     * Broker name, mobile phone and group name, with no checks on any of them.
     */
    public static class BrokerInfoBean {

        private String brokerName;
        private String brokerMobilephone;
        private String brokerGroupName;

        public String getBrokerName() {
            return brokerName;
        }

        public void setBrokerName(String brokerName) {
            this.brokerName = brokerName;
        }

        public String getBrokerMobilephone() {
            return brokerMobilephone;
        }

        public void setBrokerMobilephone(String brokerMobilephone) {
            this.brokerMobilephone = brokerMobilephone;
        }

        public String getBrokerGroupName() {
            return brokerGroupName;
        }

        public void setBrokerGroupName(String brokerGroupName) {
            this.brokerGroupName = brokerGroupName;
        }
    }

    /**
     * Nothing in the outer class links this section to brokerInfo, so either, both or neither may
     * be present.
     */
    public static class IndependentBrokerInfoBean {

        private String independentName;
        private String independentMobilephone;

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
    }
}
