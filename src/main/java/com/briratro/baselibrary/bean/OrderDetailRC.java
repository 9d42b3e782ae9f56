/*
 * Holds one order's detail as five independent sections, each in its own static nested class:
 * docker contact, room source with prices and payment terms, customer and recognition record,
 * broker, and independent broker. The outer class only stores references to these sections and
 * hands them back through its getters, so a section object changed by a caller is what every later
 * getter call sees. No method computes, parses or validates anything: prices, areas and times stay
 * the Strings they were set to, and a section that was never set reads back as null. The class
 * extends BaseBean, and every nested class is static, so each section can be built without an
 * outer instance.
 */
package com.briratro.baselibrary.bean;

/**
 * Its nested types share names with those in OrderDetailRG, but each class declares its own.
 * OrderDetailRC.RoomSourceBean and OrderDetailRG.RoomSourceBean are therefore unrelated types, and
 * a section cannot move from one order class to the other without copying each field.
 */
public class OrderDetailRC extends BaseBean {

    /**
     * Each section field starts null and stays null until its setter is called, and no getter
     * supplies a default, so readers must check before dereferencing.
     */
    private DockerInfoBean dockerInfo;
    private RoomSourceBean roomSource;
    private CustomerProOrderInfoBean customerProOrderInfo;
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
     * Docker name and mobile phone are plain Strings with no format check, so any text set here
     * reads back unchanged.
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
     * Identifies the unit by building, unit and house numbers and carries its areas, original and
     * signed prices, discount and payment terms.
     */
    public static class RoomSourceBean {

        private String houseNo;
        private String unitNo;
        private String buildingNo;
        private String buildArea;
        /**
         * The money, area and ratio values from here through downPaymentScale are Strings, so this
         * class does no rounding. Any arithmetic needs an explicit parse by the caller, and that
         * parse fails on empty or non-numeric text.
         */
        private String oldUnitPrice;
        private String oldTotalPrice;
        /**
         * The signed prices sit beside the old prices and the discount, but this class derives
         * none of them from another, so they can disagree if set that way.
         */
        private String customSignTotalPrice;
        private String customSignUnitPrice;
        private String discount;
        private String houseArea;
        private String downPaymentScale;
        /**
         * The readable payment label is kept apart from the numeric payType, and setting one
         * leaves the other unchanged, so both must be set together to stay matched.
         */
        private String payTypeName;
        /**
         * Primitive int, so a pay type that was never set reads back as 0, just like an explicit
         * 0.
         */
        private int payType;
        /**
         * Also a primitive int that reads 0 when never set.
         */
        private int buyCount;

        public String getHouseNo() {
            return houseNo;
        }

        public void setHouseNo(String houseNo) {
            this.houseNo = houseNo;
        }

        public String getUnitNo() {
            return unitNo;
        }

        public void setUnitNo(String unitNo) {
            this.unitNo = unitNo;
        }

        public String getBuildingNo() {
            return buildingNo;
        }

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public String getBuildArea() {
            return buildArea;
        }

        public void setBuildArea(String buildArea) {
            this.buildArea = buildArea;
        }

        public String getOldUnitPrice() {
            return oldUnitPrice;
        }

        public void setOldUnitPrice(String oldUnitPrice) {
            this.oldUnitPrice = oldUnitPrice;
        }

        public String getOldTotalPrice() {
            return oldTotalPrice;
        }

        public void setOldTotalPrice(String oldTotalPrice) {
            this.oldTotalPrice = oldTotalPrice;
        }

        public String getCustomSignTotalPrice() {
            return customSignTotalPrice;
        }

        public void setCustomSignTotalPrice(String customSignTotalPrice) {
            this.customSignTotalPrice = customSignTotalPrice;
        }

        public String getCustomSignUnitPrice() {
            return customSignUnitPrice;
        }

        public void setCustomSignUnitPrice(String customSignUnitPrice) {
            this.customSignUnitPrice = customSignUnitPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getHouseArea() {
            return houseArea;
        }

        public void setHouseArea(String houseArea) {
            this.houseArea = houseArea;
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

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }
    }

    /**
     * Customer identity plus the recognition record (id, time and amount) and the project name.
     * recognitionId is a String here, whereas OrderDetailRG keeps its matching subscribeId as an
     * int.
     */
    public static class CustomerProOrderInfoBean {

        /**
         * Primitive int reading 0 when unset; this class gives its values no meaning.
         */
        private int customSource;
        private String customName;
        private String customMobilephone;
        private String customIdentityId;
        private String recognitionId;
        private String projectName;
        private String recognitionTime;
        /**
         * Amount and time are Strings, so their format and units are whatever the setter received.
         */
        private String recognitionAmount;

        public int getCustomSource() {
            return customSource;
        }

        public void setCustomSource(int customSource) {
            this.customSource = customSource;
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

        public String getCustomIdentityId() {
            return customIdentityId;
        }

        public void setCustomIdentityId(String customIdentityId) {
            this.customIdentityId = customIdentityId;
        }

        public String getRecognitionId() {
            return recognitionId;
        }

        public void setRecognitionId(String recognitionId) {
            this.recognitionId = recognitionId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getRecognitionTime() {
            return recognitionTime;
        }

        public void setRecognitionTime(String recognitionTime) {
            this.recognitionTime = recognitionTime;
        }

        public String getRecognitionAmount() {
            return recognitionAmount;
        }

        public void setRecognitionAmount(String recognitionAmount) {
            this.recognitionAmount = recognitionAmount;
        }
    }

    /**
     * Broker name, mobile phone and group name, all plain Strings with no validation.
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
     * be set.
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
